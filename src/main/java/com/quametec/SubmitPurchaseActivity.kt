/*
 * Shows a retailer purchase received in the launching intent, lets the user attach an invoice
 * photo and submits the purchase as JSON. The photo path runs from the upload button to
 * ImagePickerDialog (type 2), then onPickStarted, then onActivityResult, which decodes and
 * base64-encodes a bitmap for uploadInvoiceImage. A successful upload stores the returned URL in
 * invoiceImageUrl. Submission depends on that field: validateInputs refuses a blank URL, and
 * buildPurchaseJson copies it into the model before serialising. When the server reports status
 * "1", the screen returns Constant.ACTIVITY_RESULT_FINISH to its caller and closes.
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
import com.zensatra.insets.BitmapUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.model.Employeedata
import com.quametec.request.RetailerPurchase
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

/**
 * The activity is its own picker listener, so the picker's callbacks arrive in onPickStarted and
 * the chosen image comes back through onActivityResult.
 */
class SubmitPurchaseActivity : ToolbarBaseActivity(), ImagePickerDialog.PickerListener {

    private var activity: Activity? = null
    private var loadingDialog: AlertDialog? = null
    private var requestType: Int? = null
    /**
     * Holds the elapsedRealtime milliseconds of the last submit tap that passed the one-second
     * debounce. It is updated only when a tap passes that check.
     */
    private var lastSubmitTime = 0L
    private var imageSourceDialog: ImagePickerDialog? = null
    private var pickerListener: ImagePickerDialog.PickerListener? = null
    /**
     * Starts empty, so validation blocks submission until an upload succeeds. Each later
     * successful upload overwrites it, so only the most recent image is sent.
     */
    private var invoiceImageUrl: String? = ""

    /**
     * Validation, the upload metadata and the JSON body all read this model rather than the text
     * fields. The only field this code writes is invoiceImage.
     */
    private var retailerPurchaseModel: RetailerPurchase = RetailerPurchase()

    override fun getToolbarTitle(): String = getString(R.string.add_invoice)

    override fun getLayoutId(): Int = R.layout.activity_submit_purchase

    /**
     * The base toolbar activity calls this to set up the screen. The upload button is wired before
     * the purchase is read from the intent.
     */
    override fun initViews() {
        activity = this
        pickerListener = this

        bindUploadButton()

        loadingDialog = AppUtils.createProgressDialog(activity)
        loadingDialog!!.setCancelable(false)
        AppUtils.showDialog(activity, loadingDialog, false)

        // The caller must put a RetailerPurchase parcelable under the key "purchase".
        retailerPurchaseModel = intent.getParcelableExtra<RetailerPurchase>("purchase")!!
        if (retailerPurchaseModel == null) {
            finish()
        }

        populateFields()

        // The checks run in order: connectivity, then the debounce, then validation. For example,
        // taps at 5000 ms and 5600 ms differ by 600, so the second is ignored. A tap at 6100 ms is
        // 1100 after the last accepted one and goes through.
        findViewById<Button>(ViewIds.submitButton).setOnClickListener { view: View? ->
            if (!UtilityFunctions.isInternetConnected(activity)) {
                UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
                return@setOnClickListener
            }
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - lastSubmitTime < 1000) return@setOnClickListener
            lastSubmitTime = SystemClock.elapsedRealtime()

            if (validateInputs()) {
                submitPurchase()
            }
        }
    }

    /**
     * The distributor field shows the code alone when there is no name, such as "D12". With both
     * it shows "code-name", such as "D12-Metro". Without a code it stays blank.
     */
    private fun populateFields() {
        if (retailerPurchaseModel.distributorCode != null && retailerPurchaseModel.distributorName == null) {
            (findViewById<EditText>(ViewIds.distributorInput)).setText(retailerPurchaseModel.distributorCode)
        } else if (retailerPurchaseModel.distributorCode != null && retailerPurchaseModel.distributorName != null) {
            (findViewById<EditText>(ViewIds.distributorInput)).setText(
                retailerPurchaseModel.distributorCode + "-" + retailerPurchaseModel.distributorName
            )
        }

        (findViewById<EditText>(ViewIds.invoiceNumberInput)).setText(retailerPurchaseModel.invoiceNumber)
        (findViewById<EditText>(ViewIds.invoiceAmountInput)).setText(retailerPurchaseModel.invoiceBasicAmount)
        (findViewById<EditText>(ViewIds.invoiceDateInput)).setText(
            UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", retailerPurchaseModel.invoiceDate)
        )
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so each tap shows at most one
     * message. The order is distributor code, invoice number, invoice date, basic amount, then the
     * uploaded image URL.
     */
    private fun validateInputs(): Boolean {
        if (AppUtils.isBlank(retailerPurchaseModel.distributorCode)) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_linked_distributor))
            return false
        } else if (AppUtils.isBlank(retailerPurchaseModel.invoiceNumber)) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_empty_invoice))
            return false
        } else if (AppUtils.isBlank(retailerPurchaseModel.invoiceDate)) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_invoice_date))
            return false
        } else if (AppUtils.isBlank(retailerPurchaseModel.invoiceBasicAmount)) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_amount))
            return false
        } else if (AppUtils.isNotBlank(retailerPurchaseModel.invoiceNumber)
            && AppUtils.isBlank(retailerPurchaseModel.invoiceDate)
        ) {
            AppUtils.showErrorAndFinish(activity, getString(R.string.error_invoice_date), false)
            return false
        } else if (AppUtils.isNotBlank(retailerPurchaseModel.invoiceDate)
            && AppUtils.isBlank(retailerPurchaseModel.invoiceNumber)
        ) {
            AppUtils.showErrorAndFinish(activity, getString(R.string.error_invoice), false)
            return false
        } else if (AppUtils.isBlank(invoiceImageUrl)) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_invoice_image))
            return false
        } else {
            return true
        }
    }

    /**
     * This sets the model's invoiceImage as a side effect before serialising with the app's Gson
     * and an explicit RetailerPurchase type. If serialisation throws, the stack trace is printed
     * and the empty starting string is returned.
     */
    private fun buildPurchaseJson(): String? {
        var data: String? = ""
        try {
            retailerPurchaseModel.invoiceImage = invoiceImageUrl
            val gson = AppUtils.getGson()
            val baseType = object : TypeToken<RetailerPurchase>() {}.type
            data = gson.toJson(retailerPurchaseModel, baseType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    private fun bindUploadButton() {
        // Every tap builds a new picker with type 2. That value is the one onActivityResult checks
        // before uploading.
        findViewById<Button>(ViewIds.uploadInvoiceButton).setOnClickListener { view ->
            if (!UtilityFunctions.isInternetConnected(activity)) {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.network_error_1))
                return@setOnClickListener
            }
            imageSourceDialog = ImagePickerDialog(activity, null, 2, pickerListener)
            imageSourceDialog?.showPickerDialog(activity)
            imageSourceDialog?.applyOptions(AppUtils.isActivity(this))
        }
    }

    /**
     * Connectivity is checked again here because submitPurchase can be called on its own.
     */
    private fun submitPurchase() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }

        val requestString = buildPurchaseJson()!!

        // If createProgressDialog returns null, a bare AlertDialog is used instead. This
        // guarantees both callbacks have a non-null dialog to hide.
        var progressDialog: AlertDialog? = AppUtils.createProgressDialog(activity)
        if (progressDialog != null) {
            AppUtils.showDialog(activity, progressDialog, true)
        } else {
            progressDialog = AlertDialog.Builder(activity!!).create()
            AppUtils.showDialog(activity, progressDialog, true)
        }

        // The body is the JSON from buildPurchaseJson. Both callbacks close the progress dialog
        // before showing any message.
        RequestHelper.requestOnce(activity, requestString, object : RequestHelper.ResponseCallback {
            // The helper also passes its own loader dialog, which is dismissed after parsing,
            // independently of progressDialog.
            override fun onSuccess(response: String, loaderDialog: AlertDialog) {
                AppUtils.showDialog(activity, progressDialog, false)
                AppLogger.debug("response: ", response)
                val gson = Gson()
                val type = object : TypeToken<ErrorListResponse>() {}.type
                var errorListResponse: ErrorListResponse? = gson.fromJson<ErrorListResponse>(response, type)

                loaderDialog.dismiss()

                // An unparseable body or a missing status both produce the generic error toast,
                // and the screen stays open.
                if (errorListResponse == null) {
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong))
                    return
                }

                if (errorListResponse.res.status == null) {
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong))
                    return
                }

                var responseStatus: String
                // The status is handled only when checkUnauthorized returns true. Otherwise this
                // callback shows nothing after closing the dialogs.
                if (AppUtils.checkUnauthorized(
                        errorListResponse.res?.status, activity
                    )
                ) {
                    // The token is refreshed only when it is close to expiry; the response is
                    // still handled either way.
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity!!)
                    }
                    responseStatus = errorListResponse.res?.status.toString()
                    // Only status "1" counts as success. It shows the server message, sets the
                    // finish result for the caller and closes the activity. Any other status shows
                    // the message and leaves the form open for another try.
                    if (responseStatus == "1") {
                        UtilityFunctions.showShortThrottledToast(
                            activity,
                            errorListResponse.res.msg.toString()
                        )
                        val intent = Intent()
                        setResult(Constant.ACTIVITY_RESULT_FINISH, intent)
                        activity!!.finish()
                    } else {
                        UtilityFunctions.showShortThrottledToast(
                            activity,
                            errorListResponse.res.msg.toString()
                        )
                    }
                }
            }

            // The raw error text from the helper is shown as it is.
            override fun onError(response: String) {
                AppUtils.showDialog(activity, progressDialog, false)
                progressDialog!!.dismiss()
                UtilityFunctions.showShortThrottledToast(activity, response.toString())
            }
        })
    }

    /**
     * This needs stored employee data, because its empcode goes into the upload metadata.
     */
    private fun uploadInvoiceImage(encodedImage: String) {
        val userData: Employeedata?
        var empCode: String? = ""
        userData = UserPreference.getInstance(activity).empData
        empCode = userData!!.empcode

        // The result reads like "UserID:E7 ImageType: Invoice DealerStatus: PurchaseActivity
        // InvoiceNumber:..." followed by the date and amount, taken from the model.
        val metaData = ("UserID:" + empCode
                + " ImageType: Invoice DealerStatus: PurchaseActivity  InvoiceNumber:"
                + retailerPurchaseModel.invoiceNumber + " InvoiceDate:" + retailerPurchaseModel.invoiceDate
                + " InvoiceBasicAmount:" + retailerPurchaseModel.invoiceBasicAmount)
        val awsUploadIntance: AwsUpload?
        awsUploadIntance = AwsUpload.getInstance()
        // AwsUpload is a shared instance, and the result comes back asynchronously through the
        // ApiCallback below.
        awsUploadIntance.uploadImage(activity, encodedImage, metaData, false, true, object : ApiCallback {
            override fun onFailure(obj: Any?) {
                UtilityFunctions.showToast(activity, "Unable to upload image")
            }

            // The reply must be JSON with "Status" and "Url" keys. Only "1" stores the URL,
            // reveals the preview, relabels the button and loads the image with Glide. Any other
            // status is ignored without a message, and malformed JSON is only logged.
            override fun onSuccess(obj: Any?) {
                AppLogger.debug("image", obj.toString())
                try {
                    val jsonObject = JSONObject(obj.toString())
                    if (jsonObject.getString("Status") == "1") {
                        invoiceImageUrl = jsonObject.getString("Url")
                        (findViewById<ImageView>(ViewIds.invoiceImageView)).visibility = View.VISIBLE
                        (findViewById<Button>(ViewIds.uploadInvoiceButton)).text =
                            activity!!.getString(R.string.update_invoice)
                        var requestBuilder = Glide.with(activity!!).asBitmap()
                        requestBuilder.load(invoiceImageUrl)
                        requestBuilder.into(findViewById<ImageView>(ViewIds.invoiceImageView))
                    }
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                }
            }
        })
    }

    /**
     * Stores the picker type so onActivityResult can tell that the result belongs to the invoice
     * picker (type 2).
     */
    override fun onPickStarted(type: Int) {
        requestType = type
    }

    /**
     * Only RESULT_OK results are handled. A camera result gives a file path in
     * Constant.EXTRA_DATA. A gallery result gives a content URI, which is compressed to a file
     * first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == Constant.CAMERA_REQUEST) {
                if (requestType == 2) {
                    val imagePath = data!!.getStringExtra(Constant.EXTRA_DATA)
                    var invoiceBitmap: Bitmap? = null
                    // If the path is missing or empty, no bitmap is made and nothing is uploaded.
                    if (imagePath != null && !imagePath.isEmpty()) {
                        invoiceBitmap = BitmapUtils.getBitmapFromPath(activity!!, imagePath)
                    }

                    if (invoiceBitmap != null) {
                        if (requestType == 2) {
                            // The invoice image is uploaded as a base64 string
                            val base64string = ImageBase64.encodeToBase64(invoiceBitmap)
                            uploadInvoiceImage(base64string)
                        }
                    }
                }
            } else if (requestCode == Constant.GALLERY_REQUEST) {
                var invoiceBitmap: Bitmap? = null
                val file: Array<File?> = arrayOfNulls<File?>(1)
                var filePath: String

                // ImageCompressUtil turns the picked URI into a compressed file path. Wrapping it
                // in a File and calling toString returns that path.
                filePath = ImageCompressUtil.getCompressedImagePath(data!!.data, activity)
                file[0] = File(filePath)
                filePath = file[0].toString()

                if (filePath.isNotEmpty()) {
                    invoiceBitmap = BitmapUtils.getBitmapFromPath(activity!!, filePath)
                }

                if (invoiceBitmap != null) {
                    // Gallery results are uploaded only for picker type 2, the same rule as the
                    // camera branch.
                    if (requestType == 2) {
                        val base64string = ImageBase64.encodeToBase64(invoiceBitmap)
                        uploadInvoiceImage(base64string)
                    }
                }
            }
        }
    }
}
