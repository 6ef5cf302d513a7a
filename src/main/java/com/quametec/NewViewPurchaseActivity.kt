/*
 * Fetches one list of distributor invoices from the server when the screen is set up, and shows
 * either that list or a message. initViews creates the progress dialog and the request object and
 * calls loadPurchases, then builds the shared list and its adapter. loadPurchases serializes the
 * request through buildRequestJson and hands it to sendRequest with request code 1023. onResult
 * checks that code, the status and authorization, then fills the list through showPurchases or
 * shows the message in tvNoData through showError. The list object is assigned once and shared
 * with the adapter, so later updates clear and refill it rather than replace it.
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
import com.quametec.adapter.PurchaseOrderAdapter
import com.quametec.request.DateRangeRequest
import com.quametec.response.DistributorInvoice
import com.quametec.response.PurchaseListResponse2
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.network.ResponseCallback
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import java.lang.reflect.Type

class NewViewPurchaseActivity : ToolbarBaseActivity(), ResponseCallback, NetworkRequest {
    private lateinit var adapter: PurchaseOrderAdapter
    /**
     * This is the same instance the adapter is built with; showPurchases changes it in place so
     * that notifyDataSetChanged sees the new rows.
     */
    private lateinit var purchases: MutableList<DistributorInvoice>
    private lateinit var progressDialog: AlertDialog
    private lateinit var activity: Activity
    /**
     * The same object is reused on every call to buildRequestJson, which overwrites its
     * authentication, dates and user id each time.
     */
    private lateinit var request: DateRangeRequest
    /**
     * This code tags the outgoing request and is matched against statusCode in onResult to pick
     * out this screen's response.
     */
    private val requestCode = 1023
    /**
     * These are read in dd/MM/yyyy form; a blank value is sent as an empty string. Nothing in this
     * class assigns them, so requests from here carry empty dates.
     */
    private var fromDate: String = ""
    private var toDate: String = ""
    private var menuItem: MenuItem? = null

    override fun getLayoutId(): Int {
        return R.layout.recycler_activity
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.new_view_purchase)
    }

    fun onFailure() { }

    override fun initViews() {
        activity = this
        request = DateRangeRequest()
        progressDialog = AppUtils.createProgressDialog(this)
        progressDialog.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)
        // The request starts before the list and adapter below are assigned. onResult needs both,
        // so they must be set before a response is handled.
        loadPurchases()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        purchases = mutableListOf()
        adapter = PurchaseOrderAdapter(activity, purchases)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun loadPurchases() {
        // With no connection, only a toast is shown and no request is built or sent.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }

        val jsonRequest = buildRequestJson(requestCode, 0)
        // buildRequestJson returns an empty string for an unknown code or when serialization
        // throws, and then nothing is sent.
        if (AppUtils.isNotBlank(jsonRequest)) {
            sendRequest(activity, progressDialog, requestCode, jsonRequest, PurchaseResponseTypeToken().type, this)
        }
    }


    override fun onResult(response: Any?, statusCode: Int) {
        // This runs before any early return, so the dialog call happens for every response,
        // including ignored ones.
        AppUtils.showDialog(activity, progressDialog, false)
        // A 404 ends handling without touching the list or showing any message.
        if (statusCode == 404) {
            return
        }
        // Responses tagged with any other code are ignored.
        if (statusCode == requestCode) {
            val resp = response as PurchaseListResponse2? ?: return
            if (resp.res == null) return
            // If checkUnauthorized returns false, handling stops here, and neither the token
            // refresh nor the list update runs.
            if (!AppUtils.checkUnauthorized(resp.res.status, activity)) return
            if (AppUtils.isTokenExpiringSoon(activity)) {
                AppUtils.refreshToken(activity)
            }
            val status = resp.res
            // With status "1", rows are shown if present; otherwise the message goes both to
            // tvNoData and to a toast. With status "0", the message is always toasted, then rows
            // or the message are shown. Any other or blank status only toasts a generic text and
            // leaves the views unchanged.
            if (AppUtils.isNotBlank(status.status) && status.status.equals("1", ignoreCase = true)) {
                if (resp.purchaseList != null && resp.purchaseList.isNotEmpty()) {
                    showPurchases(resp.purchaseList)
                } else {
                    showError(status.msg)
                    UtilityFunctions.showShortThrottledToast(activity, status.msg)
                }
            } else if (AppUtils.isNotBlank(status.status) && status.status.equals("0", ignoreCase = true)) {
                UtilityFunctions.showShortThrottledToast(activity, status.msg)
                if (resp.purchaseList != null && resp.purchaseList.isNotEmpty()) {
                    showPurchases(resp.purchaseList)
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
    }

    private fun showPurchases(purchaseList: List<DistributorInvoice>) {

        purchases.clear()
        purchases.addAll(purchaseList)

        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
        adapter.notifyDataSetChanged()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_calender, menu)
        // The first item of menu_calender is hidden, so this screen offers no way to pick dates.
        menuItem = menu.getItem(0)
        menuItem!!.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
        }
        // No item is matched here, so every selection goes straight to the base class.
        return super.onOptionsItemSelected(item)
    }

    private fun showError(message: String) {
        findViewById<RecyclerView>(R.id.recyclerView)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tvNoData)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvNoData)!!.text = message
        // The list contents are left as they were; only their visibility and the message change.
        adapter.notifyDataSetChanged()
    }

    // Serializes the request for the given request code; empty on failure.
    fun buildRequestJson(requestCode: Int, input: Any): String {
        var jsonRequest = ""
        // Any other request code skips serialization and returns the empty string.
        if (requestCode == this.requestCode) {
            try {
                // Authentication is rebuilt on each call for the viewRetailersPurchase endpoint.
                request.authentication = AppUtils.buildAuthRequest(activity, app.checkin.ApiEndpoints.viewRetailersPurchase)
                    // A non-blank date is reordered from day/month/year to year/month/day before
                    // sending.
                    request.fromDate = if (AppUtils.isBlank(fromDate)) "" else UtilityFunctions.reformatDate(
                    "dd/MM/yyyy",
                    "yyyy/MM/dd",
                    fromDate
                )
                    request.toDate = if (AppUtils.isBlank(toDate)) "" else UtilityFunctions.reformatDate(
                    "dd/MM/yyyy",
                    "yyyy/MM/dd",
                    toDate
                )
                // Any exception in this block is caught below and leaves the result empty, so
                // loadPurchases sends nothing.
                val user = UserPreference.getInstance(this).userData
                request.userId = user.empcode
                val gson: Gson = AppUtils.getGson()
                val type = PurchaseRequestTypeToken().type
                // Passing the token's type makes Gson serialize against DateRangeRequest's
                // declared type.
                jsonRequest = gson.toJson(request, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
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
     * These subclasses capture a generic type, so Gson can read it at runtime through their type
     * property.
     */
    private class PurchaseRequestTypeToken : TypeToken<DateRangeRequest>()
    private class PurchaseResponseTypeToken : TypeToken<PurchaseListResponse2>()

}
