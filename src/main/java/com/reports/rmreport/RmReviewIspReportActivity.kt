/*
 * Shows a monthly report of ISP staff rows grouped under ASM entries, fetched from the server for
 * the chosen month and year. initViews sets defaults and starts fetchReport, which turns
 * RMReviewRequestModel into JSON through buildRequestJson and sends it with this activity as
 * callback. onResult then fills asmList, with a made-up "ALL" entry first, and flattens each ASM's
 * ispSales into ispList for the RecyclerView. The spinner adapter and the RecyclerView adapter are
 * built once around those two lists, so later responses change the lists in place and call
 * notifyDataSetChanged. Picking an ASM in the spinner narrows the table to that ASM's rows, and
 * the calendar menu item changes selectedMonth and selectedYear and fetches again.
 */
package com.reports.rmreport

import android.app.Activity
import android.app.Dialog
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.ToolbarBaseActivity
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.cyrenex.NetworkRequest
import com.reports.rmreport.adapter.AsmReviewAdapter
import com.reports.rmreport.adapter.IspReviewAdapter
import com.reports.rmreport.model.ASMReviewListModel
import com.reports.rmreport.model.ISPReviewModel
import com.reports.rmreport.model.RMReviewReportModel
import com.reports.rmreport.model.RMReviewRequestModel
import com.quametec.MonthYearDialog
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import app.checkin.ApiEndpoints
import app.network.ResponseCallback
import app.listener.ItemClickListener
import androidx.appcompat.app.AlertDialog
import java.text.DateFormatSymbols
import java.util.Calendar

class RmReviewIspReportActivity : ToolbarBaseActivity(), AdapterView.OnItemSelectedListener,
    View.OnTouchListener, ItemClickListener, ResponseCallback, NetworkRequest {

    /**
     * Request code passed to sendRequest and buildRequestJson and matched again in onResult, so a
     * response carrying any other code is ignored.
     */
    private val requestId = 1044
    private lateinit var activity: Activity

    private lateinit var progressDialog: AlertDialog
    /**
     * Set by onTouch and consumed by onItemSelected, so selections the spinner fires without a
     * touch, such as setSelection(0) during setup, are ignored and only a user's touch rebinds the
     * table.
     */
    private var touched = false

    private lateinit var calendarItem: MenuItem
    private lateinit var requestModel: RMReviewRequestModel
    /**
     * Reused as the "ALL" first entry of asmList on every response; bindAsmData adds the same
     * instance again after each clear.
     */
    private lateinit var asmModel: ASMReviewListModel
    private lateinit var ispAdapter: IspReviewAdapter
    private lateinit var asmAdapter: AsmReviewAdapter

    private lateinit var ispList: ArrayList<ISPReviewModel>
    private lateinit var asmList: ArrayList<ASMReviewListModel>

    /**
     * Month is held as text from 1 to 12 and year as text; blank means unset. updateDateHeader
     * fills both from the clock when both are blank, and buildRequestJson sends them as they are.
     */
    private var selectedMonth = ""
    private var selectedYear = ""

    fun setSelectedMonth(monthSelected: String) {
        selectedMonth = monthSelected
    }

    fun setSelectedYear(yearSelected: String) {
        selectedYear = yearSelected
    }

    /**
     * Month is 1-based here, so month - 1 indexes the default-locale month names: selectedMonth
     * "3" gives index 2, the third month's name. Calendar.MONTH is 0-based, hence the + 1 in the
     * fallback.
     */
    private fun updateDateHeader() {
        val calendar: Calendar = Calendar.getInstance()
        var month: Int
        val year: Int
        val dateFormatSymbols = DateFormatSymbols()
        val monthName: String?
        var yearName: String? = null
        // Parses the stored pair when at least one of them is non-blank; only when both are blank
        // does it fall back to the device clock.
        if (!(AppUtils.isBlank(selectedMonth!!) && AppUtils.isBlank(selectedYear!!))) {
            month = selectedMonth.toInt()
            year = selectedYear.toInt()
            monthName = dateFormatSymbols.getMonths()[month - 1]
            yearName = year.toString()
        } else {
            month = calendar.get(Calendar.MONTH) + 1
            year = calendar.get(Calendar.YEAR)
            monthName = dateFormatSymbols.getMonths()[month - 1]
            yearName = year.toString()
            // Writing the defaults back means the first request from initViews carries the current
            // month and year rather than blanks.
            setSelectedMonth(month.toString())
            setSelectedYear(yearName)
        }
        findViewById<AppCompatTextView>(ViewIds.monthYearText).setText("$monthName , $yearName")
    }

    /**
     * Hides the table, shows the empty panel with the server's message as its text, and notifies
     * the ISP adapter; ispList keeps its current contents.
     */
    private fun showEmptyMessage(status: String?) {
        findViewById<LinearLayout>(ViewIds.contentLayout).setVisibility(View.GONE)
        findViewById<LinearLayout>(ViewIds.emptyLayout).setVisibility(View.VISIBLE)
        findViewById<AppCompatTextView>(ViewIds.emptyMessageText).setVisibility(View.VISIBLE)
        findViewById<AppCompatTextView>(ViewIds.emptyMessageText)?.setText(status)
        ispAdapter.notifyDataSetChanged()
    }

    /**
     * Without a connection it only shows a toast and sends nothing. An empty string from
     * buildRequestJson is skipped as well, so no request goes out in that case.
     */
    private fun fetchReport() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(
                activity,
                getString(R.string.network_error_1)
            )
            return
        }
        val requestString = buildRequestJson(requestId, 0)
        if (AppUtils.isNotBlank(requestString)) {
            // The type token tells sendRequest to parse the reply into RMReviewReportModel, which
            // onResult then casts back.
            val reportToken = object : TypeToken<RMReviewReportModel>() {}.getType()
            sendRequest(activity, progressDialog, requestId, requestString, reportToken, this)
        }
    }

    /**
     * Hides the progress dialog and shows a throttled generic error toast.
     */
    fun onRequestFailed() {
        AppUtils.showDialog(activity, progressDialog, false)
        UtilityFunctions.showShortThrottledToast(
            activity,
            getString(R.string.some_thing_went_wrong)
        )
    }

    /**
     * Hides the progress dialog first on every path. A null report or null res ends without any
     * message. Content is handled only when AppUtils.checkUnauthorized returns true: status "1"
     * with ASM rows refreshes the date header and binds, "1" without rows shows the empty panel
     * and a toast, "0" toasts the message and still binds any rows, and any other status shows a
     * generic toast.
     */
    override fun onResult(data: Any?, requestCode: Int) {
        AppUtils.showDialog(activity, progressDialog, false)
        // not found
        if (requestCode == 404) {
            return
        }
        if (requestCode == requestId) {
            val rmReport = data as RMReviewReportModel? ?: return
            val response = rmReport!!.res
            if (response == null) {
                return
            }
            if (AppUtils.checkUnauthorized(response.status, activity)) {
                // The token refresh runs alongside the status handling below, not instead of it.
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity)
                }
                if (AppUtils.isNotBlank(response.status)
                    && response.status.equals("1", ignoreCase = true)
                ) {
                    val asmLists = rmReport.asm
                    if (asmLists != null && asmLists.size > 0) {
                        updateDateHeader()
                        bindAsmData(asmLists)
                    } else {
                        showEmptyMessage(response.msg)
                        UtilityFunctions.showShortThrottledToast(
                            activity,
                            response.msg
                        )
                    }
                } else if (AppUtils.isNotBlank(response.status)
                    && response.status.equals("0", ignoreCase = true)
                ) {
                    UtilityFunctions.showShortThrottledToast(
                        activity,
                        response.msg
                    )
                    val asmLists = rmReport.asm
                    if (asmLists != null && asmLists.size > 0) {
                        bindAsmData(asmLists)
                    } else {
                        findViewById<LinearLayout>(ViewIds.contentLayout).visibility = View.GONE
                        showEmptyMessage(response.msg)
                    }
                } else {
                    UtilityFunctions.showShortThrottledToast(
                        activity,
                        "Something went wrong Please try again after few minutes"
                    )
                }
            }
        }
    }

    /**
     * Rebuilds asmList as "ALL" followed by the server's ASMs, for example [ALL, A, B].
     * mergeAsmIntoIsp then fills the table with every ISP row before the spinner adapter is
     * notified, so after each fetch the table starts on the combined view.
     */
    private fun bindAsmData(asmLists: List<ASMReviewListModel>) {
        asmList.clear()
        asmModel.asmEmpcode = "ALL"
        asmModel.asmName = "ALL"
        asmList.add(asmModel)
        asmList.addAll(asmLists)

        mergeAsmIntoIsp(asmList)

        findViewById<LinearLayout>(ViewIds.contentLayout).setVisibility(View.VISIBLE)
        findViewById<RecyclerView>(ViewIds.recyclerView).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(ViewIds.emptyLayout).setVisibility(View.GONE)
        findViewById<AppCompatTextView>(ViewIds.emptyMessageText).setVisibility(View.GONE)
        setTableHeaders()
        asmAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces ispList's contents in place and shows the table; this is the list object handed to
     * the adapter in setupRecycler, and notifyDataSetChanged makes the new rows appear.
     */
    private fun bindIspData(ispLists: List<ISPReviewModel>) {
        ispList.clear()
        ispList.addAll(ispLists)
        findViewById<LinearLayout>(ViewIds.contentLayout).setVisibility(View.VISIBLE)
        findViewById<RecyclerView>(ViewIds.recyclerView).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(ViewIds.emptyLayout).setVisibility(View.GONE)
        findViewById<AppCompatTextView>(ViewIds.emptyMessageText).setVisibility(View.GONE)
        setTableHeaders()
        ispAdapter.notifyDataSetChanged()
    }

    /**
     * Returns early when the view is null, so a missing header view is skipped rather than
     * throwing.
     */
    private fun highlightHeader(view: TextView?) {
        if (view == null) {
            return
        }
        view.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
    }

    // Title text view of one column in the table header row
    private fun headerTitleView(columnId: Int) =
        findViewById<View>(ViewIds.headerLayout).findViewById<View>(ViewIds.headerRow)
            .findViewById<View>(columnId).findViewById<TextView>(ViewIds.headerTitle)

    /**
     * Sets the titles of the nine header columns and colours each with colorPrimary; it is called
     * on every bind, so the headers are set whenever the table is shown.
     */
    private fun setTableHeaders() {
        headerTitleView(ViewIds.asmNameColumn).text = getString(R.string.asm_name)
        headerTitleView(ViewIds.empCodeColumn).text = getString(R.string.isp_emp_code)
        headerTitleView(ViewIds.empNameColumn).text = getString(R.string.isp_emp_name)
        headerTitleView(ViewIds.departmentColumn).text = getString(R.string.asm_department)
        headerTitleView(ViewIds.targetColumn).text = getString(R.string.asm_target)
        headerTitleView(ViewIds.totalSalesColumn).text = getString(R.string.asm_total_sales)
        headerTitleView(ViewIds.pendingColumn).text = getString(R.string.asm_pending)
        headerTitleView(ViewIds.approvedColumn).text = getString(R.string.asm_approved)
        headerTitleView(ViewIds.rejectedColumn).text = getString(R.string.asm_rejected)
        highlightHeader(headerTitleView(ViewIds.asmNameColumn))
        highlightHeader(headerTitleView(ViewIds.empCodeColumn))
        highlightHeader(headerTitleView(ViewIds.empNameColumn))
        highlightHeader(headerTitleView(ViewIds.departmentColumn))
        highlightHeader(headerTitleView(ViewIds.targetColumn))
        highlightHeader(headerTitleView(ViewIds.totalSalesColumn))
        highlightHeader(headerTitleView(ViewIds.pendingColumn))
        highlightHeader(headerTitleView(ViewIds.approvedColumn))
        highlightHeader(headerTitleView(ViewIds.rejectedColumn))
    }

    /**
     * The adapter wraps the asmList instance itself, so the clear and add calls in bindAsmData are
     * what the spinner shows after notifyDataSetChanged. Position 0 starts the spinner on the ALL
     * entry.
     */
    private fun setupSpinner(asm: ArrayList<ASMReviewListModel>) {
        asmAdapter = AsmReviewAdapter(activity, R.layout.spinner_rows, asm)
        // Apply the adapter to the spinner
        findViewById<AppCompatSpinner>(ViewIds.asmSpinner).setAdapter(asmAdapter)
        findViewById<AppCompatSpinner>(ViewIds.asmSpinner).setSelection(0)
    }

    /**
     * Flattens each ASM's ispSales into one list and stamps each ISP row with its parent's
     * asmEmpcode and asmName. Example: [ALL, A with 2 ISPs, B with 1] gives 3 rows, the first two
     * tagged A and the last tagged B. It expects asmList to start with the "ALL" entry, which
     * removeAt(0) drops; an ASM with null ispSales, asmEmpcode or asmName throws on the !!
     * operators.
     */
    private fun mergeAsmIntoIsp(asmList: ArrayList<ASMReviewListModel>) {
        val _item: MutableList<ASMReviewListModel> = arrayListOf()
        val ispMergedList: ArrayList<ISPReviewModel> = arrayListOf()

        _item.addAll(asmList)
        _item.removeAt(0) // remove "ALL" value

        // Collect the ISP rows of every ASM into one list
        var count = 0;
        // The body reads _item[count] rather than cnt; count goes up once per pass, so both name
        // the same element.
        for (cnt in _item) {
            val asm_cnt = _item[count]
            val _subListItem = (asm_cnt.ispSales as ArrayList<ISPReviewModel>?)!!
            val subSize = _subListItem.size
            var index = 0

            // Iterate list
            while (index < subSize) {
                val item = _subListItem[index]

                // add parent data to sub list
                item.asmEmpcode = asm_cnt.asmEmpcode!!
                item.asmName = asm_cnt.asmName!!
                ispMergedList.add(_subListItem[index++])
            }
            count++
        }
        bindIspData(ispMergedList)
    }

    /**
     * Hands ispList to both the constructor and setItems; bindIspData later refills ispList in
     * place. Nested scrolling is turned off for the RecyclerView.
     */
    private fun setupRecycler(ispLists: ArrayList<ISPReviewModel>) {
        ispAdapter = IspReviewAdapter(activity, ispLists)
        ispAdapter.setItems(ispLists)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        findViewById<RecyclerView>(ViewIds.recyclerView).setLayoutManager(linearLayoutManager)
        findViewById<RecyclerView>(ViewIds.recyclerView).setAdapter(ispAdapter)
        findViewById<RecyclerView>(ViewIds.recyclerView).setNestedScrollingEnabled(false)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.isp_sales_report)
    }

    /**
     * Order matters here: updateDateHeader runs before fetchReport, so the first request carries
     * the current month and year. The progress dialog is created non-cancelable.
     */
    override fun initViews() {
        activity = this
        requestModel = RMReviewRequestModel()
        asmModel = ASMReviewListModel()
        progressDialog = AppUtils.createProgressDialog(this)
        progressDialog.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)
        findViewById<LinearLayout>(ViewIds.contentLayout).setVisibility(View.GONE)
        findViewById<RecyclerView>(ViewIds.recyclerView).setVisibility(View.GONE)
        findViewById<LinearLayout>(ViewIds.emptyLayout).setVisibility(View.GONE)
        updateDateHeader()
        asmList = arrayListOf()
        fetchReport()
        ispList = arrayListOf()
        setupSpinner(asmList)
        setupRecycler(ispList)
        // Both listeners are attached after setupSpinner's setSelection(0), and the touch flag
        // gates what onItemSelected does.
        findViewById<AppCompatSpinner>(ViewIds.asmSpinner).setOnTouchListener(this)
        findViewById<AppCompatSpinner>(ViewIds.asmSpinner).onItemSelectedListener = this
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        touched = true
        return false
    }

    /**
     * Acts only after a touch, and clears the flag so one touch allows one rebind. An entry whose
     * asmEmpcode is non-blank and does not contain "ALL" shows just that ASM's ispSales; the ALL
     * entry, or a blank code, rebuilds the full merged list.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (touched) {
            touched = false

            if (AppUtils.isNotBlank(asmList[position].asmEmpcode)
                && !asmList[position].asmEmpcode!!.contains("ALL")
            ) {
                val ispLists = asmList[position].ispSales
                bindIspData(ispLists!!)
                return
            }
            mergeAsmIntoIsp(asmList)
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}

    /**
     * Only requestId produces JSON; any other code, or any exception while filling the model,
     * returns an empty string, which fetchReport treats as nothing to send.
     */
    fun buildRequestJson(requestCode: Int, data: Any): String {
        var jsonRequest = ""
        if (requestCode == requestId) {
            try {
                requestModel.authentication = AppUtils
                    .buildAuthRequest(activity, ApiEndpoints.RMWISEISPVISITSTATUSREPORT)
                // Blank month and year are sent as empty strings.
                requestModel.selectedMonth = if (AppUtils.isBlank(selectedMonth)) "" else selectedMonth
                requestModel.selectedYear = if (AppUtils.isBlank(selectedYear)) "" else selectedYear
                val userData = UserPreference.getInstance(this).userData
                // Throws when no stored user data exists; the catch below then leaves jsonRequest
                // empty.
                requestModel!!.userId = userData!!.empcode
                val requestData = requestModel
                val gson = AppUtils.getGson()
                val requestTokenType = object : TypeToken<RMReviewRequestModel?>() {}.getType()
                jsonRequest = gson.toJson(requestData, requestTokenType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return jsonRequest
    }

    /**
     * Inflates the calendar menu and keeps its first item visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_calender, menu)
        calendarItem = menu.getItem(0)
        calendarItem!!.setVisible(true)
        return true
    }

    /**
     * The calendar item opens MonthYearDialog on the current selection; choosing a month stores it
     * and fetches again. The header text changes only when that response has status "1" with ASM
     * rows. Every item is then also passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.calender -> {
                val callBack: MonthYearDialog.MonthYearSelectedListener =
                    object : MonthYearDialog.MonthYearSelectedListener {
                        override fun onSelected(month: String, year: String) {
                            setSelectedMonth(month)
                            setSelectedYear(year)
                            fetchReport()
                        }
                    }
                val monthDialog: Dialog =
                    MonthYearDialog(activity, selectedMonth, selectedYear, callBack)
                // A failure to show the dialog is only logged.
                try {
                    monthDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rm_isp_sales_report
    }
}
