/*
 * Fetches the signed-in user's sales invoices, optionally limited to a date range picked from a
 * toolbar calendar item, and shows either the list or a message. initViews sets up the progress
 * dialog and the request object and starts loadSales. loadSales serializes the request through
 * buildRequestJson and sends it with request code 1024. onResult checks that code, the status and
 * authorization, then fills the list through showSales or shows the message through showError.
 * Picking or clearing dates in DateRangeDialog stores them through setFromDate and setToDate and
 * calls loadSales again, so each reload sends the current range.
 */
package com.quametec

import android.app.Activity
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.ToolbarBaseActivity
import com.solvelix.rise.R
import com.cyrenex.NetworkRequest
import com.quametec.request.DateRangeInputRequest
import com.quametec.response.PurchaseInvoice
import com.quametec.response.SalesInvoiceListResponse
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.network.ResponseCallback
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import java.lang.reflect.Type

class NewViewSalesActivity : ToolbarBaseActivity(), ResponseCallback, NetworkRequest {
    private lateinit var adapter: SalesAdapter
    /**
     * This list is created once and handed to the adapter; showSales only clears and refills it so
     * the adapter keeps the same reference.
     */
    private lateinit var sales: MutableList<PurchaseInvoice>
    private lateinit var progressDialog: AlertDialog
    private lateinit var activity: Activity
    /**
     * The same object is reused and overwritten by every buildRequestJson call.
     */
    private lateinit var request: DateRangeInputRequest
    /**
     * This code tags this screen's request and is the only statusCode that onResult processes.
     */
    private val requestCode = 1024
    /**
     * The dialog supplies these in dd/MM/yyyy form; an empty string means no bound is sent for
     * that end of the range.
     */
    private var fromDate: String = ""
    private var toDate: String = ""
    private var menuItem: MenuItem? = null

    override fun getLayoutId(): Int {
        return R.layout.recycler_activity
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.new_view_sales)
    }

    fun onFailure() = Unit

    override fun initViews() {
        activity = this
        request = DateRangeInputRequest()
        progressDialog = AppUtils.createProgressDialog(this)
        progressDialog.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)
        // The first load runs before the list and adapter are assigned. onResult depends on both,
        // so they must be set before a response is handled.
        loadSales()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        sales = mutableListOf()
        adapter = SalesAdapter(activity, sales)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun loadSales() {
        // With no connection, a toast is shown and no request is sent. A date change made while
        // offline only updates the stored dates.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }

        val jsonRequest = buildRequestJson(requestCode, 0)
        // An empty string from buildRequestJson, for an unknown code or a serialization error,
        // means nothing is sent.
        if (AppUtils.isNotBlank(jsonRequest)) {
            sendRequest(activity, progressDialog, requestCode, jsonRequest, SalesResponseTypeToken().type, this)
        }
    }

    override fun onResult(response: Any?, statusCode: Int) {
        // This runs first, so the dialog call happens for every response, including 404 and
        // responses for other codes.
        AppUtils.showDialog(activity, progressDialog, false)
        if (statusCode == 404) return
        if (statusCode != requestCode) return
        val resp = response as SalesInvoiceListResponse
        if (resp.res == null) return
        // A false result from checkUnauthorized stops handling before the token refresh and the
        // list update.
        if (!AppUtils.checkUnauthorized(resp.res.status, activity)) return
        if (AppUtils.isTokenExpiringSoon(activity)) {
            AppUtils.refreshToken(activity)
        }
        val status = resp.res
        // With status "1" and no rows, only tvNoData shows the message, with no toast. With status
        // "0", the message is toasted first, then the rows or the message are shown. Any other or
        // blank status toasts a generic text and leaves the views as they were.
        if (AppUtils.isNotBlank(status.status) && status.status.equals("1", ignoreCase = true)) {
            if (resp.salesList != null && resp.salesList.isNotEmpty()) {
                showSales(resp.salesList)
            } else {
                showError(status.msg)
            }
        } else if (AppUtils.isNotBlank(status.status) && status.status.equals("0", ignoreCase = true)) {
            UtilityFunctions.showShortThrottledToast(activity, status.msg)
            if (resp.salesList != null && resp.salesList.isNotEmpty()) {
                showSales(resp.salesList)
            } else {
                showError(status.msg)
            }
        } else {
            UtilityFunctions.showShortThrottledToast(
                activity,
                "Something went wrong Please try again after few minutes"
            )
        }
    }

    private fun showSales(salesList: List<PurchaseInvoice>) {
        // The old rows are dropped before the new ones are added, so a reload never appends to the
        // previous results.
        sales.clear()
        sales.addAll(salesList)

        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
        adapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_calender, menu)
        menuItem = menu.getItem(0)
        // Unlike the purchase screen, the calendar item stays visible here so the user can choose
        // a range.
        menuItem?.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.calender -> {
                // Both callbacks end in loadSales, so the request is rebuilt from the fields these
                // callbacks have just set.
                val listener = object : DateRangeDialog.DateRangeListener {
                    override fun onDatesSelected(fromDate: String, toDate: String) {
                        setFromDate(fromDate)
                        setToDate(toDate)
                        loadSales()
                    }

                    // Clearing sets both dates to empty strings, which buildRequestJson sends as
                    // empty date fields.
                    override fun onClearAll() {
                        setFromDate("")
                        setToDate("")
                        loadSales()
                    }
                }
                // The dialog opens with the range currently in use.
                val dlg = DateRangeDialog(activity, fromDate, toDate, listener)
                // Any exception from show is only printed, so a failed dialog leaves the dates and
                // the list unchanged.
                try {
                    dlg.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The base class is still called after the calendar item has been handled.
        return super.onOptionsItemSelected(item)
    }

    /**
     * These setters store the value as given; the format is converted only when buildRequestJson
     * runs.
     */
    fun setFromDate(fromDate: String) {
        this.fromDate = fromDate
    }

    fun setToDate(toDate: String) {
        this.toDate = toDate
    }

    private fun showError(message: String) {
        findViewById<RecyclerView>(R.id.recyclerView)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tvNoData)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvNoData)!!.text = message
        // The list contents stay as they were; only their visibility and the message change.
        adapter.notifyDataSetChanged()
    }

    // Serializes the request for the given request code; empty on failure.
    fun buildRequestJson(requestCode: Int, input: Any): String {
        var jsonRequest = ""
        // Any other request code returns the empty string without serializing anything.
        if (requestCode != this.requestCode) return jsonRequest
        try {
            // Authentication is rebuilt on each call for the viewRetailersSales endpoint.
            request.setAuthentication(AppUtils.buildAuthRequest(activity, app.checkin.ApiEndpoints.viewRetailersSales))
            // Each non-blank date is reordered from day/month/year to year/month/day; a blank date
            // is sent as an empty string.
            request.fromDate = if (AppUtils.isBlank(fromDate)) "" else UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", fromDate)
            request.toDate = if (AppUtils.isBlank(toDate)) "" else UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", toDate)
            // Any exception from here to the serialization is caught below, which leaves the
            // result empty so loadSales sends nothing.
            val user = UserPreference.getInstance(activity).userData
            request.setUserId(user.empcode)
            val gson: Gson = AppUtils.getGson()
            val type = SalesRequestTypeToken().type
            jsonRequest = gson.toJson(request, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonRequest
    }

    override fun sendRequest(
        context: Context,
        progressDialog: AlertDialog,
        requestCode: Int,
        request: String,
        type: Type,
        callback: ResponseCallback
    ) {
        // This activity is passed as the callback, and its onResult reads the response under the
        // given request code.
        NetworkRequest.Sender.execute(this, context, progressDialog, requestCode, request, type, callback)
    }

    /**
     * These subclasses capture generic types that Gson reads at runtime through their type
     * property; the request token is used here and the response token in loadSales.
     */
    private class SalesRequestTypeToken : TypeToken<DateRangeInputRequest>()
    private class SalesResponseTypeToken : TypeToken<SalesInvoiceListResponse>()

}
