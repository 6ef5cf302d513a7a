/*
 * Shows a monthly table of ISP review rows for the signed-in employee and lets the user pick
 * another month from the toolbar. initViews sets the current month, sends the request through
 * NetworkRequest.execute, then creates the list and adapter. Picking a month stores it and sends
 * again. onResult receives the parsed IspReviewResponse under requestCode and, by its status,
 * shows either the table or the empty panel. selectedMonth and selectedYear are shared state:
 * buildRequestBody reads them for each request, and updateDateLabel turns them into the visible
 * label.
 */
package com.reports.asmreport

import android.app.Activity
import android.app.Dialog
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.ApiEndpoints
import app.common.ui.listener.ItemClickListener
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.cyrenex.NetworkRequest
import com.reports.asmreport.adapter.AsmIspReportAdapter
import com.reports.asmreport.models.IspReviewResponse
import com.reports.rmreport.model.ISPReviewModel
import com.reports.rmreport.model.RMReviewRequestModel
import com.quametec.MonthYearDialog
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.text.DateFormatSymbols
import java.util.Calendar

class ASMReviewIspReportActivity : ToolbarBaseActivity(), ItemClickListener,
    ResponseCallback, NetworkRequest {

    /**
     * Set to this in initViews; the !! uses elsewhere assume initViews ran first.
     */
    private var activity: Activity? = null
    private var progressDialog: AlertDialog? = null
    /**
     * One instance is reused for every request, and buildRequestBody overwrites its fields each
     * time.
     */
    private var requestModel: RMReviewRequestModel? = null
    private var calendarMenuItem: MenuItem? = null
    private var adapter: AsmIspReportAdapter? = null
    /**
     * Backing list handed to the adapter in setupRecyclerView; showReport refills it in place.
     */
    private var ispList: ArrayList<ISPReviewModel>? = null
    /**
     * Tags the report request, so buildRequestBody builds a body only for it and onResult handles
     * only responses carrying it.
     */
    private val requestCode = 1045

    /**
     * The month is kept as a number string, such as "3" for March, and the year as a number string
     * too. Both start empty, which makes updateDateLabel fall back to today.
     */
    private var selectedMonth: String? = ""
    private var selectedYear: String? = ""

    override fun getToolbarTitle(): String = getString(R.string.isp_sales_report)

    override fun getLayoutId(): Int = R.layout.activity_asm_isp_sales_report

    override fun initViews() {
        activity = this
        requestModel = RMReviewRequestModel()
        progressDialog = AppUtils.createProgressDialog(this)
        // Not cancelable, so it can't be dismissed while a request runs; execute shows it and
        // onResult hides it.
        progressDialog!!.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)
        // Must run before fetchReport, because it fills selectedMonth and selectedYear, which
        // buildRequestBody then sends.
        updateDateLabel()
        fetchReport()
        // The list and adapter are created only after the request starts. showReport and
        // showEmptyMessage dereference both, so they rely on the response arriving after this
        // point.
        ispList = arrayListOf()
        setupRecyclerView(ispList!!)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_calender, menu)
        // Takes the first item of menu_calender as the calendar action.
        calendarMenuItem = menu.getItem(0)
        calendarMenuItem!!.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The dialog opens on the stored month and year, which start empty and so are never null.
        // A pick stores both and requests again; the label changes only when a status-1 response
        // with rows arrives.
        if (item.itemId == R.id.calender) {
            val dialog: Dialog = MonthYearDialog(
                activity!!, selectedMonth!!, selectedYear!!,
                object : MonthYearDialog.MonthYearSelectedListener {
                    override fun onSelected(selectedMonth: String, selectedYear: String) {
                        setSelectedMonth(selectedMonth)
                        setSelectedYear(selectedYear)
                        fetchReport()
                    }
                }
            )
            // If show throws, the stack trace is printed and nothing else changes.
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // ===== UI Methods =====
    private fun updateDateLabel() {
        val calendar = Calendar.getInstance()
        val monthName: String
        val yearName: String

        // The default branch runs only when both are blank. Otherwise both must hold integers,
        // with the month from 1 to 12, or toInt or the array index throws.
        if (AppUtils.isBlank(selectedMonth) && AppUtils.isBlank(selectedYear)) {
            // Calendar.MONTH is 0-based: March gives 2, so currentMonth is 3, it is stored as "3",
            // and months[2] gives "March" in an English locale.
            val currentMonth = calendar.get(Calendar.MONTH) + 1
            val currentYear = calendar.get(Calendar.YEAR)
            monthName = DateFormatSymbols().months[currentMonth - 1]
            yearName = currentYear.toString()
            setSelectedMonth(currentMonth.toString())
            setSelectedYear(yearName)
        } else {
            val month = selectedMonth!!.toInt()
            val year = selectedYear!!.toInt()
            monthName = DateFormatSymbols().months[month - 1]
            yearName = year.toString()
        }

        // Reads like "March , " followed by the year, with a space before the comma.
        findViewById<AppCompatTextView>(ViewIds.monthYearText).text = "$monthName , $yearName"
    }

    fun setSelectedMonth(monthSelected: String) { selectedMonth = monthSelected }
    fun setSelectedYear(yearSelected: String) { selectedYear = yearSelected }

    /**
     * ispList is not cleared here, so the last rows stay in it behind the hidden table, and
     * notifyDataSetChanged only redraws them.
     */
    private fun showEmptyMessage(message: String?) {
        val scrollLayout = findViewById<LinearLayout>(ViewIds.reportLayout)
        scrollLayout.setVisibility(View.GONE)
        val emptyLayout = findViewById<LinearLayout>(ViewIds.noDataLayout)
        emptyLayout.visibility = View.VISIBLE
        val emptyTextView = findViewById<AppCompatTextView>(ViewIds.noDataText)
        emptyTextView.setVisibility(View.VISIBLE)
        emptyTextView.text = message
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Refills the list object given to the adapter at setup instead of assigning a new one, then
     * sets the headers and notifies the adapter.
     */
    private fun showReport(list: List<ISPReviewModel>) {
        ispList!!.clear()
        ispList!!.addAll(list)

        val scrollLayout = findViewById<LinearLayout>(ViewIds.reportLayout)
        scrollLayout.setVisibility(View.VISIBLE)

        findViewById<RecyclerView>(ViewIds.reportRecycler).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(ViewIds.noDataLayout).setVisibility(View.GONE)
        findViewById<AppCompatTextView>(ViewIds.noDataText).setVisibility(View.GONE)

        setHeaderLabels()
        adapter!!.notifyDataSetChanged()
    }

    private fun applyPrimaryColor(view: TextView?) {
        if (view == null) return
        view.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
    }

    private fun setupRecyclerView(list: ArrayList<ISPReviewModel>) {
        adapter = AsmIspReportAdapter(activity!!, list).apply { updateList(list) }
        val layoutManager = LinearLayoutManager(this).apply { setOrientation(LinearLayoutManager.VERTICAL) }
        val recyclerView = findViewById<RecyclerView>(ViewIds.reportRecycler)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Turns off nested scrolling, so the recycler doesn't take scroll gestures from an
        // enclosing scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
    }

    private fun setHeaderLabels() {
        // Each of the eight columns is a view holding its own columnTitle TextView, reached
        // through headerLayout and headerRow. The text is set first, then the primary color.
        val headerRow = findViewById<View>(ViewIds.headerLayout).findViewById<View>(ViewIds.headerRow)

        headerRow.findViewById<View>(ViewIds.employeeCodeColumn).findViewById<TextView>(ViewIds.columnTitle).apply { text = getString(R.string.asm_employee_code) }
        headerRow.findViewById<View>(ViewIds.employeeNameColumn).findViewById<TextView>(ViewIds.columnTitle).apply { text = getString(R.string.asm_employee_name) }
        headerRow.findViewById<View>(ViewIds.departmentColumn).findViewById<TextView>(ViewIds.columnTitle).apply { text = getString(R.string.asm_department) }
        headerRow.findViewById<View>(ViewIds.targetColumn).findViewById<TextView>(ViewIds.columnTitle).apply { text = getString(R.string.asm_target) }
        headerRow.findViewById<View>(ViewIds.totalSalesColumn).findViewById<TextView>(ViewIds.columnTitle).apply { text = getString(R.string.asm_total_sales) }
        headerRow.findViewById<View>(ViewIds.pendingColumn).findViewById<TextView>(ViewIds.columnTitle).apply { text = getString(R.string.asm_pending) }
        headerRow.findViewById<View>(ViewIds.approvedColumn).findViewById<TextView>(ViewIds.columnTitle).apply { text = getString(R.string.asm_approved) }
        headerRow.findViewById<View>(ViewIds.rejectedColumn).findViewById<TextView>(ViewIds.columnTitle).apply { text = getString(R.string.asm_rejected) }

        applyPrimaryColor(headerRow.findViewById<View>(ViewIds.employeeCodeColumn).findViewById<TextView>(ViewIds.columnTitle))
        applyPrimaryColor(headerRow.findViewById<View>(ViewIds.employeeNameColumn).findViewById<TextView>(ViewIds.columnTitle))
        applyPrimaryColor(headerRow.findViewById<View>(ViewIds.departmentColumn).findViewById<TextView>(ViewIds.columnTitle))
        applyPrimaryColor(headerRow.findViewById<View>(ViewIds.targetColumn).findViewById<TextView>(ViewIds.columnTitle))
        applyPrimaryColor(headerRow.findViewById<View>(ViewIds.totalSalesColumn).findViewById<TextView>(ViewIds.columnTitle))
        applyPrimaryColor(headerRow.findViewById<View>(ViewIds.pendingColumn).findViewById<TextView>(ViewIds.columnTitle))
        applyPrimaryColor(headerRow.findViewById<View>(ViewIds.approvedColumn).findViewById<TextView>(ViewIds.columnTitle))
        applyPrimaryColor(headerRow.findViewById<View>(ViewIds.rejectedColumn).findViewById<TextView>(ViewIds.columnTitle))
    }

    // ===== Report Logic =====
    fun buildRequestBody(requestId: Int, obj: Any): String {
        // Returns JSON only for requestCode. Any other id gives an empty string, as does any
        // exception, such as the !! failing when UserPreference has no userData. fetchReport sends
        // nothing on an empty result.
        var requestBody = ""
        if (requestId == requestCode) {
            try {
                // Prepare request model
                requestModel!!.authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.asmWiseISPVisitStatusReport)
                // A blank month or year is sent as an empty string.
                requestModel!!.selectedMonth = if (AppUtils.isBlank(selectedMonth)) "" else selectedMonth
                requestModel!!.selectedYear = if (AppUtils.isBlank(selectedYear)) "" else selectedYear
                val employeeCode = UserPreference.getInstance(this).userData!!.empcode
                requestModel!!.userId = employeeCode
                val gson = AppUtils.getGson()
                val type = object : TypeToken<RMReviewRequestModel>() {}.type
                requestBody = gson.toJson(requestModel, type)
                AppLogger.debug("request", requestBody)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
        return requestBody
    }

    /**
     * Hides the progress dialog and shows a throttled generic error toast, leaving the current
     * report on screen.
     */
    fun onFailure() {
        AppUtils.showDialog(activity, progressDialog, false)
        UtilityFunctions.showShortThrottledToast(activity!!, this@ASMReviewIspReportActivity.getString(R.string.some_thing_went_wrong))
    }

    override fun onResult(result: Any?, code: Int) {
        // The dialog is hidden before any check, so every response, 404 and other codes included,
        // ends the loading state.
        AppUtils.showDialog(activity, progressDialog, false)
        if (code == 404) return

        if (code == requestCode) {
            // The cast relies on fetchReport having asked for IspReviewResponse under this code; a
            // null res ends handling silently.
            val response = result as IspReviewResponse
            val res = response.res ?: return

            // Status handling runs only when checkUnauthorized returns true; before that, a token
            // close to expiry is refreshed.
            if (AppUtils.checkUnauthorized(res.status, activity)) {
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity!!)
                }

                when {
                    // Status is compared ignoring case. "1" with rows refreshes the month label
                    // and shows the table; "1" without rows shows res.msg in the empty panel and
                    // as a toast.
                    AppUtils.isNotBlank(res.status) && res.status.equals("1", true) -> {
                        if (!response.isps.isNullOrEmpty()) {
                            updateDateLabel()
                            showReport(response.isps!!)
                        } else {
                            showEmptyMessage(res.msg)
                            UtilityFunctions.showShortThrottledToast(activity, res.msg)
                        }
                    }
                    // In this branch res.msg is toasted every time, yet any returned rows are
                    // still shown; without rows, reportLayout is hidden and the empty panel
                    // appears.
                    AppUtils.isNotBlank(res.status) && res.status.equals("0", true) -> {
                        UtilityFunctions.showShortThrottledToast(activity, res.msg)
                        if (!response.isps.isNullOrEmpty()) {
                            showReport(response.isps!!)
                        } else {
                            findViewById<LinearLayout>(ViewIds.reportLayout).visibility = View.GONE
                            showEmptyMessage(res.msg)
                        }
                    }
                    else -> UtilityFunctions.showShortThrottledToast(activity, "Something went wrong Please try again after few minutes")
                }
            }
        }
    }

    private fun fetchReport() {
        // When offline, it toasts and returns before the progress dialog is shown; execute repeats
        // the same check.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }

        val requestBody = buildRequestBody(requestCode, 0)
        // On a blank body no request goes out and the dialog stays hidden. The TypeToken makes the
        // sender parse the reply as the IspReviewResponse that onResult casts to.
        if (AppUtils.isNotBlank(requestBody)) {
            val baseTypeRes = object : TypeToken<IspReviewResponse>() {}.type
            execute(activity!!, progressDialog!!, requestCode, requestBody, baseTypeRes, this)
        }
    }
}
