/*
 * Receives a RetailSalesRequest parcel under the key sales, shows its invoice number, date,
 * customer name and mobile, and adds what is still needed to submit. The photo goes from the
 * picker through onPickStarted and onActivityResult to an upload, whose reply stores a Url.
 * submitSales refuses to send until that Url is set, then adds authentication and user id and
 * posts the request once.
 */
package com.quametec

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.checkin.ApiEndpoints
import app.checkin.RequestHelper
import app.dialog.ImagePickerDialog
import com.base.ToolbarBaseActivity
import com.bumptech.glide.Glide
import com.quametec.request.RetailSalesRequest
import com.quametec.response.ErrorListResponse
import com.solvelix.rise.R
import com.utils.ApiCallback
import com.utils.AppUtils
import com.utils.AwsUpload
import com.utils.Constant
import com.utils.ImageBase64
import com.utils.ImageCompressUtil
import com.utils.UtilityFunctions
import com.zensatra.insets.BitmapUtils
import org.json.JSONObject

/**
 * Last step of a retail sale from RetailSalesActivity: shows the invoice, takes the invoice photo
 * and submits the RetailSalesRequest; on status "1" it returns result 404 so both screens close,
 * as SubmitSalesActivity does for NewEnterSalesActivity.
 */
class NewSubmitSalesActivity : ToolbarBaseActivity(), ImagePickerDialog.PickerListener {
    /**
     * Filled in initViews from the intent; the non-null assertion there throws if the sales extra
     * is missing.
     */
    private lateinit var salesRequest: RetailSalesRequest
    /**
     * Set by onPickStarted; onActivityResult only goes on when it is 2.
     */
    private var imageSource: Int? = null
    /**
     * Starts blank and gets a value only after an upload reply with Status "1".
     */
    private var imageUrl: String? = ""

    override fun getToolbarTitle(): String = getString(R.string.add_invoice)

    override fun getLayoutId(): Int = R.layout.activity_submit_sales

    override fun initViews() {
        salesRequest = intent.getParcelableExtra("sales")!!
        findViewById<EditText>(R.id.invoiceNumber).setText(salesRequest.invoiceNumber)
        // Converts the stored yyyy-MM-dd date to dd/MM/yyyy for display only; the request keeps
        // its own format.
        findViewById<EditText>(R.id.invoiceDate).setText(UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", salesRequest.invoiceDate))
        findViewById<EditText>(R.id.customerName).setText(salesRequest.customerName)
        findViewById<EditText>(R.id.customerMobile).setText(salesRequest.customerMobile)
        findViewById<Button>(R.id.uploadInvoice).setOnClickListener {
            val picker = ImagePickerDialog(this, null, 2, this)
            picker.showPickerDialog(this)
            picker.applyOptions(AppUtils.isActivity(this))
        }
        findViewById<Button>(R.id.submit).setOnClickListener { submitSales() }
    }

    private fun submitSales() {
        // Blocks submission until an upload has set the Url.
        if (AppUtils.isBlank(imageUrl)) {
            UtilityFunctions.showShortThrottledToast(this, getString(R.string.error_invoice_image))
            return
        }
        // The parcel from RetailSalesActivity does not carry the Authentication and user id.
        salesRequest.authentication = AppUtils.buildAuthRequest(this, ApiEndpoints.retailerSalePunch)
        salesRequest.userId = AppUtils.getEmpCode(this)
        salesRequest.invoiceImage = imageUrl
        // Serialised with RetailSalesTypeToken's type rather than the runtime class, so Gson
        // writes the fields of that declared type.
        val body = AppUtils.getGson().toJson(salesRequest, RetailSalesTypeToken().type)
        RequestHelper.requestOnce(this, body, object : RequestHelper.ResponseCallback {
            override fun onSuccess(response: String, alertDialog: AlertDialog) {
                AppUtils.showDialog(this@NewSubmitSalesActivity, alertDialog, false)
                val reply = AppUtils.getGson().fromJson(response, ErrorListResponse::class.java)
                // Stops on a missing res or when checkUnauthorized returns false, skipping the
                // message toast as well.
                if (reply?.res == null || !AppUtils.checkUnauthorized(reply.res.status, this@NewSubmitSalesActivity)) return
                // The server's message shows whatever the status, so a failure leaves the screen
                // open with its message shown.
                UtilityFunctions.showShortThrottledToast(this@NewSubmitSalesActivity, reply.res.msg)
                if (reply.res.status == "1") {
                    // The empty Intent carries no data; the caller only needs the result code.
                    setResult(Constant.ACTIVITY_RESULT_FINISH, Intent())
                    finish()
                }
            }

            override fun onError(error: String) {
                UtilityFunctions.showShortThrottledToast(this@NewSubmitSalesActivity, error)
            }
        })
    }

    override fun onPickStarted(source: Int) {
        imageSource = source
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled picks and picks from any source other than 2.
        if (resultCode != RESULT_OK || imageSource != 2) return
        // The camera returns a path in an extra, while a gallery pick returns a Uri that is
        // compressed to a file first; the non-null assertion throws if data is null.
        val path = if (requestCode == Constant.CAMERA_REQUEST) data!!.getStringExtra(Constant.EXTRA_DATA)
        else ImageCompressUtil.getCompressedImagePath(data!!.data, this)
        // An empty path or an unreadable file leaves bitmap null, and the method ends here without
        // a message.
        val bitmap = if (path.isNullOrEmpty()) null else BitmapUtils.getBitmapFromPath(this, path)
        if (bitmap == null) return
        // The bitmap is sent as Base64 with a text label naming the user, the image type, and the
        // invoice number and date.
        AwsUpload.getInstance().uploadImage(this, ImageBase64.encodeToBase64(bitmap),
            "UserID:" + AppUtils.getEmpCode(this) + " ImageType: Invoice DealerStatus: SalesActivity InvoiceNumber:" +
                    salesRequest.invoiceNumber + " InvoiceDate:" + salesRequest.invoiceDate, false, true, object : ApiCallback {
                override fun onFailure(data: Any?) {
                    UtilityFunctions.showToast(this@NewSubmitSalesActivity, "Unable to upload image")
                }

                override fun onSuccess(data: Any?) {
                    // A Status other than "1" is dropped without a message and imageUrl stays
                    // unchanged, so an earlier successful upload still counts.
                    val json = JSONObject(data.toString())
                    if (json.getString("Status") != "1") return
                    imageUrl = json.getString("Url")
                    findViewById<ImageView>(R.id.invoiceImage).visibility = View.VISIBLE
                    // Relabels the button so the user can replace the photo; a later upload
                    // overwrites imageUrl.
                    findViewById<Button>(R.id.uploadInvoice).text = getString(R.string.update_invoice)
                    Glide.with(this@NewSubmitSalesActivity).asBitmap().load(imageUrl).into(findViewById<ImageView>(R.id.invoiceImage))
                }
            })
    }
}
