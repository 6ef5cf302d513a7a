/*
 * Lets an employee attach a captured image to one FOC scheme entry and submit it for approval.
 * initViews reads the entry from the launching intent, and the capture button starts
 * CameraActivity. onActivityResult Base64-encodes the returned bitmap and uploads it with
 * AwsUpload. A Status of "1" stores the returned Url in invoiceImageUrl and shows a preview.
 * Submit is refused while that Url is blank; otherwise buildRequestJson combines the Url with the
 * entry's transaction, month and year, and sendRequest posts the request. onResult handles the
 * ResponseBase reply; on status "1" it hands a reload intent to ViewFocSchemeActivity and
 * finishes.
 */
package com.quametec

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zensatra.CameraActivity
import com.zensatra.insets.BitmapUtils
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.model.service.base.ResponseBase
import com.cyrenex.NetworkRequest
import com.quametec.request.ApproveFocModel
import com.quametec.response.ViewFocListModel
import com.utils.ApiCallback
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.AwsUpload
import com.utils.Constant
import com.utils.ImageBase64
import com.utils.TouchImageView
import com.utils.UserPreference
import com.utils.UtilityFunctions
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApproveFocActivity : ToolbarBaseActivity(), NetworkRequest, ResponseCallback {

    /**
     * A fixed id passed to sendRequest and matched in the when branches of buildRequestJson and
     * onResult, so those branches only run for this call.
     */
    private val requestId = 2116
    private var hostActivity: Activity? = null
    /**
     * Starts blank, so submit is refused until an upload succeeds; a failed upload status blanks
     * it again.
     */
    private var invoiceImageUrl: String? = ""
    private var progressDialog: AlertDialog? = null
    /**
     * Set from the camera result; only the value 1 leads to an upload.
     */
    private var cameraAction: Int? = null
    /**
     * A default model that loadFocListFromIntent replaces; its transactionId, month and year go
     * into the approve request.
     */
    private var focListModel: ViewFocListModel = ViewFocListModel()

    /**
     * Handle action on app start
     */
    override fun initViews() {
        hostActivity = this@ApproveFocActivity

        // Not cancelable, so the user cannot dismiss it while a request is running.
        progressDialog = AppUtils.createProgressDialog(this@ApproveFocActivity)
        progressDialog!!.setCancelable(false)
        AppUtils.showDialog(hostActivity, progressDialog, false)

        // The label joins name and code, for example name "N" and code "E12" give "N(E12)".
        findViewById<TextView>(ViewIds.tvEmployeeName).text =
            UserPreference.getInstance(hostActivity).empData.getName() + "(" +
                    UserPreference.getInstance(hostActivity).empData.empcode + ")"

        // Loaded before the listeners are bound, so focListModel is ready before submit can be
        // pressed.
        loadFocListFromIntent()

        bindCaptureButton()
        bindSchemeButtons()
    }



    override fun getLayoutId(): Int = R.layout.activity_approve_foc

    override fun getToolbarTitle(): String = getString(R.string.add_scheme)

    /**
     * Click listener to open camera activity
     */
    private fun bindCaptureButton() {
        findViewById<Button>(ViewIds.btnCaptureSchemeImage).setOnClickListener { view -> this@ApproveFocActivity.launchCamera(view) }
    }

    private fun launchCamera(view: View) {
        // Checked before opening the camera because the captured image is uploaded as soon as the
        // camera screen returns.
        if (!UtilityFunctions.isInternetConnected(hostActivity)) {
            UtilityFunctions.showShortThrottledToast(hostActivity!!, getString(R.string.network_error_1))
            return
        }

        val intent = Intent(hostActivity, CameraActivity::class.java)
        // Action 1 is sent here and checked again on return in onActivityResult.
        intent.putExtra(Constant.CAMERA_ACTION, 1)
        startActivityForResult(intent, Constant.CAMERA_REQUEST)
    }

    /**
     * Click listeners for the submit button and the scheme image preview
     */
    private fun bindSchemeButtons() {
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener { view -> this@ApproveFocActivity.onSubmitClick(view) }
        findViewById<ImageView>(ViewIds.ivSchemeImage).setOnClickListener { view -> this@ApproveFocActivity.onImageClick(view) }
    }

    private fun onSubmitClick(view: View) {
        // Submission requires the Url from a successful upload, not just a captured image.
        if (AppUtils.isBlank(invoiceImageUrl)) {
            UtilityFunctions.showShortThrottledToast(hostActivity!!, getString(R.string.scheme_invoice_error))
        } else {
            // The empty argument becomes buildRequestJson's value, which the requestId branch does
            // not read.
            sendApproveRequest("")
        }
    }

    private fun onImageClick(view: View) {
        // Opens the stored Url; the preview is only made visible after a successful upload.
        showFullImageDialog(invoiceImageUrl)
    }

    /**
     * Upload image on aws server for scheme claim
     *
     * @param image Base 64 image
     */
    private fun uploadSchemeImage(image: String) {
        // The employee code tags the upload, giving for example "UserID:E12 ImageType:
        // SchemeImage".
        val dlrId = UserPreference.getInstance(hostActivity).empData!!.empcode
        val imageUtils = AwsUpload.getInstance()
        imageUtils.uploadImage(hostActivity, image, "UserID:" + dlrId + " ImageType: SchemeImage", false, true, object : ApiCallback {

            override fun onSuccess(response: Any?) {
                AppLogger.debug("image", response.toString())

                try {
                    val inputJson = JSONObject(response.toString())
                    // Status is compared as the string "1"; any other value blanks the Url, hides
                    // the preview and restores the capture label.
                    if (inputJson.getString("Status") == "1") {
                        invoiceImageUrl = inputJson.getString("Url")
                        findViewById<ImageView>(ViewIds.ivSchemeImage).visibility = View.VISIBLE
                        // The label changes to the update text, and a later capture replaces the
                        // stored Url.
                        findViewById<Button>(ViewIds.btnCaptureSchemeImage).text = hostActivity!!.getString(R.string.update_scheme_image)
                        Glide.with(hostActivity!!)
                            .asBitmap()
                            .load(invoiceImageUrl)
                            .into(findViewById<ImageView>(ViewIds.ivSchemeImage))
                    } else {
                        // On a failed upload the stored Url is cleared, so submit stays blocked.
                        invoiceImageUrl = ""
                        findViewById<ImageView>(ViewIds.ivSchemeImage).visibility = View.GONE
                        findViewById<Button>(ViewIds.btnCaptureSchemeImage).text = hostActivity!!.getString(R.string.label_capture_scheme_image)
                    }
                } catch (e: JSONException) {
                    // A malformed reply is only logged, so the previous Url and preview stay as
                    // they were.
                    e.printStackTrace()
                }
            }

            override fun onFailure(error: Any?) {
                // A failed upload leaves invoiceImageUrl unchanged, so an earlier successful image
                // can still be submitted.
                UtilityFunctions.showToast(hostActivity, "Unable to upload image")
            }
        })
    }

    /**
     * Build api request object for each service
     * @param value Any Value maybe null or object
     * @param id Id of service to differentiate between each api request
     */
    fun buildRequestJson(id: Int, value: Any): String {
        // Only the requestId branch assigns request; any other id leaves it null, and the
        // request!! at the end throws.
        var request: String? = null
        when (id) {
            requestId -> {
                val approveFocModel = ApproveFocModel()
                val dlrId = UserPreference.getInstance(hostActivity).empData!!.empcode
                approveFocModel.dlrId = dlrId
                approveFocModel.stringType = "SchemeImage"
                approveFocModel.url = invoiceImageUrl
                // Transaction, month and year come from the intent entry and tie this approval to
                // that scheme row.
                approveFocModel.transactionId = focListModel.transactionId
                approveFocModel.month = focListModel.month
                approveFocModel.year = focListModel.year
                // The auth block is built for the "DealerSchemeApprove" action.
                approveFocModel.authentication = AppUtils.buildAuthRequest(hostActivity, "DealerSchemeApprove")
                // The anonymous TypeToken subclass gives Gson the concrete type to serialise.
                val approveFocModelToken = object : TypeToken<ApproveFocModel>() {}
                request = AppUtils.gson.toJson(approveFocModel, approveFocModelToken.type)
                AppLogger.debug("request", request)
            }
        }
        return request!!
    }

    /**
     * Show full image on dialog with zoomable layout
     * @param imageUrl Image url receive from server
     */
    fun showFullImageDialog(imageUrl: String?) {

        val dialog = Dialog(hostActivity!!, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_view_image)
        val window = dialog.window
        val lp = window?.attributes
        window?.attributes = lp
        // statusBarColor only exists from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = ContextCompat.getColor(hostActivity!!, R.color.colorPrimaryDark)
        }

        // Makes the image dialog fill the screen.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val mTouchImageView = dialog.findViewById<TouchImageView>(R.id.dialog_imageview)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_invoice)
        val ivCancel = dialog.findViewById<RelativeLayout>(R.id.dialog_cancel)

        tvTitle.setText(R.string.foc_scheme_image)
        dialog.show()


        // A TouchImageView is loaded through BitmapTarget, which passes the bitmap to it; the
        // placeholder shows until loading ends, and DiskCacheStrategy.ALL keeps the image in the
        // disk cache.
        Glide.with(hostActivity!!)
            .asBitmap()
            .load(imageUrl)
            .placeholder(R.drawable.place_holder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .dontTransform()
            .centerCrop()
            .into(BitmapTarget(mTouchImageView))

        ivCancel.setOnClickListener { view -> dialog.dismiss() }
    }

    fun loadFocListFromIntent() {
        // The cast is non-null, so a missing extras bundle or EXTRA_DATA value throws instead of
        // keeping the default model.
        if (intent != null) {
            focListModel = intent.extras?.get(Constant.EXTRA_DATA) as ViewFocListModel
        }
    }

    /**
     * Parse the approve response; on success reload the FOC scheme list and close this screen
     *
     * @param response Object parse from response body
     * @param requestType Get type about request state show error message as per request type
     */
    override fun onResult(response: Any?, requestType: Int) {
        // Runs before any branch, so every outcome, including the early returns, goes through this
        // dialog call.
        AppUtils.showDialog(hostActivity, progressDialog, false)

        // A 404 request type is handled before the when: the user sees a slow-connection toast and
        // nothing is parsed.
        if (requestType == 404) {
            UtilityFunctions.showShortThrottledToast(hostActivity!!, hostActivity!!.getString(R.string.slow_connection))
            return
        }

        when (requestType) {
            requestId -> try {
                // A response of another type throws here and is reported as a slow connection; a
                // null res returns without a message.
                val result = (response as ResponseBase).res
                if (result == null) {
                    return
                }

                // The status is only examined when checkUnauthorized returns true.
                if (AppUtils.checkUnauthorized(result.status, hostActivity)) {
                    // The token is refreshed when it is close to expiry, before the status message
                    // is shown.
                    if (AppUtils.isTokenExpiringSoon(hostActivity)) {
                        AppUtils.refreshToken(hostActivity as Activity)
                    }
                    // Status "1" is success: month and year are passed straight to
                    // ViewFocSchemeActivity.provide().readIntentData rather than through
                    // setResult, so the list reloads that period, and then this screen closes.
                    if (AppUtils.isNotBlank(result.status) && result.status == "1") {
                        UtilityFunctions.showShortThrottledToast(hostActivity, result.msg)
                        val _result = Intent()
                        _result.putExtra("IS_RELOAD", true)
                        _result.putExtra("month", focListModel.month)
                        _result.putExtra("year", focListModel.year)
                        ViewFocSchemeActivity.provide().readIntentData(_result)
                        hostActivity!!.finish()
                    } else {

                        // Status "0" shows the server message; any other status shows the generic
                        // error text.
                        if (AppUtils.isNotBlank(result.status) && result.status == "0") {
                            UtilityFunctions.showShortThrottledToast(hostActivity, result.msg)
                        } else {
                            UtilityFunctions.showShortThrottledToast(hostActivity!!, hostActivity!!.getString(R.string.some_thing_went_wrong))

                        }
                    }
                }

            } catch (e: Exception) {
                // Every branch only prints the stack trace, so all exceptions end in the same
                // slow-connection toast.
                if (e is UnknownHostException) {
                    e.printStackTrace()

                } else if (e is cz.msebera.android.httpclient.client.ClientProtocolException) {
                    e.printStackTrace()
                } else if (e is cz.msebera.android.httpclient.conn.ConnectTimeoutException) {
                    e.printStackTrace()
                } else if (e is SocketException) {
                    e.printStackTrace()
                } else if (e is SocketTimeoutException) {
                    e.printStackTrace()
                } else if (e is InterruptedException) {
                    e.printStackTrace()
                } else if (e is UnsupportedEncodingException) {
                    e.printStackTrace()
                } else {
                    e.printStackTrace()
                }

                UtilityFunctions.showShortThrottledToast(hostActivity!!, hostActivity!!.getString(R.string.slow_connection))
            }

        }
    }

    /**
     * Receive the captured image from the camera screen and upload it
     * @param requestCode Request code of the finished activity
     * @param resultCode Result code of the finished activity
     * @param data Intent holding the captured image path and camera action
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful CAMERA_REQUEST result is handled; data!! and path!! require the camera
        // screen to return the path extra.
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.CAMERA_REQUEST) {
            val path = data!!.getStringExtra(Constant.EXTRA_DATA)
            var selectedImage: Bitmap? = null
            // An empty path leaves selectedImage null, so nothing is uploaded.
            if (path!!.isNotEmpty()) {
                selectedImage = BitmapUtils.getBitmapFromPath(hostActivity!!, path)
            }
            // Defaults to -1 when the extra is absent, which fails the check for action 1.
            cameraAction = data.getIntExtra(Constant.CAMERA_ACTION, -1)
            if (selectedImage != null && cameraAction == 1) {
                // The bitmap is Base64-encoded because uploadSchemeImage sends image data as a
                // string.
                val imageString = ImageBase64.encodeToBase64(selectedImage)
                uploadSchemeImage(imageString)
            }
        }
    }

    private fun sendApproveRequest(e: String) {
        // With no connection an error toast is shown and no request or dialog change follows.
        if (!UtilityFunctions.isInternetConnected(hostActivity)) {
            UtilityFunctions.showErrorToast(hostActivity, getString(R.string.network_error_1))
            return
        }

        val jsonRequest = buildRequestJson(requestId, e)
        // A blank JSON string skips sending.
        if (AppUtils.isNotBlank(jsonRequest)) {
            // ResponseBase is the reply type handed to sendRequest, which matches the cast in
            // onResult.
            val openVehicleTokenRequest = object : TypeToken<ResponseBase>() {}.type
            sendRequest(hostActivity!!, progressDialog!!, requestId, jsonRequest, openVehicleTokenRequest, this@ApproveFocActivity)
        }
    }

}
