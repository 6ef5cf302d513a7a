/*
 * Shows sales invoices fetched from the server, filtered by a date range set through a calendar
 * menu. initViews creates one reusable DateRangeInputRequest and the progress dialog and starts
 * the first load. loadSales builds the JSON with serializeRequest and passes it to sendRequest,
 * and the answer comes back through onResult. onResult decides from the status whether showItems
 * refills the shared items list or showMessage replaces the list with text. The fromDate and
 * toDate fields are changed by the calendar dialog's listener before each reload.
 */
package com.quametec

import android.app.Activity
import android.app.Dialog
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.ApiEndpoints
import app.listener.ItemClickListener
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.cyrenex.NetworkRequest
import com.quametec.adapter.SalesAdapter
import com.quametec.request.DateRangeInputRequest
import com.quametec.response.SalesListResponse
import com.quametec.response.SerialInvoice
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions

class ViewSalesActivity : ToolbarBaseActivity(), ItemClickListener, ResponseCallback, NetworkRequest {
    
    /**
     * Reused for every load; serializeRequest rewrites its authentication, dates and user id each
     * time.
     */
    private lateinit var request :DateRangeInputRequest
    private lateinit var activity: Activity
    private lateinit var progressDialog: AlertDialog
    private lateinit var items: MutableList<SerialInvoice>
    private lateinit var adapter: SalesAdapter
    private var calendarMenuItem: MenuItem? = null //Calender menu item
    /**
     * Kept in dd/MM/yyyy form, which serializeRequest parses; empty means an empty date is sent.
     */
    private var fromDate: String = "" //Initialising from-date as empty
    private var toDate: String = "" //Initialising to-date as empty
    /**
     * Passed to sendRequest and compared in onResult, so results tagged with other ids are
     * ignored.
     */
    private val requestId = 1024
    
    override fun initViews() {
        activity =this
        // create request object
        request = DateRangeInputRequest()
        // Initialise common progress dialog
        progressDialog = AppUtils.createProgressDialog(this).apply {
            // Back presses do not dismiss this dialog.
            setCancelable(false)
        }
        AppUtils.showDialog(activity , progressDialog, false)
        //fetch response from server
        loadSales()

        findViewById<RecyclerView>(R.id.rv_items).layoutManager = LinearLayoutManager(this)
        items= mutableListOf()
        // The adapter receives the same items instance that showItems refills later.
        adapter = SalesAdapter(activity, items)
        findViewById<RecyclerView>(R.id.rv_items).adapter = adapter
    }

    private fun showMessage(message: String?) {
        // The items list is not cleared, so old rows remain in the adapter while hidden.
        findViewById<RecyclerView>(R.id.rv_items).visibility = View.GONE
        findViewById<TextView>(R.id.tv_item_names).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_item_names).text = message
        adapter.notifyDataSetChanged()
    }

    private fun showItems(lst: List<SerialInvoice>) {
        // Mutated in place because the adapter was given this instance; reassigning the field
        // would not reach the adapter.
        items.clear()
        items.addAll(lst)
        findViewById<RecyclerView>(R.id.rv_items).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_item_names).visibility = View.GONE
        adapter.notifyDataSetChanged()
    }

    private fun loadSales() {
        // With no connection only an error toast appears and no request is made.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        val checkInRequest = serializeRequest(requestId, 0)
        // An empty string from serializeRequest means building failed or the code was unknown, so
        // nothing is sent.
        if (AppUtils.isNotBlank(checkInRequest)) {
            // This type describes SalesListResponse, the class onResult casts the body to.
            val token = SalesResponseToken().type
            sendRequest(activity, progressDialog, requestId, checkInRequest, token, this)
        }
    }

    override fun getLayoutId(): Int = R.layout.recycler_activity

    override fun getToolbarTitle(): String {
        return getString(R.string.view_sales)
    }

    // Calender menu for option Menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_calender, menu)
        // The calendar entry is the menu's first item; true is returned so the menu is displayed.
        calendarMenuItem = menu.getItem(
            0
        )
        calendarMenuItem!!.isVisible = true
        return true
    }

    //Handle the menu item click event of calender
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.calender) {
            // Chosen dates are stored before reloading; clearing empties both, so the reload sends
            // empty dates.
            val dateRangeListener: DateRangeDialog.DateRangeListener =
                object : DateRangeDialog.DateRangeListener {
                    override fun onDatesSelected(fromDate: String, toDate: String) {
                        setFromDate(fromDate)
                        setToDate(toDate)
                        loadSales()
                    }
                    override fun onClearAll() {
                        setFromDate("")
                        setToDate("")
                        loadSales()
                    }
                }
            val dialog: Dialog =
                DateRangeDialog(activity, fromDate, toDate, dateRangeListener)
            try {
                // Any exception while showing is printed and swallowed.
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // All items, including the calendar, are still passed to the base class, and its result is
        // returned.
        return super.onOptionsItemSelected(item)
    }
    /**
     * Produces the JSON body only when requestCode equals requestId; otherwise, or if anything
     * throws, it returns an empty string.
     */
    fun serializeRequest(requestCode: Int, request: Any): String {
        val checkInRequestString: DateRangeInputRequest
        var checkInRequest =""
        try {
            if (requestCode == requestId) {
                this.request.setAuthentication(
                    AppUtils.buildAuthRequest(
                        activity,
                        ApiEndpoints.viewRetailersSales))
                // A non-blank date is converted from dd/MM/yyyy to yyyy/MM/dd; a blank date is
                // sent as an empty string without parsing.
                this.request.fromDate = if (AppUtils.isBlank(fromDate)) "" else UtilityFunctions.reformatDate("dd/MM/yyyy","yyyy/MM/dd", fromDate)
                this.request.toDate = if (AppUtils.isBlank(toDate)) "" else UtilityFunctions.reformatDate("dd/MM/yyyy","yyyy/MM/dd", toDate)
                // The user id is empcode from the stored user data.
                this.request.setUserId( UserPreference.getInstance(activity).userData.empcode)
                checkInRequestString =this.request
                val token = SalesRequestToken().type
                checkInRequest = AppUtils.getGson().toJson(checkInRequestString, token)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return checkInRequest
    }
    fun setFromDate(date: String){
        fromDate = date
    }
    fun setToDate(date: String){
        toDate = date
    }
    override fun onItemClick() {}
    override fun onResult(body: Any?, requestId: Int) {
        // Called before the checks, so 404 results pass through it too.
        AppUtils.showDialog(activity, progressDialog, false)
        when (requestId) {
            // The 404 id signals a failed call and ends handling.
            404 -> {  //When the request fails
                return
            }
        }
        // Process our main request here
        if (requestId == this.requestId) {
            val result = body as SalesListResponse
            // If res is missing, handling stops and the view stays as it is.
            val res = result.res ?: return
            // Only a true result from checkUnauthorized lets handling continue, with the token
            // refreshed first when close to expiry.
            if (AppUtils.checkUnauthorized(res.status, activity)) {
                if (AppUtils.isTokenExpiringSoon(activity))
                    AppUtils.refreshToken(activity)
                if (AppUtils.isNotBlank(res.status) && res.status.equals(
                        "1",
                        ignoreCase = true)) {
                    //Process Success scenario
                    val lst = result.salesList
                    // On status 1, an empty or null salesList shows msg in the view only, with no
                    // toast.
                    if (lst != null && lst.isNotEmpty()) {
                        showItems(lst)
                    } else {
                        showMessage(res.msg)
                    }
                } else if (AppUtils.isNotBlank(res.status) && res.status.equals( "0",ignoreCase = true)) {
                    // Status 0 toasts msg first, then shows any returned sales, or msg if the list
                    // is empty.
                    UtilityFunctions.showShortThrottledToast(activity, res.msg)
                    val lst = result.salesList
                    if (lst != null && lst.isNotEmpty()) {
                        showItems(lst)
                    } else { showMessage(res.msg) }
                } else {
                    // A blank or unknown status only toasts a generic error and leaves the view
                    // unchanged.
                    UtilityFunctions.showShortThrottledToast(activity, "Something went wrong Please try again after few minutes")
                    //if status is not 0 or 1 then process failure scenario here
                }
            }
        }
    }
    /**
     * These subclasses carry the generic types for Gson: the request type is used in toJson, and
     * the response type is passed to sendRequest.
     */
    private class SalesRequestToken : TypeToken<DateRangeInputRequest>()
    private class SalesResponseToken : TypeToken<SalesListResponse>()
}
