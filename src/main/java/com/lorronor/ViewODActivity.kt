/*
 * Shows the signed-in user's on-duty entries for one month and lets the user pick another month or
 * open an entry read-only. initViews creates the request and the progress dialog, sets the label
 * from the current month, starts loadOdList, and then attaches the adapter to a shared mutable
 * list. loadOdList serialises an OdMonthRequest through buildRequestJson and sends it with
 * execute. onResult receives the parsed OdListResponse and either fills the list or shows the
 * server message. Picking a month in the dialog, or a finished result from the detail screen,
 * recomputes the label and reloads.
 */
package com.lorronor

import android.annotation.SuppressLint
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
import com.base.ToolbarBaseActivity
import app.checkin.ApiEndpoints
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import app.network.ResponseCallback
import com.lorronor.adapter.OdListAdapter
import com.lorronor.adapter.OnLeaveClickListener
import com.lorronor.model.OdMonthRequest
import com.lorronor.model.ViewODDetail
import com.lorronor.model.OdListResponse
import com.cyrenex.NetworkRequest
import com.quametec.MonthYearDialog
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.Constant
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.text.DateFormatSymbols
import java.util.Calendar

class ViewODActivity : ToolbarBaseActivity(), ResponseCallback, NetworkRequest,
    OnLeaveClickListener {
    private var activity: Activity? = null
    private var progressDialog: AlertDialog? = null
    private var request: OdMonthRequest? = null
    private var odList: MutableList<ViewODDetail>? = null
    private var adapter: OdListAdapter? = null
    private var response: OdListResponse? = null
    private var menuItem: MenuItem? = null
    /**
     * Tags the list call so that onResult can match the response to it.
     */
    private val viewRequestCode = 1023
    /**
     * Month number as text and year chosen in the dialog. When both are blank,
     * updateMonthYearLabel uses the current month instead.
     */
    private var selectedMonth = ""
    private var selectedYear = ""
    /**
     * Short month name, a space, then the year. It is sent as the request month and shown above
     * the list.
     */
    private var monthYearLabel = ""


    override fun initViews() {
        // Activity and request initialisation....
        activity = this@ViewODActivity
        request = OdMonthRequest()
        // Progress dialog initialisation....
        progressDialog = AppUtils.createProgressDialog(this@ViewODActivity)
        progressDialog!!.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)

        // Month - Year label initialisation....
        updateMonthYearLabel()
        // Fetch on-duty list....
        loadOdList()

        // Initialise recyclerView....
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this@ViewODActivity)
        // The adapter holds this same list instance. showOdList changes its contents in place
        // instead of replacing it, so notifyDataSetChanged sees the new rows.
        odList = ArrayList()
        adapter = OdListAdapter(activity!!, odList!!, this@ViewODActivity)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.recycler_activity
    }

    /**
     * Builds monthYearLabel from selectedMonth and selectedYear. Calendar.MONTH is zero-based, so
     * the code adds one and later subtracts one to index shortMonths. Example: a month value of
     * "3" reads shortMonths[2], the locale's short name of the third month.
     */
    private fun updateMonthYearLabel() {
        val calendar: Calendar = Calendar.getInstance()
        var month = ""
        var year = ""
        if (AppUtils.isBlank(selectedMonth) && AppUtils.isBlank(selectedYear)) {
            month = (calendar.get(Calendar.MONTH) + 1).toString()
            year = calendar.get(Calendar.YEAR).toString()
            month = DateFormatSymbols().shortMonths[month.toInt() - 1]
        } else {
            month = selectedMonth
            year = selectedYear
            month = DateFormatSymbols().shortMonths[month.toInt() - 1]
            // Passing the year through Int drops leading zeros, so "02024" becomes "2024".
            year = year.toInt().toString()
        }
        monthYearLabel = "$month $year"
    }


    /**
     * Hides the month header and the list and shows msg in their place. The rows already in the
     * shared list are left as they were.
     */
    private fun showEmptyMessage(msg: String) {
        findViewById<TextView>(R.id.tvMonthYear).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        findViewById<TextView>(R.id.tvEmptyMessage).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvEmptyMessage).text = msg
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Sets visibility for header and list only. onResult sets the header text to monthYearLabel
     * just before calling this.
     */
    @SuppressLint("SetTextI18n")
    private fun showOdList(list: List<ViewODDetail>) {
        odList!!.clear()
        odList!!.addAll(list)
        findViewById<TextView>(R.id.tvMonthYear).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvEmptyMessage).visibility = View.GONE
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Without internet, only a toast is shown and nothing is sent. A blank result from
     * buildRequestJson also sends nothing.
     */
    private fun loadOdList() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
        } else {
            val rspCode = viewRequestCode
            val jsonRequest = buildRequestJson(rspCode, 0)

            if (AppUtils.isNotBlank(jsonRequest)) {
                val type = object : TypeToken<OdListResponse>() {}.type
                // This activity is passed as the callback, so the parsed OdListResponse arrives in
                // onResult tagged with rspCode.
                execute(activity!!, progressDialog!!, rspCode, jsonRequest, type, this)
            }
        }
    }

    /**
     * For the list code, fills the shared request with auth data, the current label and the user's
     * employee code, then serialises it. Any other code returns an empty string, and so does any
     * exception. loadOdList treats an empty string as nothing to send. The model argument is not
     * read.
     */
    fun buildRequestJson(reqCode: Int, model: Any): String {
        var jsonRequest = ""

        when (reqCode) {
            viewRequestCode -> {
                try {
                    request!!.setAuthentication(
                        AppUtils.buildAuthRequest(activity, ApiEndpoints.viewOD))
                    // The month is sent as the display label, so updateMonthYearLabel must run
                    // before each request.
                    request!!.setMonth(monthYearLabel)
                    request!!.userId = UserPreference.getInstance(this@ViewODActivity).userData.empcode


                    jsonRequest = AppUtils.gson.toJson(request, object : TypeToken<OdMonthRequest>() {}.type)
                } catch (ex: Exception) {
                    ex.printStackTrace()

                    return ""
                }
            }
        }

        return jsonRequest
    }

    /**
     * Opens the entry in the apply screen in read-only mode, together with its list position.
     * onActivityResult does not check request code 206 and reloads on any finishing result.
     */
    override fun onLeaveClick(model: ViewODDetail, position: Int) {
        AppLogger.d("test", "" + position)
        Intent(activity, ApplyOnDutyActivity::class.java).apply {
            putExtra("extra_data", model)
            putExtra("position", position)
            putExtra("isReadMode", true)

            startActivityForResult(this, 206)
        }
    }

    /**
     * These setters only store the values. Label and list change only after updateMonthYearLabel
     * and loadOdList run.
     */
    fun updateSelectedMonth(value: String) {
        selectedMonth = value
    }

    fun updateSelectedYear(value: String) {
        selectedYear = value
    }

    /**
     * Calls showDialog with false before anything else. It returns early on code 404 or when the
     * response has no res block.
     */
    @SuppressLint("SetTextI18n")
    override fun onResult(responseDto: Any?, rspCode: Int) {
        AppUtils.showDialog(activity, progressDialog, false)

        if (rspCode == 404) {
            return
        }

        var msg = ""

        when (rspCode) {
            viewRequestCode -> {
                response = responseDto as OdListResponse?

                if (response?.res == null) {
                    return
                }

                // Status handling runs only when checkUnauthorized returns true. A token close to
                // expiry is refreshed before the status is read.
                if (AppUtils.checkUnauthorized(response!!.res.status, activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity))
                        AppUtils.refreshToken(activity as Activity)

                    val baseModel = response!!.res
                    msg = baseModel.msg

                    when {
                        // Status "1" with rows shows them under the label. Status "1" with no
                        // rows, and status "0", both show the server message as the empty text
                        // plus a toast. Any other status shows the message with a generic toast.
                        AppUtils.isNotBlank(baseModel.status) && baseModel.status.equals("1", true) -> {
                            if (response!!.odList != null && response!!.odList!!.isNotEmpty()) {
                                findViewById<TextView>(R.id.tvMonthYear).text= monthYearLabel
                                showOdList(response!!.odList!!)
                            } else {
                                showEmptyMessage(msg)
                                UtilityFunctions.showShortThrottledToast(activity, msg)
                            }
                        }
                        AppUtils.isNotBlank(baseModel.status) && baseModel.status.equals("0", true) -> {
                            showEmptyMessage(msg)
                            UtilityFunctions.showShortThrottledToast(activity, msg)
                        }
                        else -> {
                            showEmptyMessage(response!!.res.msg)
                            UtilityFunctions.showShortThrottledToast(
                                activity,
                                "Something went wrong Please try again after few minutes"
                            )
                        }
                    }


                }
            }

        }
    }

    /**
     * Reloads whenever the child finishes with ACTIVITY_RESULT_FINISH, whatever the request code,
     * and keeps the month already selected.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Constant.ACTIVITY_RESULT_FINISH) {
            updateMonthYearLabel()
            loadOdList()
        }
    }

    /**
     * Reuses the first item of the inflated menu as the calendar picker, with a new title and
     * icon.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_edit_retailer, menu)
        menuItem = menu.getItem(0)
        menuItem!!.title = getString(R.string.label_select_date)
        menuItem!!.setIcon(R.drawable.icon_calendar_small)
        menuItem!!.isVisible = true
        return true
    }

    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.razorpay.R.id.home -> {
                // The dialog opens with the current choice preselected. On selection it stores
                // month and year, rebuilds the label and reloads the list.
                val dialog: Dialog = MonthYearDialog(
                    activity!!,
                    selectedMonth,
                    selectedYear,
                    object : MonthYearDialog.MonthYearSelectedListener {
                        override fun onSelected(month: String, year: String) {
                            updateSelectedMonth(month)
                            updateSelectedYear(year)
                            updateMonthYearLabel()
                            loadOdList()
                        }
                    })
                // An exception from show is caught and printed, so a failed show leaves the screen
                // unchanged.
                try {
                    dialog.show()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        // The base class still receives every item, including the picker item handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.view_on_duty_status)
    }
}
