/*
 * Collects height, width, remarks and two photos for a dealer under a POP_SIGNAGE or POP_INSHOP
 * intent action, sends them as one JSON request and, on success, shows the returned dealer details
 * in DealerDialogFragment. initViews reads the action and the parcelled Dealer, setupViews fills
 * the header and wires the buttons. Each camera button opens CameraActivity with action 5 or 6,
 * and onActivityResult encodes the photo and uploads it through AwsUpload. UploadCallback passes
 * the returned Url to displayImage, which stores it in popRequest. submitForm requires both stored
 * URLs, then serializes and sends popRequest with requestCode 1021, and onResult routes the reply
 * to handlePopResponse.
 */
package com.cyrenex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.base.ToolbarBaseActivity
import com.bumptech.glide.Glide
import com.zensatra.CameraActivity
import com.zensatra.insets.BitmapUtils
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.model.Dealer
import com.cyrenex.dealer.ShopPictureRequest
import com.cyrenex.distributor.PopResponse
import com.utils.ApiCallback
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.AwsUpload
import com.utils.Constant
import com.utils.ImageBase64
import com.utils.ResultCallback
import com.utils.UserPreference
import com.utils.UtilityFunctions
import app.listener.ItemClickListener
import app.network.ResponseCallback
import app.checkin.ApiEndpoints
import org.json.JSONException
import org.json.JSONObject

class SignageActivity : ToolbarBaseActivity(), ItemClickListener, ResponseCallback, NetworkRequest {
    private var activity: Activity? = null
    /**
     * Shared request object: image URLs are written into it by displayImage as uploads finish, and
     * the form fields are added only at submit time.
     */
    private var popRequest: ShopPictureRequest? = null
    private var progressDialog: AlertDialog? = null
    private var dealer: Dealer? = null
    /**
     * Last camera action read from the camera result: 5 for the shop photo and 6 for the dealer
     * confirmation.
     */
    private var cameraAction: Int? = null
    private val shopType = "SHOP"
    private val dealerType = "DEALER"
    /**
     * Used both as the request id passed to serializeRequest and as the code that onResult matches
     * against the reply.
     */
    private val requestCode = 1021
    /**
     * Holds the intent action; serializeRequest fills the request fields only when it is
     * POP_SIGNAGE or POP_INSHOP.
     */
    private var action = ""

    override fun getLayoutId(): Int {
        return R.layout.signage_activity
    }

    override fun initViews() {
        activity = this

        try {
            // Without EXTRA_DATA there is no dealer to work on, so the screen closes at once.
            if (intent == null || !intent.hasExtra(Constant.EXTRA_DATA)) {
                this.activity!!.finish()
                return
            }
            val intent = this.intent
            // A missing action makes this throw; the catch below logs it and closes the screen.
            action = intent.action!!
            dealer = intent.getParcelableExtra(Constant.EXTRA_DATA)
            setupViews()
            // Created after setupViews; the listeners wired there read it only on later clicks and
            // results.
            popRequest = ShopPictureRequest()
        } catch (e: Exception) {
            AppLogger.error("", "" + e.message)
            this.activity!!.finish()
        }

    }

    /**
     * Any action other than the two known ones gives an empty title.
     */
    override fun getToolbarTitle(): String {
        var title = ""
        if (intent != null && intent.action != null)
            if (intent.action == "POP_INSHOP") {
                title = getString(R.string.inshop)
            } else if (intent.action == "POP_SIGNAGE") {
                title = getString(R.string.signage)
            }

        return title
    }

    override fun onItemClick() {}

    private fun setupViews() {
        progressDialog = AppUtils.createProgressDialog(activity)
        progressDialog!!.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)

        if (this.dealer != null) {
            // Non-blank address lines are joined with ", "; for example lines "12 Main St", blank
            // and "Pune" give "12 Main St, Pune".
            val address = StringBuilder()
            findViewById<TextView>(ViewIds.dealerCodeText).text = dealer!!.dealerCode
            findViewById<TextView>(ViewIds.dealerNameText).text = dealer!!.dealerName

            if (AppUtils.isNotBlank(dealer!!.addressLine1))
                address.append(dealer!!.addressLine1)
            if (AppUtils.isNotBlank(dealer!!.addressLine2)) {
                address.append(", ")
                address.append(dealer!!.addressLine2)
            }
            if (AppUtils.isNotBlank(dealer!!.addressLine3)) {
                address.append(", ")
                address.append(dealer!!.addressLine3)

            }
            if (AppUtils.isNotBlank(dealer!!.addressLine4)) {
                address.append(", ")
                address.append(dealer!!.addressLine4)

            }
            if (AppUtils.isNotBlank(dealer!!.addressLine5)) {
                address.append(", ")
                address.append(dealer!!.addressLine5)

            }
            findViewById<TextView>(ViewIds.dealerAddressText).text = address
        }

        findViewById<Button>(ViewIds.submitButton).setOnClickListener {
            submitForm()
        }

        setupCameraButtons()
    }

    private fun setupCameraButtons() {
        // Shop Photo Button
        findViewById<Button>(ViewIds.shopImageButton).setOnClickListener {
            // The upload after capture needs the network, so the camera is not opened while
            // offline.
            if (!UtilityFunctions.isInternetConnected(activity)) {
                UtilityFunctions.showShortThrottledToast(
                    activity!!,
                    getString(R.string.network_error_1)
                )
                return@setOnClickListener
            }
            val intent = Intent(activity, CameraActivity::class.java)
            // The same action value comes back in the camera result and decides which image slot
            // is filled.
            intent.putExtra(Constant.CAMERA_ACTION, 5)
            startActivityForResult(intent, Constant.CAMERA_REQUEST)
        }

        // Dealer Confirmation Button
        findViewById<Button>(ViewIds.confirmationImageButton).setOnClickListener {
            if (!UtilityFunctions.isInternetConnected(activity)) {
                UtilityFunctions.showShortThrottledToast(
                    activity!!,
                    getString(R.string.network_error_1)
                )
                return@setOnClickListener
            }
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(Constant.CAMERA_ACTION, 6)
            startActivityForResult(intent, Constant.CAMERA_REQUEST)
        }
    }

    /**
     * Sending happens only when the device is online, validation passes and serialization returns
     * a non-blank string.
     */
    private fun submitForm() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        if (validateInputs()) {
            val request = serializeRequest(requestCode, 0)
            if (AppUtils.isNotBlank(request)) {
                sendRequest(
                    activity!!,
                    progressDialog!!,
                    requestCode,
                    request,
                    ResponseTypeToken().type,
                    this
                )
            }
        }
    }

    /**
     * Returns "" for any other request id or when building the request throws, for example when
     * the employee data is missing; submitForm then sends nothing.
     */
    fun serializeRequest(reqId: Int, obj: Any): String {

        var responseString = ""
        try {
            if (reqId == requestCode) {
                if (action.equals("POP_SIGNAGE", ignoreCase = true) || action.equals(
                        "POP_INSHOP",
                        ignoreCase = true
                    )
                ) {
                    popRequest!!.authentication =
                        AppUtils.buildAuthRequest(activity, ApiEndpoints.signageRequest)
                    popRequest!!.userId = UserPreference.getInstance(this).empData!!.empcode
                    popRequest!!.dealerCode = dealer!!.dealerCode
                    popRequest!!.height = findViewById<EditText>(ViewIds.heightInput).text.toString()
                    popRequest!!.width = findViewById<EditText>(ViewIds.widthInput).text.toString()
                    popRequest!!.remarks = findViewById<EditText>(ViewIds.remarksInput).text.toString()
                    popRequest!!.requestType = action
                }
                // The TypeToken gives Gson the declared request type for serialization.
                responseString = AppUtils.getGson().toJson(popRequest, RequestTypeToken().type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return responseString

    }


    /**
     * Checks run in a fixed order and only the first failure is reported, as a single toast
     * followed by a false result.
     */
    private fun validateInputs(): Boolean {

        if (AppUtils.isBlank(findViewById<TextView>(ViewIds.dealerCodeText).text.toString())) {
            UtilityFunctions.showShortThrottledToast(
                activity,
                "Something went wrong Please try again after few minutes"
            )
            return false
        } else if (AppUtils.isBlank(findViewById<EditText>(ViewIds.heightInput).text.toString())) {
            UtilityFunctions.showShortThrottledToast(
                activity,
                "Please enter required height"
            )
            return false
        } else if (AppUtils.isBlank(findViewById<EditText>(ViewIds.widthInput).text.toString())) {
            UtilityFunctions.showShortThrottledToast(
                activity,
                "Please enter required width"
            )
            return false
        }
        // Numbers of zero or below, such as "0" or "-3", are rejected. A value that fails to parse
        // is only logged, and the checks continue with remarks and images.
        try {
            if (findViewById<EditText>(ViewIds.heightInput).text.toString().toDouble() <= 0.0) {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    "Please enter valid height like 99"
                )
                return false
            } else if (findViewById<EditText>(ViewIds.widthInput).text.toString().toDouble() <= 0.0) {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    "Please enter valid width like 1000"
                )
                return false
            }
        } catch (e: Exception) {
            AppLogger.error("", "" + e.message)
        }
        if (AppUtils.isBlank(findViewById<EditText>(ViewIds.remarksInput).text.toString())) {
            UtilityFunctions.showShortThrottledToast(
                activity,
                "Please enter your Remarks"
            )
            return false
        } else if (
            AppUtils.isBlank(popRequest!!.shopPicture)
        ) {
            UtilityFunctions.showShortThrottledToast(
                activity,
                "Please capture shop image"
            )
            return false
        } else if (AppUtils.isBlank(popRequest!!.dealerConfirmation)) {
            UtilityFunctions.showShortThrottledToast(
                activity,
                "Please capture dealer confirmation image"
            )
            return false
        } else {
            return true
        }
    }


    /**
     * The progress dialog is handled first for every reply. A 404 code stops here, and only
     * replies tagged with requestCode are handled further.
     */
    override fun onResult(
        responseData: Any?,
        responseCode: Int
    ) {
        AppUtils.showDialog(activity, progressDialog, false)
        if (responseCode == 404)
            return

        if (responseCode == requestCode) {
            handlePopResponse(responseData)
        }


    }

    private fun handlePopResponse(responseData: Any?) {
        // The cast assumes the reply was parsed with ResponseTypeToken, which submitForm passed to
        // sendRequest.
        val response = responseData as PopResponse
        if (response.res == null) {
            return
        }
        // Processing stops when the unauthorized check returns false.
        if (!AppUtils.checkUnauthorized(response.res!!.status, activity))
            return

        if (AppUtils.isTokenExpiringSoon(activity)) {
            AppUtils.refreshToken(activity!!)
        }
        // Status "1", compared without regard to case, counts as success; any other status shows
        // the server message, or a generic one when that message is blank.
        if (AppUtils.isNotBlank(response.res!!.status) && response.res!!.status.equals("1", ignoreCase = true)) {
            val dialogFragment = DealerDialogFragment()
            val bundle = Bundle()
            bundle.putString("isp_name", response.ispName)
            bundle.putString("dealer_sales", response.sixMonthSales)
            bundle.putString("dealer_purchase", response.sixMonthPurchase)
            // Distributor codes are joined one per line, and trim drops the trailing newline; for
            // example D1 and D2 become "D1\nD2\n" and then "D1\nD2".
            val distributors = StringBuilder("")
            if (response.linkedDistributors != null) {
                for (d in response.linkedDistributors!!) {
                    distributors.append(d.distributorsCode).append("\n")
                }
            }
            bundle.putString("dealer_distributor", distributors.toString().trim())
            dialogFragment.arguments = bundle
            dialogFragment.setResultCallback(object : ResultCallback {
                override fun onSuccess(o: Any) {
                }

                // The dialog reports its close as "DISMISS", and that closes this screen too.
                override fun onFailure(error: Any?) {
                    if (error == null)
                        return

                    if (error is String) {
                        if (error.equals("DISMISS", ignoreCase = true)) {
                            this@SignageActivity.finish()
                        }
                    }
                }

                override fun onError(o: Any, progressDialog: AlertDialog) {
                }
            })
            if (supportFragmentManager != null) {
                dialogFragment.show(supportFragmentManager, DealerDialogFragment::class.java.name)
            }
        } else {
            if (AppUtils.isNotBlank(response.res!!.msg)) {
                UtilityFunctions.showShortThrottledToast(activity, response.res!!.msg)
            } else {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    "Something went wrong Please try again after few minutes"
                )
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests or cancelled captures are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.CAMERA_REQUEST) {
            val imagePath = data!!.getStringExtra(Constant.EXTRA_DATA)
            var bitmap: Bitmap? = null
            // An empty path leaves bitmap null, so nothing is shown or uploaded.
            if (imagePath!!.isNotEmpty()) {
                bitmap = BitmapUtils.utils.getBitmapFromPath(this.activity!!, imagePath)
            }
            // Defaults to -1 when the extra is absent, and then neither image branch runs.
            cameraAction = data.getIntExtra(Constant.CAMERA_ACTION, -1)
            if (bitmap != null) {

                if (cameraAction == 5) {
                    findViewById<ImageView>(ViewIds.shopImage).setImageBitmap(bitmap)
                    findViewById<Button>(ViewIds.shopImageButton).text =
                        this.activity!!.getString(R.string.update_shop_img)

                    // The local bitmap is shown at once, while the stored URL comes only from the
                    // upload callback.
                    val base64 = ImageBase64.encodeToBase64(bitmap)
                    uploadImage(base64, shopType)

                } else if (cameraAction == 6) {
                    findViewById<ImageView>(ViewIds.confirmationImage).setImageBitmap(bitmap)
                    findViewById<Button>(ViewIds.confirmationImageButton).text =
                        this.activity!!.getString(R.string.update_confirmation_img)

                    val imageBase64 = ImageBase64.encodeToBase64(bitmap)
                    uploadImage(imageBase64, dealerType)
                }
            }
        }
    }

    /**
     * The label joins its parts with no separator; for example user E12, type SHOP and dealer D9
     * give "UserID:E12ImageType:SHOPDealer:D9".
     */
    private fun uploadImage(base64: String, type: String) {
        val userId = UserPreference.getInstance(activity).empData!!.empcode
        AwsUpload.getInstance().uploadImage(
            activity,
            base64,
            "UserID:$userId" + "ImageType:$type" + "Dealer:" + dealer!!.dealerCode,
            false,
            true,
            UploadCallback(type, this)
        )
    }



    /**
     * Keeps a reference to the activity so that the upload result can update its views and
     * popRequest.
     */
    private class UploadCallback(private val imageType: String, private val owner: SignageActivity) :
        ApiCallback {
        override fun onFailure(result: Any?) {
            UtilityFunctions.showToast(owner.activity, "Unable to upload image")
        }

        override fun onSuccess(result: Any?) {
            AppLogger.debug("", result.toString())
            try {
                val json = JSONObject(result.toString())
                // Only Status "1" counts as success; other statuses do nothing, and malformed JSON
                // is only printed.
                if (json.getString("Status") == "1") {
                    if (imageType == owner.shopType) {
                        owner.findViewById<ImageView>(ViewIds.shopImage).visibility = View.VISIBLE
                    } else if (imageType == owner.dealerType) {
                        owner.findViewById<ImageView>(ViewIds.confirmationImage).visibility = View.VISIBLE
                    }

                    val imagePath = json.getString("Url")
                    owner.displayImage(imagePath, imageType)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The URL is saved into popRequest, where validateInputs requires it and serializeRequest
     * sends it. The remote image then replaces the local bitmap in the same view.
     */
    private fun displayImage(imagePath: String, imageType: String) {
        if (imageType == shopType) {
            popRequest!!.shopPicture = imagePath
            Glide.with(activity!!).asBitmap()
                .load(imagePath)
                .into(findViewById<ImageView>(ViewIds.shopImage))
        } else if (imageType == dealerType) {
            popRequest!!.dealerConfirmation = imagePath
            Glide.with(activity!!).asBitmap()
                .load(imagePath)
                .into(findViewById<ImageView>(ViewIds.confirmationImage))
        }
    }

    /**
     * Concrete subclasses keep the generic type that Gson needs for the request and the response.
     */
    class RequestTypeToken : TypeToken<ShopPictureRequest>()
    class ResponseTypeToken : TypeToken<PopResponse>()
}
