/*
 * Shows a sales-entry screen that collects an invoice number, invoice date, invoice image path and
 * a list of serials, checks them and posts them as JSON through NetworkRequest.Sender. The reply
 * comes back through onResult, matched by request code 1022. A status of "1" shows the server
 * message and closes the screen. A status of "0" marks the serials the server listed and rebuilds
 * the list adapter with that response. initViews must run first, because every later method
 * dereferences with !! the dialog, request object, list and adapter it creates.
 */
package com.quametec

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.ApiEndpoints
import com.base.ToolbarBaseActivity
import com.common.ui.listener.ItemClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import app.network.ResponseCallback
import com.cyrenex.NetworkRequest
import com.quametec.adapter.SerialListAdapter4
import com.quametec.adapter.SerialListAdapter4.DeleteListener
import com.quametec.request.InvoiceSerialsRequest
import com.quametec.request.SerialDetail
import com.quametec.response.SalesErrorResponse
import com.utils.AppUtils
import com.utils.DatePickerCustomDialog
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.lang.reflect.Type

class EnterSalesActivity : ToolbarBaseActivity(), ItemClickListener, ResponseCallback, NetworkRequest,
    DeleteListener {

    override fun onItemClick() {}
    /**
     * Tags the sales submission. It is passed to the sender, and buildRequestBody and onResult
     * only act when the code they receive equals it.
     */
    private val salesRequestCode: Int? = 1022

    private var hostActivity: Activity? = null
    private var progressDialog: AlertDialog? = null
    private var salesRequest: InvoiceSerialsRequest? = null
    /**
     * Holds the elapsedRealtime of the last accepted submit tap. It starts at 0, so the first tap
     * passes once more than a second has gone by since boot.
     */
    private var lastClickTime: Long = 0

    private var serialAdapter: SerialListAdapter4? = null
    private var pendingRequestCode: Int? = null
    private var invoiceImagePath: String? = ""
    /**
     * This list is handed to every SerialListAdapter4 built here; removeAt edits it and then
     * notifies the current adapter.
     */
    private var serialNumbers: MutableList<SerialDetail>? = null

    override fun getLayoutId(): Int {
        return R.layout.enter_sales_activity
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.enter_your_sales)
    }

    /**
     * Creates the request object, progress dialog, list and adapter before wiring the clicks,
     * because validateForm, buildRequestBody and onResult all rely on them being non-null.
     */
    override fun initViews() {
        hostActivity = this
        salesRequest = InvoiceSerialsRequest()
        resetState()
        progressDialog = AppUtils.createProgressDialog(hostActivity)
        progressDialog!!.setCancelable(false)
        AppUtils.showDialog(hostActivity, progressDialog, false)

        findViewById<RecyclerView>(R.id.rv_serial_numbers).layoutManager = LinearLayoutManager(this)
        serialNumbers = mutableListOf()
        serialAdapter = SerialListAdapter4(hostActivity!!, serialNumbers!!,this)

        findViewById<RecyclerView>(R.id.rv_serial_numbers).adapter = serialAdapter

        // The date field is read-only, so only the picker fills it, always in dd/MM/yyyy, which is
        // the input format buildRequestBody reformats from.
        UtilityFunctions.makeEditTextReadOnly(findViewById<TextInputEditText>(R.id.et_invoice_date))
        findViewById<TextInputEditText>(R.id.et_invoice_date).setOnClickListener { showDatePicker() }

        findViewById<Button>(R.id.btn_submit).setOnClickListener { submitSales() }
    }

    private fun resetState() {

    }

    /**
     * Opens the picker at the field's current value, or at today when the field is blank, both in
     * dd/MM/yyyy. The picked date is written back to the field and the dialog is dismissed.
     */
    private fun showDatePicker() {
        var date = findViewById<TextInputEditText>(R.id.et_invoice_date).text.toString()
        if (AppUtils.isBlank(date)) {
            date = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy")
        }

        DatePickerCustomDialog.showDateDialog(
            hostActivity,
            "dd/MM/yyyy",
            date,
            DatePickerCustomDialog.DateEnum.DAY_GAP_FROM_CURRENT,
            -100
        ) { selectedDate, dialog ->
            findViewById<TextInputEditText>(R.id.et_invoice_date).setText(selectedDate)
            dialog.dismiss()
        }
    }

    /**
     * Runs the checks in a fixed order and returns false at the first failure after showing its
     * message. If all checks pass, the adapter's validateSerials makes the final decision.
     */
    private fun validateForm(isSerialNumberRequired: Boolean): Boolean {
        if (AppUtils.isBlank(findViewById<TextInputEditText>(R.id.et_invoice_number).text.toString())) {
            AppUtils.showErrorAndFinish(
                hostActivity,
                getString(R.string.error_empty_invoice),
                false
            )
            return false
        }

        if (AppUtils.isNotBlank(findViewById<TextInputEditText>(R.id.et_invoice_number).text.toString())) {
            // The length is taken without trimming. For example, "AB" (length 2) is rejected and
            // "ABC" passes.
            if (findViewById<TextInputEditText>(R.id.et_invoice_number).text.toString().length < 3) {
                AppUtils.showErrorAndFinish(
                    hostActivity,
                    "Invoice Number should contains atleast 3 characters",
                    false
                )
                return false
            }
        }

        if (AppUtils.isBlank(findViewById<TextInputEditText>(R.id.et_invoice_date).text.toString())) {
            AppUtils.showErrorAndFinish(
                hostActivity,
                getString(R.string.error_invoice_date),
                false
            )
            return false
        }

        if (AppUtils.isBlank(invoiceImagePath)) {
            UtilityFunctions.showShortThrottledToast(
                hostActivity,
                getString(R.string.error_invoice_image)
            )
            return false
        }

        // A null list and an empty list are both rejected with the same message.
        if (isSerialNumberRequired) {
            if (serialAdapter!!.serialList == null) {
                UtilityFunctions.showShortThrottledToast(
                    hostActivity,
                    getString(R.string.error_no_serial_number)
                )
                return false
            }

            if (serialAdapter!!.serialList!!.size == 0) {
                UtilityFunctions.showShortThrottledToast(
                    hostActivity,
                    getString(R.string.error_no_serial_number)
                )
                return false
            }
        }

        return serialAdapter!!.validateSerials(hostActivity!!)
    }

    private fun submitSales() {
        if (!UtilityFunctions.isInternetConnected(hostActivity)) {
            UtilityFunctions.showErrorToast(hostActivity, getString(R.string.network_error_1))
            return
        }

        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return
        }
        // The timestamp is stored before validation runs, so a tap that fails validation still
        // blocks further taps for one second.
        lastClickTime = SystemClock.elapsedRealtime()

        if (validateForm(true)) {
            val requestBody = buildRequestBody(salesRequestCode!!, 0)

            // buildRequestBody returns an empty string on failure or for an unknown code, so in
            // that case nothing is sent.
            if (AppUtils.isNotBlank(requestBody)) {
                // Tells the sender to parse the reply as SalesErrorResponse, which onResult then
                // casts data to.
                val responseTypeToken: Type = (object : TypeToken<SalesErrorResponse?>() {
                }).type
                sendSalesRequest(
                    hostActivity!!,
                    progressDialog!!,
                    salesRequestCode!!,
                    requestBody,
                    responseTypeToken,
                    this
                )
            }
        }
    }

    /**
     * Hands the request to NetworkRequest.Sender with this activity as the NetworkRequest. The
     * reply is delivered to callback.onResult with the same requestCode.
     */
    fun sendSalesRequest(
        context: Context,
        progressDialog: AlertDialog,
        requestCode: Int,
        requestBody: String,
        responseTypeToken: Type,
        callback: ResponseCallback
    ) {
        NetworkRequest.Sender.execute(
            this,
            context,
            progressDialog,
            requestCode,
            requestBody,
            responseTypeToken,
            callback
        )
    }

    override fun onResult(data: Any?, requestCode: Int) {
        AppUtils.showDialog(hostActivity, progressDialog, false)

        // A 404 code returns right after the dialog call, before any response handling.
        if (requestCode == 404) return

        if (salesRequestCode != null && requestCode == salesRequestCode) {
            // The cast allows null; a null response or a response with no res part ends handling
            // silently.
            val salesResponse = data as SalesErrorResponse?
            if (salesResponse?.getRes() == null) return

            // The status branches below run only when checkUnauthorized returns true for this
            // status; a token refresh is started first if the token is close to expiry.
            if (AppUtils.checkUnauthorized(salesResponse.getRes()!!.getStatus(), hostActivity)){
                if (AppUtils.isTokenExpiringSoon(hostActivity)) {
                    AppUtils.refreshToken(hostActivity as Activity)
                }

                if (AppUtils.isNotBlank(salesResponse.getRes()!!.getStatus()) && salesResponse.getRes()!!
                        .getStatus().equals("1", ignoreCase = true)
                ) {
                    UtilityFunctions.showShortThrottledToast(
                        hostActivity,
                        salesResponse.getRes()!!.getMsg()
                    )
                    finish()
                } else if (AppUtils.isNotBlank(salesResponse.getRes()!!.getStatus()) && salesResponse.getRes()!!
                        .getStatus().equals("0", ignoreCase = true)
                ) {
                    // Mark each entered serial that the server reported back
                    for (i in serialAdapter!!.serialList!!.indices) {
                        // selected is overwritten for each error entry until one matches and the
                        // loop breaks, so it ends up true only if the serial appears in the error
                        // list. For example, serials [A, B] with errors [B] end as A false and B
                        // true. With an empty error list the inner loop never runs and selected
                        // keeps its earlier value.
                        for (j in salesResponse.salesErrorList!!.indices) {
                            serialAdapter!!.serialList!![i].selected = serialAdapter!!.serialList!![i].serial == salesResponse.salesErrorList!![j].serial
                            if (serialAdapter!!.serialList!![i].selected!!) break
                        }
                    }

                    // Replaces the adapter with one that also receives the response, still backed
                    // by the same serialNumbers list.
                    serialAdapter = SerialListAdapter4(hostActivity!!, serialNumbers!!, this, salesResponse)
                    findViewById<RecyclerView>(R.id.rv_serial_numbers).adapter = serialAdapter
                    UtilityFunctions.showShortThrottledToast(
                        hostActivity,
                        salesResponse.getRes()!!.getMsg()
                    )
                } else {
                    // Any status other than "1" or "0", including a blank status, only shows this
                    // generic message.
                    UtilityFunctions.showShortThrottledToast(
                        hostActivity,
                        "Something went wrong Please try again after few minutes"
                    )
                }
            }
        }
    }

    /**
     * Builds the appropriate request body depending on the request code.
     */
    fun buildRequestBody(requestCode: Int, obj: Any): String {
        // Only the sales code builds a body; any other code falls through to an empty string.
        if (salesRequestCode != null && requestCode == salesRequestCode) {
            try {
                salesRequest!!.setAuthentication(
                    AppUtils.buildAuthRequest(
                        hostActivity,
                        ApiEndpoints.ENTER_SALES
                    )
                )
                salesRequest!!.setUserId(
                    UserPreference.getInstance(this).getUserData()!!.getEmpcode()
                )
                salesRequest!!.invoiceNumber = findViewById<TextInputEditText>(R.id.et_invoice_number).text.toString()
                // Converts the displayed dd/MM/yyyy date into yyyy-MM-dd for the request.
                salesRequest!!.invoiceDate = UtilityFunctions.reformatDate(
                        "dd/MM/yyyy", "yyyy-MM-dd",
                        findViewById<TextInputEditText>(R.id.et_invoice_date).text.toString().trim()
                    )
                salesRequest!!.invoiceImage = invoiceImagePath
                salesRequest!!.serials = serialAdapter!!.requireSerialList()

                val gson = AppUtils.getGson()
                val originalObjectType: Type = (object : TypeToken<InvoiceSerialsRequest?>() {
                }).type
                // The single salesRequest from initViews is reused, with each field overwritten on
                // every call before serialising.
                return gson.toJson(salesRequest, originalObjectType)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception while filling the request, such as missing user data, turns into
                // an empty body that submitSales skips.
                return ""
            }
        }
        return ""
    }

    /**
     * Positions at or beyond the list size are ignored. remove(s) removes the first element equal
     * to s, which is the one at pos unless an equal entry sits earlier in the list.
     */
    override fun removeAt(pos: Int) {
        if (serialNumbers!!.size > pos) {
            val s = serialNumbers!![pos]
            serialNumbers!!.remove(s)

            serialAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1888 -> {
                    pendingRequestCode?.let {
                    }
                }
            }
        }
    }
}
