/*
 * Lists rejected ISP invoices for a chosen month and year, and opens an edit screen for a tapped
 * invoice. initViews builds the request model and starts a load, and then wires the RecyclerView.
 * Every load posts a JSON body tagged with requestCode, and onResult accepts only responses
 * carrying that same code. The reply then either fills the shared rejectedList or shows the server
 * message in tvEmptyMessage. Picking a month in the calendar dialog, or getting
 * ACTIVITY_RESULT_FINISH back from the edit screen, triggers a fresh load with the current
 * selection.
 */
package com.reports.ispreport

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.ApiEndpoints
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.cyrenex.NetworkRequest
import com.reports.ispreport.adapter.RejectedInvoiceAdapter
import com.reports.ispreport.modelresponse.RejectedInvoiceDetail
import com.reports.ispreport.modelresponse.RejectedInvoiceResponse
import com.reports.ispreport.request.InvoiceMonthYearRequest
import com.quametec.MonthYearDialog
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.Constant
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.lang.reflect.Type

class IspRejectedInvoiceActivity : ToolbarBaseActivity(), ResponseCallback,
    NetworkRequest, RejectedInvoiceAdapter.OnRejectItemListener {
    /**
     * Used both as the request id that buildRequestBody checks and as the code that onResult
     * matches against the response.
     */
    private val requestCode: Int? = 1023
    private var activity:Activity? = null
    private var progressDialog: AlertDialog? = null
    private var calendarMenuItem: MenuItem? = null
    /**
     * Created in setupRecyclerView and afterwards refilled in place by showRejectedList, so it
     * stays the same object that was handed to the adapter. onResult depends on setupRecyclerView
     * having run, because showRejectedList and showEmptyMessage dereference this list and the
     * adapter with !!.
     */
    private var rejectedList: MutableList<RejectedInvoiceDetail>? = null

    private var adapter: RejectedInvoiceAdapter? = null
    override fun getToolbarTitle(): String {
        return getString(R.string.rejected_invoice)
    }
    /**
     * Both month and year start empty and are sent as "" until the calendar dialog sets them. The
     * dialog is also opened with these values.
     */
    private var selectedMonth: String? = ""

    private var selectedYear: String? = ""

    fun updateSelectedMonth(monthSelected: String) {
        selectedMonth = monthSelected
    }

    fun updateSelectedYear(yearSelected: String) {
        selectedYear = yearSelected
    }

    override fun initViews() {
        activity = this@IspRejectedInvoiceActivity
        requestModel = InvoiceMonthYearRequest()
        progressDialog = AppUtils.createProgressDialog(this@IspRejectedInvoiceActivity)
        progressDialog!!.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)
        loadRejectedInvoices()

        findViewCached(ViewIds.tvInfoLabel)!!.visibility = View.GONE

        setupRecyclerView()

    }

    override fun getLayoutId(): Int {

        return R.layout.activity_isp_rejected_invoice
    }

    // Function to show rejected list
    private fun showRejectedList(list: List<RejectedInvoiceDetail>) {
        // The list is cleared and then filled, instead of being reassigned, so the adapter's list
        // object does not change.
        rejectedList!!.clear()
        rejectedList!!.addAll(list)
        findViewCached(ViewIds.rvRejectedInvoices)!!.visibility = View.VISIBLE
        findViewCached(ViewIds.tvEmptyMessage)!!.visibility = View.GONE
        adapter!!.notifyDataSetChanged()
    }

    // Function to show an empty message
    private fun showEmptyMessage(message: String?) {
        findViewCached(ViewIds.rvRejectedInvoices)!!.visibility = View.GONE
        findViewCached(ViewIds.tvEmptyMessage)!!.visibility = View.VISIBLE
        (findViewCached(ViewIds.tvEmptyMessage) as TextView).text = message
        // Only the visibility of the views and the message text change here; rejectedList keeps
        // its previous items.
        adapter!!.notifyDataSetChanged()
    }


    private fun setupRecyclerView() {
        rejectedList = ArrayList()

        adapter = RejectedInvoiceAdapter(this, rejectedList as ArrayList<RejectedInvoiceDetail>)
        adapter!!.setInvoices(rejectedList as ArrayList<RejectedInvoiceDetail>)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        (findViewCached(ViewIds.rvRejectedInvoices) as RecyclerView).layoutManager = layoutManager
        (findViewCached(ViewIds.rvRejectedInvoices) as RecyclerView).adapter = adapter
        (findViewCached(ViewIds.rvRejectedInvoices) as RecyclerView).isNestedScrollingEnabled = false
        adapter!!.listener = this
    }

    /**
     * Memoises findViewById results by id. A lookup that returns null is not stored, so a later
     * call tries findViewById again.
     */
    var viewCache: MutableMap<Int, View?> = LinkedHashMap()
    private fun findViewCached(id: Int): View? {
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache!![id] = view
            }
        }
        return view
    }
    private fun loadRejectedInvoices() {
        // When there is no connection, only an error toast is shown and no request is made.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(
                activity,
                getString(R.string.network_error_1)
            )
        } else {

            // A blank payload means the body could not be built, and in that case nothing is sent.
            val requestBodyPayload =  buildRequestBody(requestCode!!, 0)
            if (AppUtils.isNotBlank(requestBodyPayload)) {
                execute(activity!!, progressDialog!!, requestCode, requestBodyPayload, InvoiceResponseTypeToken().type,this@IspRejectedInvoiceActivity)
            }
        }
    }

    private var requestModel: InvoiceMonthYearRequest? = null
    fun buildRequestBody(requestId: Int, obj: Any): String {
        var requestPayload = ""
        // A body is built only for requestCode; any other id falls through and returns "".
        if (requestCode != null && requestId == requestCode) {
            try {
                requestModel!!.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.getISPRejectedInvoice))
                // Blank selections are sent as empty strings. On the first load, for example, both
                // month and year go out as "".
                requestModel!!.month = if (AppUtils.isBlank(selectedMonth)) "" else selectedMonth
                requestModel!!.year = if (AppUtils.isBlank(selectedYear)) "" else selectedYear
                val employeedata = UserPreference.getInstance(this@IspRejectedInvoiceActivity).userData
                // If no user data is stored, the !! throws. The catch prints the trace and the
                // method returns "", so loadRejectedInvoices sends nothing.
                requestModel!!.setUserId(employeedata!!.empcode)
                val invoiceListing: Type = object : TypeToken<InvoiceMonthYearRequest?>() {}.type
                requestPayload = AppUtils.getGson().toJson(requestModel, invoiceListing)
                return requestPayload
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Gives execute the generic type that the response JSON is parsed into.
     */
    internal class InvoiceResponseTypeToken : TypeToken<RejectedInvoiceResponse?>()
    fun onFailure() {
        UtilityFunctions.showShortThrottledToast(
            activity,
            activity?.getString(R.string.some_thing_went_wrong)
        )
    }

    // ResponseCallback override method
    override fun onResult(result: Any?, code: Int) {
        // This call runs before any check, so it happens on every response path, including the
        // early returns below.
        AppUtils.showDialog(activity, progressDialog, false)
        // A 404 code, or any code other than requestCode, ends handling without changing the
        // screen.
        if (code == 404) {
            return
        }
        if (!(requestCode != null && code == requestCode)) {
            return
        }

        val response = result as RejectedInvoiceResponse
        if (response.res == null) {
            return
        }
        // When AppUtils.checkUnauthorized returns false for the status, handling stops here.
        if (!AppUtils.checkUnauthorized(
                response.res?.status,
                activity
            )
        ) {
            return
        }
        // The token is refreshed before the data is handled whenever AppUtils reports that it
        // expires soon.
        if (AppUtils.isTokenExpiringSoon(activity)) {
            AppUtils.refreshToken(activity!!)
        }
        // Status "1" shows the rows, or shows the server message when the list is null or empty.
        if (AppUtils.isNotBlank(response.res?.status) && response.res?.status.equals("1",ignoreCase = true)) {
            val cInfo = response.invoiceList
            if (cInfo != null && cInfo.isNotEmpty()) {
                showRejectedList(response.invoiceList!!)
            } else {
                showEmptyMessage(response.res?.msg)
            }
        } else if (AppUtils.isNotBlank(response.res?.status) && response.res?.status.equals("0",ignoreCase = true)) {
            UtilityFunctions.showShortThrottledToast(activity, response.res?.msg)
            val cInfo = response.invoiceList
            if (cInfo != null && cInfo.isNotEmpty()) {
                showRejectedList(response.invoiceList!!)
            } else {
                showEmptyMessage(response.res?.msg)
            }
        } else {
            // A blank or unknown status only shows a toast, and the list stays as it was.
            UtilityFunctions.showShortThrottledToast(activity,"Something went wrong Please try again after few minutes")
        }
    }
    override fun onRejectItemClick(rejectedInvoiceDetail: RejectedInvoiceDetail, pos: Int) {
        AppLogger.d("test", "" + pos)
        val intent = Intent(activity, IspUpdateRejectedInvoiceActivity::class.java)
        // The edit screen receives the tapped invoice together with its position in the list.
        intent.putExtra("isp_reject_sales", rejectedInvoiceDetail)
        intent.putExtra("isp_reject_customer_index", pos)
        // The request code is not checked in onActivityResult; only the result code matters there.
        startActivityForResult(intent, Constant.IIntentRequestResultCode.INTENT_REQUEST_CODE_REJECT_ISP_RETAIL_SALE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reload happens only for this result code, and it reuses the current month and year.
        if (resultCode == Constant.ACTIVITY_RESULT_FINISH) {
            loadRejectedInvoices()
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_calender, menu);
        // The calendar item is expected to be the first entry of menu_calender.
        calendarMenuItem = menu.getItem(0)
        calendarMenuItem!!.isVisible = true;
        return true;
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.calender) {
            // The dialog opens on the current selection. On confirm, both values are stored first
            // and then a reload runs, so buildRequestBody reads the new month and year.
            val dialog: Dialog = MonthYearDialog(activity!!,selectedMonth!!, selectedYear!! ,object : MonthYearDialog.MonthYearSelectedListener{
                override fun onSelected(
                    selectedMonth: String,
                    selectedYear: String
                ) {
                    updateSelectedMonth(selectedMonth)
                    updateSelectedYear(selectedYear)
                    loadRejectedInvoices()
                }
            })
            // If showing the dialog throws, the trace is printed and the menu handling carries on.
            try {
                dialog.show()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // The super result is returned even after the calendar item has been handled here.
        return super.onOptionsItemSelected(item)
    }
}
