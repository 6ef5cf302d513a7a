/*
 * Shows sales invoices for a chosen month and year, fetched from the server and rendered through
 * KentSalesInvoiceAdapter. initViews creates the request and progress dialog, starts loadInvoices,
 * then connects the RecyclerView to the invoices list. No period is read from the intent, so the
 * first load goes out with an empty month and year. buildRequestJson turns the period and user
 * into JSON, and loadInvoices sends it tagged with requestCode. onResult checks that code before
 * filling the list or showing empty-state text, and the calendar menu picks a new period and
 * triggers another load.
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
import com.quametec.adapter.KentSalesInvoiceAdapter
import com.quametec.request.MonthYearInputRequest
import com.quametec.response.KentSalesListResponse
import com.quametec.response.NewKentSalesInvoice
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.lang.reflect.Type
import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Calendar

class NewViewKentSalesActivity : ToolbarBaseActivity(), ItemClickListener, ResponseCallback, NetworkRequest {
    /**
     * Set to this in initViews; later !! unwraps depend on that having happened.
     */
    private var activity: Activity? = null
    private var progressDialog: AlertDialog? = null
    private var request: MonthYearInputRequest? = null
    /**
     * List handed to KentSalesInvoiceAdapter in initViews; showInvoices refills it in place and
     * never assigns a new list.
     */
    private var invoices: MutableList<NewKentSalesInvoice>? = null
    private var adapter: KentSalesInvoiceAdapter? = null
    private var menuItem: MenuItem? = null
    /**
     * Both start empty and change only through setMonth and setYear, which the calendar dialog
     * calls.
     */
    private var month = ""
    private var year = ""
    override fun getToolbarTitle(): String {
        return getString(R.string.new_view_sales)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_view_retailer_scheme
    }

    override fun initViews() {
        activity = this
        request = MonthYearInputRequest()
        progressDialog = AppUtils.createProgressDialog(this)
        progressDialog!!.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)
        // The request goes out before the list and adapter below are created, while the reply
        // handlers unwrap both with !!, so they rely on the reply arriving after initViews
        // returns.
        loadInvoices()
        val recycler = findViewById<RecyclerView>(ViewIds.recyclerView)
        recycler.layoutManager = LinearLayoutManager(this)
        invoices = ArrayList()
        adapter = KentSalesInvoiceAdapter(activity!!, invoices!!)
        recycler.adapter = adapter
    }

    // Falls back to the current month and year when no period has been selected
    private fun showSelectedMonthYear() {
        val currentMonthYear = Calendar.getInstance()
        val monthName: String
        val yearText: String
        if (AppUtils.isBlank(month) && AppUtils.isBlank(year)) {
            findViewById<LinearLayout>(ViewIds.monthYearLayout).visibility = View.GONE
            // Calendar.MONTH counts from 0, so October gives 9, becomes 10 here and maps back to
            // months[9].
            val currentMonth = currentMonthYear[Calendar.MONTH] + 1
            val currentYear = currentMonthYear[Calendar.YEAR]
            monthName = DateFormatSymbols().months[currentMonth - 1]
            yearText = currentYear.toString()
        } else {
            findViewById<LinearLayout>(ViewIds.monthYearLayout).visibility = View.VISIBLE
            // Both must parse as integers once either is non-blank; if only one is blank, toInt on
            // it throws NumberFormatException. Month "12" selects months[11].
            val iMonth = month.toInt()
            val iYear = year.toInt()
            monthName = DateFormatSymbols().months[iMonth - 1]
            yearText = iYear.toString()
        }
        // Written even when the layout above was hidden.
        findViewById<TextView>(ViewIds.monthYearText).text = "$monthName , $yearText"
    }

    private fun showEmptyMessage(msg: String?) {
        findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.GONE
        findViewById<TextView>(ViewIds.noDataText).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.noDataText).text = msg
        // The list keeps its earlier rows; only the RecyclerView is hidden.
        adapter!!.notifyDataSetChanged()
    }

    private fun showInvoices(it: List<NewKentSalesInvoice>) {
        // Replaces the contents of the list passed to the adapter, then notifies the adapter.
        invoices!!.clear()
        invoices!!.addAll(it)
        findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.noDataText).visibility = View.GONE
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Tags the outgoing request and must equal statusCode in onResult for the reply to be handled.
     */
    private val requestCode: Int? = 1024
    private fun loadInvoices() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        // An empty string from buildRequestJson, whether from a code mismatch or a caught
        // exception, means no request is sent.
        val data = buildRequestJson(requestCode!!, 0)
        if (AppUtils.isNotBlank(data)) {
            sendRequest(activity!!, progressDialog!!, requestCode!!, data, SalesResponseType().type, this)
        }
    }

    private class SalesRequestType : TypeToken<MonthYearInputRequest?>()

    private class SalesResponseType : TypeToken<KentSalesListResponse?>()

    /**
     * Fills the shared request with authentication for the viewRetailersSales endpoint, the period
     * and the logged-in user's empcode, then serializes it with Gson. Exceptions are printed and
     * leave the result empty.
     */
    fun buildRequestJson(requestCode: Int, payload: Any): String {
        if (this.requestCode == null || requestCode != this.requestCode) {
            return ""
        }
        var json = ""
        try {
            request!!.authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.viewRetailersSales)
            request!!.month = if (AppUtils.isBlank(month)) "" else month
            request!!.year = if (AppUtils.isBlank(year)) "" else year
            val loginInfoResponse = UserPreference.getInstance(activity).userData
            request!!.userId = loginInfoResponse!!.empcode
            json = AppUtils.gson.toJson(request, SalesRequestType().type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }

    fun onError() {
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
     * A 404 stops handling, and replies under any code other than requestCode are ignored.
     */
    override fun onResult(data: Any?, statusCode: Int) {
        AppUtils.showDialog(activity, progressDialog, false)
        if (statusCode == 404) {
            return
        }
        if (requestCode != null && statusCode == requestCode) {
            val response = data as KentSalesListResponse?
            if (response?.res == null) {
                return
            }
            // Processing ends when checkUnauthorized returns false.
            if (!AppUtils.checkUnauthorized(response.res!!.status, activity)) {
                return
            }
            if (AppUtils.isTokenExpiringSoon(activity)) {
                AppUtils.refreshToken(activity as Activity)
            }
            // Status "1" with no rows hides the period layout and shows res.msg as empty-state
            // text without a toast. With rows it updates both the period label and the list.
            if (AppUtils.isNotBlank(response.res!!.status) && response.res!!.status.equals("1", ignoreCase = true)) {
                if (response.salesList == null || response.salesList!!.isEmpty()) {
                    findViewById<LinearLayout>(ViewIds.monthYearLayout).visibility = View.GONE
                    showEmptyMessage(response.res!!.msg)
                    return
                }
                showSelectedMonthYear()
                showInvoices(response.salesList!!)
            } else if (AppUtils.isNotBlank(response.res!!.status) && response.res!!.status.equals("0", ignoreCase = true)) {
                UtilityFunctions.showShortThrottledToast(activity, response.res!!.msg)
                if (response.salesList == null || response.salesList!!.isEmpty()) {
                    findViewById<LinearLayout>(ViewIds.monthYearLayout).visibility = View.GONE
                    showEmptyMessage(response.res!!.msg)
                    return
                }
                showInvoices(response.salesList!!)
            } else {
                // Any other or blank status only shows a toast and leaves the list unchanged.
                UtilityFunctions.showShortThrottledToast(activity, "Something went wrong Please try again after few minutes")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_calender, menu)
        // menu_calender must contain at least one item, or getItem(0) throws.
        menuItem = menu.getItem(0)
        menuItem!!.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == R.id.calender) {
            // Opens on the stored period; a selection replaces it and reloads the list through
            // onResult.
            val dialog: Dialog = MonthYearDialog(activity!!, month, year, object : MonthYearDialog.MonthYearSelectedListener {
                override fun onSelected(month: String, year: String) {
                    setMonth(month)
                    setYear(year)
                    loadInvoices()
                }
            })
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The base class result is returned even after handling the calendar item.
        return super.onOptionsItemSelected(item)
    }
}
