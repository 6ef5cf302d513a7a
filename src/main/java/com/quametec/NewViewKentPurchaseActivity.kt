/*
 * Shows purchase invoices for one month and year, fetched from the server and rendered through
 * PurchaseAdapter. initViews takes an optional period from the launching intent, creates the
 * request object and progress dialog, starts loadInvoices, then connects the RecyclerView to the
 * invoices list. loadInvoices has buildRequestJson turn the period and user into JSON and sends it
 * tagged with requestCode. onResult accepts a reply only under that same code, then either fills
 * the list or shows the empty-state text. Picking a period from the calendar menu stores it in
 * month and year and repeats the load.
 */
package com.quametec

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.ApiEndpoints
import app.network.ResponseCallback
import app.ui.adapter.listener.ItemClickListener
import com.base.ToolbarBaseActivity
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.cyrenex.NetworkRequest
import com.quametec.adapter.PurchaseAdapter
import com.quametec.request.MonthYearRequest
import com.quametec.response.NewKentPurchaseInvoice
import com.quametec.response.PurchaseListResponse
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.lang.reflect.Type
import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Calendar

class NewViewKentPurchaseActivity : ToolbarBaseActivity(), ItemClickListener, ResponseCallback, NetworkRequest {
    /**
     * Set to this in initViews; the methods that unwrap it with !! depend on initViews having run
     * first.
     */
    private var activity: Activity? = null
    private var progressDialog: AlertDialog? = null
    private var request: MonthYearRequest? = null
    /**
     * List handed to PurchaseAdapter in initViews; showInvoices changes its contents in place and
     * never assigns a new list.
     */
    private var invoices: MutableList<NewKentPurchaseInvoice>? = null
    private var adapter: PurchaseAdapter? = null
    private var menuItem: MenuItem? = null
    /**
     * Selected period as strings; empty means no period was chosen. When set, month is expected to
     * hold a number from 1 to 12.
     */
    private var month = ""
    private var year = ""
    override fun getToolbarTitle(): String {
        return getString(R.string.new_view_purchase)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_view_retailer_scheme
    }

    override fun initViews() {
        activity = this
        // Both extras must be present for either to be applied; with only one, the period stays
        // empty.
        if (intent != null && intent.getStringExtra("month") != null && intent.getStringExtra("year") != null) {
            setMonth(intent.getStringExtra("month")!!)
            setYear(intent.getStringExtra("year")!!)
        }
        request = MonthYearRequest()
        progressDialog = AppUtils.createProgressDialog(activity)
        progressDialog!!.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)
        // The request goes out before the list and adapter below are created, while the reply
        // handlers unwrap both with !!, so they rely on the reply arriving after initViews
        // returns.
        loadInvoices()
        val recycler = findViewById<RecyclerView>(ViewIds.recyclerView)
        recycler.layoutManager = LinearLayoutManager(this)
        invoices = ArrayList()
        adapter = PurchaseAdapter(activity!!, invoices!!)
        recycler.adapter = adapter
    }

    // Falls back to the current month and year when no period has been selected
    private fun showSelectedMonthYear() {
        val currentMonthYear = Calendar.getInstance()
        val monthName: String
        val yearText: String
        if (AppUtils.isBlank(month) && AppUtils.isBlank(year)) {
            findViewById<LinearLayout>(ViewIds.monthYearLayout).visibility = View.GONE
            // Calendar.MONTH is zero-based, so March gives 2, becomes 3 here and is turned back
            // into index 2 of the months array.
            val currentMonth = currentMonthYear[Calendar.MONTH] + 1
            val currentYear = currentMonthYear[Calendar.YEAR]
            monthName = DateFormatSymbols().months[currentMonth - 1]
            yearText = currentYear.toString()
        } else {
            findViewById<LinearLayout>(ViewIds.monthYearLayout).visibility = View.VISIBLE
            // Both strings must parse as integers; if only one of month and year is blank this
            // branch still runs and toInt on the blank one throws NumberFormatException. Month "7"
            // picks months[6], July in an English locale.
            val iMonth = month.toInt()
            val iYear = year.toInt()
            monthName = DateFormatSymbols().months[iMonth - 1]
            yearText = iYear.toString()
        }
        // The label text is written even when its layout was hidden above.
        findViewById<TextView>(ViewIds.monthYearText).text = "$monthName , $yearText"
    }

    private fun showEmptyMessage(msg: String?) {
        findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.GONE
        findViewById<TextView>(ViewIds.noDataText).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.noDataText).text = msg
        // The invoices list is not cleared, so earlier rows stay in the adapter while the
        // RecyclerView is hidden.
        adapter!!.notifyDataSetChanged()
    }

    private fun showInvoices(it: List<NewKentPurchaseInvoice>) {
        // Refills the list passed to the adapter in initViews, then notifies the adapter.
        invoices!!.clear()
        invoices!!.addAll(it)
        findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.noDataText).visibility = View.GONE
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Tags the request in sendRequest and is compared with statusCode in onResult to recognise
     * this screen's reply; buildRequestJson returns nothing for any other code.
     */
    private val requestCode: Int? = 1023
    private fun loadInvoices() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        // A blank result means the code did not match or building failed; then nothing is sent and
        // no message is shown.
        val data = buildRequestJson(requestCode!!, 0)
        if (AppUtils.isNotBlank(data)) {
            sendRequest(activity!!, progressDialog!!, requestCode!!, data, PurchaseResponseType().type, this)
        }
    }

    private class PurchaseRequestType : TypeToken<MonthYearRequest?>()

    private class PurchaseResponseType : TypeToken<PurchaseListResponse?>()

    /**
     * Fills the shared request with authentication for the viewRetailersPurchase endpoint, the
     * period and the logged-in user's empcode, then serializes it with Gson. Any exception, such
     * as missing user data reaching !!, is printed and the result stays empty.
     */
    fun buildRequestJson(requestCode: Int, payload: Any): String {
        if (this.requestCode == null || requestCode != this.requestCode) {
            return ""
        }
        var json = ""
        try {
            request!!.authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.viewRetailersPurchase)
            // A blank value, such as one holding only spaces, is sent as an empty string.
            request!!.month = if (AppUtils.isBlank(month)) "" else month
            request!!.year = if (AppUtils.isBlank(year)) "" else year
            val loginInfoResponse = UserPreference.getInstance(this).userData
            request!!.userId = loginInfoResponse!!.empcode
            json = AppUtils.gson.toJson(request, PurchaseRequestType().type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }

    fun onError() {
        AppUtils.showDialog(activity, progressDialog, false)
        UtilityFunctions.showShortThrottledToast(activity!!, getString(R.string.some_thing_went_wrong))
    }

    override fun sendRequest(context: Context, progressDialog: AlertDialog, requestCode: Int, jsonData: String, type: Type, responseCallback: ResponseCallback) {
        NetworkRequest.Sender.execute(this, context, progressDialog, requestCode, jsonData, type, responseCallback)
    }

    fun setMonth(month: String) {
        this.month = month
    }

    fun setYear(year: String) {
        this.year = year
    }

    /**
     * A 404 stops here, and any statusCode other than requestCode falls through with no effect
     * beyond the dialog call above.
     */
    override fun onResult(data: Any?, statusCode: Int) {
        AppUtils.showDialog(activity, progressDialog, false)
        if (statusCode == 404) {
            return
        }
        if (requestCode != null && statusCode == requestCode) {
            // A null response, or one without res, ends handling.
            val response = data as PurchaseListResponse?
            if (response?.res == null) {
                return
            }
            // A false result from checkUnauthorized stops all further handling.
            if (!AppUtils.checkUnauthorized(response.res!!.status, activity)) {
                return
            }
            if (AppUtils.isTokenExpiringSoon(activity)) {
                AppUtils.refreshToken(activity as Activity)
            }
            // Status "1" with rows updates the period label and the list. With no rows it shows
            // res.msg as empty-state text and as a toast, and leaves the period layout as it was.
            if (AppUtils.isNotBlank(response.res!!.status) && response.res!!.status.equals("1", ignoreCase = true)) {
                if (response.purchaseList == null || response.purchaseList!!.isEmpty()) {
                    showEmptyMessage(response.res!!.msg)
                    UtilityFunctions.showShortThrottledToast(activity, response.res!!.msg)
                    return
                }
                showSelectedMonthYear()
                showInvoices(response.purchaseList!!)
            } else if (AppUtils.isNotBlank(response.res!!.status) && response.res!!.status.equals("0", ignoreCase = true)) {
                UtilityFunctions.showShortThrottledToast(activity, response.res!!.msg)
                if (response.purchaseList == null || response.purchaseList!!.isEmpty()) {
                    findViewById<LinearLayout>(ViewIds.monthYearLayout).visibility = View.GONE
                    showEmptyMessage(response.res!!.msg)
                    return
                }
                showInvoices(response.purchaseList!!)
            } else {
                // A blank or unrecognised status only shows a toast and leaves the list unchanged.
                UtilityFunctions.showShortThrottledToast(activity, "Something went wrong Please try again after few minutes")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_calender, menu)
        // menu_calender must define at least one item, since getItem(0) throws on an empty menu.
        menuItem = menu.getItem(0)
        menuItem!!.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == R.id.calender) {
            // The dialog opens on the current period; choosing one stores it and reloads, after
            // which onResult refreshes the screen.
            val dialog: Dialog = MonthYearDialog(activity!!, month, year, object : MonthYearDialog.MonthYearSelectedListener {
                override fun onSelected(month: String, year: String) {
                    setMonth(month)
                    setYear(year)
                    loadInvoices()
                }
            })
            // Exceptions from show are printed, not propagated.
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The base class result is returned even when the calendar item was handled here.
        return super.onOptionsItemSelected(item)
    }
}
