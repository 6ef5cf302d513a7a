/*
 * Shows sales details handed over by the previous screen, lets the user pick an invoice image from
 * the camera or gallery, uploads that image, and then posts the sales data to the backend.
 * initViews reads the "sales" extra, fills the fields and wires the buttons. The picker reports
 * its source through onPickStarted, and onActivityResult turns the chosen image into a Base64
 * string for uploadInvoiceImage. A successful upload stores the returned URL in imageUrl, which
 * validateInputs requires before submitSales sends the JSON from buildRequestJson. A status "1"
 * reply sets Constant.ACTIVITY_RESULT_FINISH as the result and closes the screen.
 */
package com.quametec

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.checkin.RequestHelper
import app.dialog.ImagePickerDialog
import com.base.ToolbarBaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.zensatra.insets.BitmapUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.model.Employeedata
import com.model.service.base.ResponseBase
import com.quametec.request.NewSalesRequest
import com.quametec.response.ErrorListResponse
import com.utils.ApiCallback
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.AwsUpload
import com.utils.Constant
import com.utils.ImageBase64
import com.utils.ImageCompressUtil
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.io.File
import org.json.JSONException
import org.json.JSONObject

class SubmitSalesActivity : ToolbarBaseActivity(), ImagePickerDialog.PickerListener {
    /**
     * Set to this in initViews; many methods use activity!!, so initViews must run before any of
     * them.
     */
    private var activity: Activity? = null
    private var loaderDialog: AlertDialog? = null
    /**
     * Source last reported by onPickStarted; onActivityResult uploads only when it equals 2.
     */
    private var imageSource: Int? = null
    /**
     * Elapsed-realtime milliseconds of the last accepted submit click, used to ignore clicks less
     * than 1000 ms apart.
     */
    private var lastClickTime: Long = 0
    private var imagePicker: ImagePickerDialog? = null
    /**
     * Set to this in initViews and handed to every new ImagePickerDialog, so picker callbacks come
     * back to this activity.
     */
    private var pickerListener: ImagePickerDialog.PickerListener? = null
    // Cache for findViewById lookups
    private val viewCache = mutableMapOf<Int, View?>()

    // Avoid repeated findViewById calls (faster)
    private fun <T : View?> findView(id: Int): T {
        // getOrPut treats a stored null as missing, so an id that findViewById cannot resolve is
        // looked up again on each call, while found views are reused; the cast is unchecked, so
        // asking for the wrong T fails only where the result is used.
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) {
            findViewById(id)
        } as T
    }

    // Holds the uploaded invoice image URL
    private var imageUrl: String? = ""

    // Holds all sales-related input data
    private var salesRequest: NewSalesRequest = NewSalesRequest()

    /**
     * Subclassing TypeToken lets Gson read the full target type through getType.
     */
    private class SalesResponseTypeToken : TypeToken<ErrorListResponse>()
    private class SalesRequestTypeToken : TypeToken<NewSalesRequest>()


    /**
     * Populates the input fields on UI with existing sales data
     * so user can see what he previously entered.
     */
    private fun populateFields() {
        // Show invoice number
        findView<EditText>(ViewIds.invoiceNumber).setText(salesRequest.invoiceNumber)

        // Show invoice date in readable dd/MM/yyyy format
        findView<EditText>(ViewIds.invoiceDate).setText(
            UtilityFunctions.reformatDate(
                "yyyy-MM-dd", "dd/MM/yyyy", salesRequest.invoiceDate
            )
        )

        // Show customer name
        findView<EditText>(ViewIds.customerName).setText(salesRequest.customerName)

        // Show customer mobile number
        findView<EditText>(ViewIds.customerMobile).setText(salesRequest.customerMobile)
    }

    /**
     * Handles click event of Submit button.
     * Ensures click validation + throttle so user cannot spam API calls.
     */
    private fun onSubmitClicked(view: View?) {

        // Check internet before doing anything
        if (!UtilityFunctions.isInternetConnected(activity)) {
            // Connectivity is checked before the throttle, so an offline tap does not start the
            // one-second window.
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }

        // Prevent fast consecutive clicks
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return
        }
        // Only accepted clicks move the window: after an accepted click at 5000 ms, a tap at 5600
        // (600 ms later) returns early, and a tap at 6100 (1100 ms after 5000) passes and resets
        // it.
        lastClickTime = SystemClock.elapsedRealtime()

        // Proceed only if validation passes
        if (validateInputs()) {
            // Validation reads salesRequest and imageUrl, the values taken from the intent and the
            // upload, not the text currently in the fields.
            submitSales()
        }
    }

    /**
     * Validates if all mandatory sales fields are provided.
     * If something is missing -> show message & stop submission.
     */
    private fun validateInputs(): Boolean {

        // Checks run in order and the first failure shows its message and returns false; the text
        // checks use showErrorAndFinish with false, and the image check uses a throttled toast.
        if (AppUtils.isBlank(salesRequest.invoiceNumber)) {
            AppUtils.showErrorAndFinish(activity, getString(R.string.error_empty_invoice), false)
            return false
        }

        if (AppUtils.isNotBlank(salesRequest.invoiceNumber)) {
            // For example "AB" (length 2) is rejected and "A12" (length 3) passes.
            if (salesRequest.invoiceNumber.toString().length < 3) {
                AppUtils.showErrorAndFinish(activity, "Invoice Number should contains atleast 3 characters", false)
                return false
            }
        }
        if (AppUtils.isBlank(salesRequest.invoiceDate)) {
            AppUtils.showErrorAndFinish(activity, getString(R.string.error_invoice_date), false)
            return false
        }

        // imageUrl starts as "" and changes only after an upload answers Status "1", so submission
        // stays blocked until then.
        if (AppUtils.isBlank(imageUrl)) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_invoice_image))
            return false
        }

        return true
    }


    /**
     * Creates final JSON request for backend submission.
     * Converts NewSalesRequest object into JSON string.
     */
    private fun buildRequestJson(): String {
        // The uploaded URL is written into salesRequest before serialising, so the JSON carries
        // it. On any exception the method returns an empty string, and submitSales passes whatever
        // it gets to RequestHelper.
        return try {

            // Add uploaded image URL into request object
            salesRequest.invoiceImage = imageUrl

            val gson: Gson = AppUtils.getGson()

            // Convert object -> JSON string
            gson.toJson(salesRequest, SalesRequestTypeToken().type)

        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    /**
     * Sets all click listeners for buttons.
     */
    private fun bindClickListeners() {
        // Only the upload button is bound here; the submit button is bound at the end of
        // initViews.
        findView<Button>(ViewIds.uploadInvoice).setOnClickListener { view: View? ->
            onUploadClicked(view)
        }
    }

    /**
     * Opens image picker dialog (camera/gallery).
     */
    private fun onUploadClicked(view: View?) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showShortThrottledToast(activity, activity!!.getString(R.string.network_error_1))
            return
        }
        // A new dialog is built on each click and replaces the previous reference; pickerListener
        // routes onPickStarted back here.
        imagePicker = ImagePickerDialog(activity, null, 2, pickerListener)
        imagePicker?.showPickerDialog(activity)
        // applyOptions runs after showPickerDialog, using the result of AppUtils.isActivity for
        // this activity.
        val `is`: Boolean = AppUtils.isActivity(this)
        if (imagePicker != null) imagePicker!!.applyOptions(`is`)
    }

    /**
     * Submits sales details to backend.
     */
    private fun submitSales() {
        // Connectivity is checked again because this method can be reached without going through
        // onSubmitClicked.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        // Create API request body
        val requestBody = buildRequestJson()
        // If createProgressDialog returns null, an empty AlertDialog is used instead, so dialog is
        // non-null in both callbacks and onError can use dialog!!.
        var dialog = AppUtils.createProgressDialog(activity)
        if (dialog != null) {
            AppUtils.showDialog(activity, dialog, true)
        } else {
            dialog = AlertDialog.Builder(activity!!).create()
            AppUtils.showDialog(activity, dialog, true)
        }
        // Send request to server
        RequestHelper.requestOnce(activity, requestBody, object : RequestHelper.ResponseCallback {
            // The loaderDialog parameter shadows the field; this callback hides the local dialog
            // and dismisses the one supplied by RequestHelper.
            override fun onSuccess(response: String, loaderDialog: AlertDialog) {
                AppUtils.showDialog(activity, dialog, false)
                AppLogger.debug("response: ", response)
                // Parse received JSON response into Java object
                val responseBase: ResponseBase? = Gson().fromJson<ErrorListResponse>(
                    response, SalesResponseTypeToken().type
                )
                loaderDialog.dismiss()
                // A reply that Gson cannot map, or one without res.status, ends in the generic
                // error toast.
                if (responseBase == null) {
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong))
                    return
                }
                if (responseBase.res.status == null) {
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong))
                    return
                }
                // Handle response
                if (AppUtils.checkUnauthorized(responseBase.res?.status, activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity!!)
                    }
                    // "1" shows the server message, returns Constant.ACTIVITY_RESULT_FINISH to the
                    // caller and closes; any other status only shows the server message.
                    when (responseBase.res.status) {
                        "1" -> {
                            UtilityFunctions.showShortThrottledToast(activity, responseBase.res.msg.toString())
                            val intent = Intent()
                            setResult(Constant.ACTIVITY_RESULT_FINISH, intent)
                            activity!!.finish()
                        }

                        else -> UtilityFunctions.showShortThrottledToast(activity, responseBase.res.msg.toString())
                    }
                }
            }

            override fun onError(response: String) {
                // The progress dialog is hidden and dismissed before the raw error string is shown
                // as a toast.
                AppUtils.showDialog(activity, dialog, false)

                dialog!!.dismiss()

                // Show error message
                UtilityFunctions.showShortThrottledToast(activity, response)
            }
        })
    }

    /**
     * Uploads invoice image to AWS.
     * After upload, the image URL is saved and displayed.
     */
    private fun uploadInvoiceImage(imageData: String?) {

        // Get logged-in user emp code
        val employeedata: Employeedata = UserPreference.getInstance(activity).getUserData()!!
        // Stored user data must exist. The description concatenates the following values: for
        // example, empcode E7 and invoice INV42 give "UserID:E7 ImageType: Invoice DealerStatus:
        // SalesActivity  InvoiceNumber:INV42 InvoiceDate:" followed by the date.
        val employeeCode: String = employeedata.empcode

        // Start upload to AWS
        AwsUpload.getInstance().uploadImage(
            activity,
            imageData,
            "UserID:" + employeeCode +
                    " ImageType: Invoice " +
                    "DealerStatus: SalesActivity " +
                    " InvoiceNumber:" + salesRequest.invoiceNumber +
                    " InvoiceDate:" + salesRequest.invoiceDate,
            false,
            true,
            object : ApiCallback {
                // Failure only shows a toast; imageUrl keeps any URL from an earlier successful
                // upload.
                override fun onFailure(data: Any?) {
                    UtilityFunctions.showToast(activity, "Unable to upload image")
                }

                override fun onSuccess(data: Any?) {
                    AppLogger.debug("image", data.toString())
                    // The reply must be JSON with "Status" and "Url". Status "1" stores the URL,
                    // reveals the image view, relabels the upload button and loads the image with
                    // Glide. Any other Status changes nothing, and a missing key raises a
                    // JSONException that is printed and ignored.
                    if (data != null && AppUtils.isNotBlank(data.toString())) {
                        try {

                            // Parse upload response
                            val json = JSONObject(data.toString())

                            if (json.getString("Status") == "1") {
                                imageUrl = json.getString("Url")
                                findView<ImageView>(ViewIds.invoiceImage).visibility = View.VISIBLE
                                findView<Button>(ViewIds.uploadInvoice).text = activity!!.getString(R.string.update_invoice)
                                val requestBuilder: RequestBuilder<Bitmap?> = Glide
                                    .with(activity!!)
                                    .asBitmap()
                                // load and into are called on the same builder, so the target view
                                // receives the bitmap of imageUrl.
                                requestBuilder.load(imageUrl)
                                requestBuilder.into(findView<ImageView>(ViewIds.invoiceImage))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
    }

    /**
     * The picker calls this before the result returns, so imageSource is set by the time
     * onActivityResult runs.
     */
    override fun onPickStarted(source: Int) {
        imageSource = source
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            var bmp: Bitmap? = null

            // For the camera, the intent must carry a file path under Constant.EXTRA_DATA; a null
            // or empty path leaves bmp null and nothing is uploaded.
            if (requestCode == Constant.CAMERA_REQUEST) {

                // Image came from camera
                if (imageSource != null && imageSource == 2) {
                    val imagePath = data!!.getStringExtra(Constant.EXTRA_DATA)
                    val isEmpty = (imagePath == null || imagePath.isEmpty())
                    if (!isEmpty) {
                        bmp = BitmapUtils.getBitmapFromPath(activity!!, imagePath)
                    }
                    if (bmp != null && imageSource != null && imageSource == 2) {
                        val base64Image = ImageBase64.encodeToBase64(bmp)
                        uploadInvoiceImage(base64Image)
                    }
                }
            } else if (requestCode == Constant.GALLERY_REQUEST) {

                // Image came from gallery
                val ignoreFile = arrayOfNulls<File?>(1)
                // For the gallery, the picked URI is compressed to a file path; wrapping it in
                // File and calling toString gives the path back for decoding.
                val realPath = ImageCompressUtil.getCompressedImagePath(data!!.data, activity)
                ignoreFile[0] = File(realPath)

                val imagePath = ignoreFile[0].toString()
                val isEmpty = imagePath.isEmpty()
                if (!isEmpty) {
                    bmp = BitmapUtils.getBitmapFromPath(activity!!, imagePath)
                }

                // Both branches end the same way: a decoded bitmap from source 2 is Base64-encoded
                // and uploaded.
                if (bmp != null && imageSource != null && imageSource == 2) {
                    val base64Image = ImageBase64.encodeToBase64(bmp)
                    uploadInvoiceImage(base64Image)
                }
            }
        }
    }

    override fun getToolbarTitle(): String {
            return getString(R.string.add_invoice)
        }

    /**
     * activity and pickerListener are assigned first because the steps below rely on them. The
     * loader is created non-cancelable and hidden, the "sales" extra is required, and the fields
     * are filled before submit is bound.
     */
    override fun initViews() {
        activity = this
        pickerListener = this

        // Attach button actions
        bindClickListeners()

        // Progress loader initialization
        loaderDialog = AppUtils.createProgressDialog(activity)
        loaderDialog!!.setCancelable(false)
        AppUtils.showDialog(activity, loaderDialog, false)

        // Take salesRequest data from previous screen
        salesRequest = intent.getParcelableExtra<NewSalesRequest>("sales")!!

        // If null, close screen because invalid flow
        if (salesRequest == null) finish()

        // Show existing data
        populateFields()

        // Click event for submit button
        findView<Button>(ViewIds.submit).setOnClickListener { view: View? ->
            onSubmitClicked(view)
        }
    }

    /**
     * Layout inflated by ToolbarBaseActivity; every ViewIds lookup above must exist in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_submit_sales
    }

}
