/*
 * Fetches the signed-in user's scheme performance for the current calendar year and lists the
 * returned invoices. initViews creates a progress dialog, writes the user's code and name to a
 * header, shows the error panel with empty text and starts the request. buildRequestJson
 * serializes a SchemeRequest, execute sends it with this activity as callback, and onResult routes
 * a matching result to handleResponse. handleResponse picks the panel to show from the response
 * status, and fills the RecyclerView when status "1" comes with invoices. The error panel stays
 * visible until showContent runs on a non-empty successful result.
 */
package com.quametec

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.cyrenex.NetworkRequest
import com.quametec.adapter.InvoiceSchemeAdapter
import com.quametec.request.SchemeRequest
import com.quametec.response.SchemeInvoiceList
import com.quametec.response.SchemeResponse
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.io.UnsupportedEncodingException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar

class ViewSchemePerformanceActivity : ToolbarBaseActivity(), NetworkRequest, ResponseCallback, InvoiceSchemeAdapter.SchemeClickListener {
    private var activity: Activity? = null
    private var adapter: InvoiceSchemeAdapter? = null
    /**
     * This tags the screen's only request; buildRequestJson and onResult act only when the code
     * matches it.
     */
    private val requestCode: Int = 2114
    private var progressDialog: androidx.appcompat.app.AlertDialog? = null
    private var response: SchemeResponse? = null
    private var selectedYear: String? = null

    private var invoiceList: List<SchemeInvoiceList>? = mutableListOf()
    override fun getLayoutId(): Int = R.layout.activity_view_scheme_performance
    override fun getToolbarTitle(): String = getString(R.string.view_scheme_performance)
    override fun initViews() {
        activity = this@ViewSchemePerformanceActivity

        // The dialog is created once and kept in the field, because the same instance is passed to
        // execute and later to AppUtils.showDialog in onResult.
        if (progressDialog == null) {
            progressDialog = AppUtils.createProgressDialog(this)
            progressDialog!!.setCancelable(false)
            AppUtils.showDialog(activity, progressDialog, false)
        }
        val dealerNameTv = findViewById<AppCompatTextView>(ViewIds.employeeNameText);
        dealerNameTv.text = UserPreference.getInstance(activity).userData.empcode + " - " + UserPreference.getInstance(activity).userData.name
        // The empty error panel hides the content panel from the start, so an empty list never
        // flashes before data arrives.
        showError("");
        // The year actually sent comes from the calendar inside buildRequestJson, not from this
        // argument.
        loadSchemePerformance("")
    }

    private fun showError(text: String) {


        val errId: LinearLayout = findViewById<LinearLayout>(ViewIds.errorLayout);
        val completeId: LinearLayout = findViewById<LinearLayout>(ViewIds.contentLayout);

        errId.visibility = View.VISIBLE
        completeId.visibility = View.GONE



        val errText: AppCompatTextView = findViewById<AppCompatTextView>(ViewIds.errorText);
        errText.text = text;
    }

    private fun loadSchemePerformance(year: String) {
        // When offline, only a toast appears; no request is made and the blank error panel stays.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
        } else {
            val request = buildRequestJson(requestCode, year)

            if (AppUtils.isNotBlank(request)) {
                execute(activity!!, progressDialog!!, requestCode, request, object : TypeToken<SchemeResponse>() {}.type, this)
            }
        }
    }

    /**
     * For this screen's code, it fills dealerCode from the stored user's empcode and sets year to
     * the current calendar year as a string. It also saves that year in selectedYear, adds an auth
     * block tagged "getSchemePerformance", and serializes the request with Gson.
     */
    fun buildRequestJson(
        requestCode: Int,
        obj: Any,
    ): String {

        var request: String? = null

        if (requestCode == this.requestCode) {
            val schemeRequest = SchemeRequest()
            val employeedata = UserPreference.getInstance(activity).userData
            schemeRequest.dealerCode = employeedata!!.empcode
            selectedYear = Calendar.getInstance().get(Calendar.YEAR).toString()
            schemeRequest.year = selectedYear
            schemeRequest.authentication = AppUtils.buildAuthRequest(activity, "getSchemePerformance")

            request = AppUtils.getGson().toJson(schemeRequest, object : TypeToken<SchemeRequest>() {}.type)
            AppLogger.debug("request", request)
        }

        return request!!
    }

    override fun onResult(
        response: Any?,
        requestCode: Int,
    ) {
        // This call comes first, so the progress dialog is handled for every result, including the
        // 404 path.
        AppUtils.showDialog(activity, progressDialog, false)

        // A requestCode of 404 is treated as a connection failure and shows the slow-connection
        // text.
        if (requestCode == 404) {
            showError(getString(R.string.slow_connection))
            return
        }

        if (requestCode == this.requestCode) {
            handleResponse(response)
        }
    }

    /**
     * A null res returns with no change to the screen. An exception from the cast or any !!
     * unwrapping falls to the catch, which shows the slow-connection message.
     */
    private fun handleResponse(obj: Any?) {
        try {

            response = obj as SchemeResponse?

            if (response!!.res == null) {
                return
            }

            // Everything below runs only when AppUtils.checkUnauthorized returns true for the
            // status; otherwise the screen is left unchanged.
            if (AppUtils.checkUnauthorized(response?.res!!.status, activity)) {


                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity as Activity)

                }

                AppLogger.error("message: ", response?.res!!.msg)
                AppLogger.error("status: ", response?.res!!.status)

                // Status "1" with at least one invoice shows the list. Status "1" with a null or
                // empty list leaves the current panel as it is. Status "0" shows the server
                // message in the panel and in a toast. Any other status shows the message with a
                // generic toast.
                if (AppUtils.isNotBlank(response!!.res!!.status) && response!!.res!!.status == "1") {

                    if (response!!.invoiceList != null && response!!.invoiceList!!.size > 0) {
                        showContent();
                        invoiceList = response!!.invoiceList
                        // This cast holds because Gson builds an ArrayList for List fields. Any
                        // other list type would throw a ClassCastException and reach the catch.
                        setupRecyclerView(invoiceList as ArrayList<SchemeInvoiceList>)
                    }
                } else if (AppUtils.isNotBlank(response!!.res!!.status) && response!!.res!!.status == "0") {


                    showError(response!!.res!!.msg)
                    UtilityFunctions.showShortThrottledToast(activity, response!!.res!!.msg)
                } else {
                    showError(response!!.res!!.msg)
                    UtilityFunctions.showShortThrottledToast(activity!!, activity!!.getString(R.string.some_thing_went_wrong))
                }
            }
        } catch (exception: Exception) {
            // Every branch only prints the stack trace; the panel then shows the same message
            // whatever the exception type.
            when (exception) {
                is UnknownHostException -> exception.printStackTrace()
                is cz.msebera.android.httpclient.client.ClientProtocolException -> exception.printStackTrace()
                is cz.msebera.android.httpclient.conn.ConnectTimeoutException -> exception.printStackTrace()
                is SocketException -> exception.printStackTrace()
                is SocketTimeoutException -> exception.printStackTrace()
                is InterruptedException -> exception.printStackTrace()
                is UnsupportedEncodingException -> exception.printStackTrace()
                else -> exception.printStackTrace()
            }

            showError(activity!!.getString(R.string.slow_connection));
        }
    }

    /**
     * The adapter gets the data both through its constructor and through setInvoices. Setting the
     * listener makes item clicks call back into this activity as SchemeClickListener.
     */
    private fun setupRecyclerView(data: ArrayList<SchemeInvoiceList>) {

        adapter = InvoiceSchemeAdapter(activity!!, data)
        adapter!!.setInvoices(data)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(ViewIds.schemeRecyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.schemeRecyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.schemeRecyclerView).isNestedScrollingEnabled = false
        adapter!!.setListener(this)
    }


    /**
     * This is the reverse of showError; the error text is left as it was.
     */
    private fun showContent() {
        val errId: LinearLayout = findViewById<LinearLayout>(ViewIds.errorLayout);
        val completeId: LinearLayout = findViewById<LinearLayout>(ViewIds.contentLayout);

        errId.visibility = View.GONE
        completeId.visibility = View.VISIBLE

    }
}
