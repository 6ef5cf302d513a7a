/*
 * Shows the products of one rejected ISP invoice and submits it again. initViews reads the invoice
 * from the intent and hands that same object to RejectedProductAdapter. submitInvoice wraps it in
 * a RejectedInvoiceRequest and sends it through NetworkRequest.execute. onResult closes the screen
 * once the reply status is "1".
 */
package com.reports.ispreport

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.ApiEndpoints
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.cyrenex.NetworkRequest
import com.reports.ispreport.adapter.RejectedProductAdapter
import com.reports.ispreport.modelresponse.RejectedInvoiceDetail
import com.reports.ispreport.modelresponse.RejectedInvoiceResponse
import com.reports.ispreport.request.RejectedInvoiceRequest
import com.solvelix.rise.R
import com.utils.AppUtils
import com.utils.Constant
import com.utils.UserPreference
import com.utils.UtilityFunctions

/**
 * Edits one rejected ISP invoice (extra "isp_reject_sales") and sends it back; result code 404
 * tells IspRejectedInvoiceActivity to reload its list.
 */
class IspUpdateRejectedInvoiceActivity : ToolbarBaseActivity(), ResponseCallback, NetworkRequest,
    RejectedProductAdapter.OnItemActionListener {
    /**
     * The request code passed to execute with the submit call and handed back to onResult as code.
     */
    private val requestCode = 1024
    private var activity: Activity? = null
    private var progressDialog: AlertDialog? = null
    private var invoice: RejectedInvoiceDetail? = null

    override fun getToolbarTitle(): String = getString(R.string.rejected_invoice)

    override fun getLayoutId(): Int = R.layout.activity_isp_update_rejected_invoice

    override fun initViews() {
        activity = this
        // The extra must be present, because the adapter line below asserts that invoice is
        // non-null and fails otherwise.
        invoice = intent.getParcelableExtra("isp_reject_sales")
        progressDialog = AppUtils.createProgressDialog(this)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_rejected_products)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = RejectedProductAdapter(this, invoice!!, this)
        findViewById<View>(R.id.btn_update_invoice).setOnClickListener { submitInvoice() }
    }

    private fun submitInvoice() {
        val request = RejectedInvoiceRequest()
        request.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.updateISPRejectedInvoice))
        request.setUserId(UserPreference.getInstance(this).userData!!.empcode)
        // The object sent is the one the adapter was given, so whatever the adapter changed on it
        // goes with the request. invoiceList must already exist on a new request.
        request.invoiceList!!.add(invoice!!)
        // The reply is parsed with IspRejectedInvoiceActivity's token, so it has the same shape as
        // that list's response.
        execute(this, progressDialog!!, requestCode, AppUtils.getGson().toJson(request),
            IspRejectedInvoiceActivity.InvoiceResponseTypeToken().type, this)
    }

    override fun onVerifyChanged(position: Int, isVerified: Boolean) {}

    override fun onCheckChanged(position: Int, isChecked: Boolean) {}

    override fun onResult(result: Any?, code: Int) {
        AppUtils.showDialog(activity, progressDialog, false)
        // The dialog is closed before the cast, so a reply of any other type returns with the
        // dialog gone and the screen still open.
        val response = result as? RejectedInvoiceResponse ?: return
        UtilityFunctions.showShortThrottledToast(activity, response.res?.msg)
        // On status "1" the finish result code lets the caller reload. Any other status shows the
        // message and leaves the screen open for another try.
        if ("1".equals(response.res?.status, ignoreCase = true)) {
            setResult(Constant.ACTIVITY_RESULT_FINISH)
            finish()
        }
    }
}
