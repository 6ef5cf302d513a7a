/*
 * Shows purchase invoices fetched from the server for a date range picked through a calendar menu.
 * initViews builds one reusable DateRangeRequest and the progress dialog, then starts the first
 * load. loadPurchases serializes that request through serializeRequest and hands it to
 * sendRequest, and the answer returns through onResult. onResult reads the status and either
 * refills the shared items list with showItems or hides the list and shows text with showMessage.
 * The calendar dialog's listener updates the fromDate and toDate fields before each reload.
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
import com.quametec.adapter.PurchaseAdapter2
import com.quametec.request.DateRangeRequest
import com.quametec.response.DistributorPurchaseInvoice
import com.quametec.response.PurchaseInvoicesResponse
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions

class ViewPurchaseActivity : ToolbarBaseActivity(), ItemClickListener, ResponseCallback, NetworkRequest {
    
    /**
     * This one object is reused, and serializeRequest overwrites its authentication, dates and
     * user id on every call.
     */
    private lateinit var request :DateRangeRequest
    private lateinit var activity: Activity
    private lateinit var progressDialog: AlertDialog
    private lateinit var items: MutableList<DistributorPurchaseInvoice>
    private lateinit var adapter: PurchaseAdapter2
    private var calendarMenuItem: MenuItem? = null //Calender menu item
    /**
     * Held in dd/MM/yyyy form, the pattern serializeRequest parses; an empty value is sent as an
     * empty date.
     */
    private var fromDate: String = "" //Initialising from-date as empty
    private var toDate: String = "" //Initialising to-date as empty
    /**
     * Tags this screen's request in sendRequest; onResult handles only results that carry the same
     * id.
     */
    private val requestId = 1023
    
    override fun initViews() {
        activity =this
        // create request object
        request = DateRangeRequest()
        // Initialise common progress dialog
        progressDialog = AppUtils.createProgressDialog(this).apply {
            // The back key cannot dismiss this dialog.
            setCancelable(false)
        }
        AppUtils.showDialog(activity , progressDialog, false)
        //fetch response from server
        loadPurchases()

        findViewById<RecyclerView>(R.id.rv_items).layoutManager = LinearLayoutManager(this)
        items= mutableListOf()
        // The adapter gets the same items instance that showItems later refills.
        adapter = PurchaseAdapter2(activity, items)
        findViewById<RecyclerView>(R.id.rv_items).adapter = adapter
    }

    private fun showMessage(message: String?) {
        // The items list is left as it was, so earlier rows stay in the adapter but are out of
        // view.
        findViewById<RecyclerView>(R.id.rv_items).visibility = View.GONE
        findViewById<TextView>(R.id.tv_item_names).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_item_names).text = message
        adapter.notifyDataSetChanged()
    }

    private fun showItems(lst: List<DistributorPurchaseInvoice>) {
        // Refilled in place because the adapter was handed this instance in initViews; assigning a
        // new list would leave the adapter holding the old one.
        items.clear()
        items.addAll(lst)
        findViewById<RecyclerView>(R.id.rv_items).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_item_names).visibility = View.GONE
        adapter.notifyDataSetChanged()
    }

    private fun loadPurchases() {
        // Without a connection nothing is sent and only an error toast appears.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        val checkInRequest = serializeRequest(requestId, 0)
        // serializeRequest returns an empty string when building fails or the code is unknown, and
        // then no request is sent.
        if (AppUtils.isNotBlank(checkInRequest)) {
            // This type describes PurchaseInvoicesResponse, the class onResult casts the body to.
            val token = PurchaseResponseToken().type
            sendRequest(activity, progressDialog, requestId, checkInRequest, token, this)
        }
    }

    override fun getLayoutId(): Int = R.layout.recycler_activity

    override fun getToolbarTitle(): String {
        return getString(R.string.view_purchase)
    }

    // Calender menu for option Menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_calender, menu)
        // The calendar is the first item of the inflated menu; returning true makes the menu show.
        calendarMenuItem = menu.getItem(
            0
        )
        calendarMenuItem!!.isVisible = true
        return true
    }

    //Handle the menu item click event of calender
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.calender) {
            // Picking dates stores them and reloads; clearing sets both to empty, so the next
            // request carries empty dates.
            val dateRangeListener: DateRangeDialog.DateRangeListener =
                object : DateRangeDialog.DateRangeListener {
                    override fun onDatesSelected(fromDate: String, toDate: String) {
                        setFromDate(fromDate)
                        setToDate(toDate)
                        loadPurchases()
                    }
                    override fun onClearAll() {
                        setFromDate("")
                        setToDate("")
                        loadPurchases()
                    }
                }
            val dialog: Dialog =
                DateRangeDialog(activity, fromDate, toDate, dateRangeListener)
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Every item, the calendar included, still reaches the base class, whose result is
        // returned.
        return super.onOptionsItemSelected(item)
    }
    /**
     * Returns the JSON body for requestId, or an empty string for any other code or when building
     * it throws.
     */
    fun serializeRequest(requestCode: Int, request: Any): String {
        val checkInRequestString: DateRangeRequest
        var checkInRequest =""
        try {
            if (requestCode == requestId) {
                this.request.setAuthentication(
                    AppUtils.buildAuthRequest(
                        activity,
                        ApiEndpoints.viewRetailersPurchase))
                // A non-blank date is converted from dd/MM/yyyy to yyyy/MM/dd; a blank one is sent
                // as an empty string without parsing.
                this.request.fromDate = if (AppUtils.isBlank(fromDate)) "" else UtilityFunctions.reformatDate("dd/MM/yyyy","yyyy/MM/dd", fromDate)
                this.request.toDate = if (AppUtils.isBlank(toDate)) "" else UtilityFunctions.reformatDate("dd/MM/yyyy","yyyy/MM/dd", toDate)
                this.request.setUserId( UserPreference.getInstance(this).userData.empcode)
                checkInRequestString =this.request
                val token = PurchaseRequestToken().type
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
        // Runs before any check, so failed results reach it too.
        AppUtils.showDialog(activity, progressDialog, false)
        when (requestId) {
            // A 404 id marks a failed call, and nothing more is done.
            404 -> {  //When the request fails
                return
            }
        }
        // Process our main request here
        if (requestId == this.requestId) {
            val result = body as PurchaseInvoicesResponse
            // A missing res ends handling with the view unchanged.
            val res = result.res ?: return
            // Handling goes on only when checkUnauthorized returns true; a token close to expiry
            // is refreshed first.
            if (AppUtils.checkUnauthorized(res.status, activity)) {
                if (AppUtils.isTokenExpiringSoon(activity))
                    AppUtils.refreshToken(activity)
                if (AppUtils.isNotBlank(res.status) && res.status.equals(
                        "1",
                        ignoreCase = true)) {
                    //Process Success scenario
                    val lst = result.purchaseList
                    // On status 1, an empty or null purchaseList hides the list and shows msg both
                    // in the view and as a toast.
                    if (lst != null && lst.isNotEmpty()) {
                        showItems(lst)
                    } else {
                        showMessage(res.msg)
                        UtilityFunctions.showShortThrottledToast(activity, res.msg)
                    }
                } else if (AppUtils.isNotBlank(res.status) && res.status.equals( "0",ignoreCase = true)) {
                    // Status 0 always toasts msg, then still shows any purchases that came back,
                    // or msg if there are none.
                    UtilityFunctions.showShortThrottledToast(activity, res.msg)
                    val lst = result.purchaseList
                    if (lst != null && lst.isNotEmpty()) {
                        showItems(lst)
                    } else { showMessage(res.msg) }
                } else {
                    // Any other or blank status only toasts a generic error; the current rows or
                    // message stay as they were.
                    UtilityFunctions.showShortThrottledToast(activity, "Something went wrong Please try again after few minutes")
                    //if status is not 0 or 1 then process failure scenario here
                }
            }
        }
    }
    /**
     * These TypeToken subclasses keep the generic type for Gson: the request token drives toJson,
     * and the response token goes to sendRequest.
     */
    private class PurchaseRequestToken : TypeToken<DateRangeRequest>()
    private class PurchaseResponseToken : TypeToken<PurchaseInvoicesResponse>()
}
