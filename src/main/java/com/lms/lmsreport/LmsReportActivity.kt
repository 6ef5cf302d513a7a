/*
 * Shows a lead-count report as a table, fetched from the server for an optional date range, with
 * an optional filter by employee name. Loading goes through loadReport, which first serializes a
 * LeadReportRequest through serializeRequest, then clears the shown state through resetFilters,
 * then sends the request. The answer returns through onResult to handleReportResponse. That method
 * fills the header cells and the leads list, appends a totals row, and sets up the employee
 * selector. The fields response, leads, fromDate, toDate and selectedPosition are shared by the
 * handlers. isLms is read from the intent in getLayoutId and then picks the layout, the report
 * name and the extra Rejected column.
 */
package com.lms.lmsreport

import android.app.Activity
import android.app.Dialog
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ResponseCallback
import com.meldeto.SpinnerRowAdapter
import com.base.ToolbarBaseActivity
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.quametec.DateRangeDialog
import com.lms.lmsreport.adapter.LmsReportAdapter
import com.lms.lmsreport.lead.LeadCounts
import com.lms.lmsreport.lead.LeadReportRequest
import com.lms.lmsreport.lead.LeadReportResponse
import com.lms.lmsreport.lead.ReportHeader
import com.utils.AppUtils
import com.utils.RequestSender
import com.utils.ScreenUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.util.Locale

class LmsReportActivity : ToolbarBaseActivity() , RequestSender, ResponseCallback {
    /**
     * Created once in buildEmployeePopup and reused on each later open of the employee list.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Latest parsed server answer; resetFilters sets it back to null, and the employee click
     * handler does nothing while it is null.
     */
    private var response: LeadReportResponse?=null
    /**
     * Date text in dd/MM/yyyy form as given by DateRangeDialog; null or blank means no range,
     * which is sent as an empty string.
     */
    private var fromDate : String? = null
    private var toDate : String? = null
    private lateinit var activity : Activity
    /**
     * Tags the report request and is matched in onResult to route the answer to
     * handleReportResponse.
     */
    private val requestCode=1000
    private lateinit var progressDialog: AlertDialog
    private var isLms : Boolean = false
    private lateinit var adapter: LmsReportAdapter
    /**
     * Server rows followed by one totals row appended in handleReportResponse; filterByEmployee
     * treats the last element as that totals row.
     */
    private var leads : MutableList<LeadCounts> = ArrayList()
    /**
     * Reused buffer for the filtered view, cleared at the start of each filter pass.
     */
    private var filteredleads : MutableList<LeadCounts> = ArrayList()
    /**
     * Column descriptors from the answer; their header text fills the table header cells.
     */
    private var employees : MutableList<ReportHeader> = ArrayList()
    private val spinnerItems = ArrayList<String>()
    /**
     * Index into the selector list, where index 0 is the "all" entry; -1 means nothing picked yet.
     * A previous pick is reapplied after a reload only when it is above 0.
     */
    private var selectedPosition : Int = -1




    /**
     * Empties the table and the stored answer and dates. Because this also nulls fromDate and
     * toDate, loadReport must serialize the request before calling it. keepSearch keeps the date
     * text shown in the search field.
     */
    private fun resetFilters(keepSearch: kotlin.Boolean) {
       adapter.clearItems()
        leads.clear()
        employees.clear()
        response=null
        fromDate= null
        toDate= null
        if(!keepSearch)
        findViewById<EditText>(R.id.searchView).setText("")
        if(AppUtils.isEmployeeW(activity))
            findViewById<AutoCompleteTextView>(R.id.actv_employee).setText(getString(R.string.all))
    }

    // Sums each numeric column of the given rows into a totals row.
    private fun computeTotals(list: MutableList<LeadCounts>): LeadCounts {
        // An empty list is rejected by throwing, so callers must hold at least one row;
        // filterByEmployee skips the call when no row matches.
        if(list.size<1){
            throw NullPointerException()
        }
        // The label goes in userId so the totals row shows it in the first column.
        val total= LeadCounts()
        total.userId=getString(R.string.total)
        var allocated=0
        var waiting=0
        var met=0
        var lost=0
        var success=0
        var rejected = 0
        // Null or non-numeric cells are skipped, so allocated values "3", "x" and "5" over three
        // rows give a total of "8".
        for(i in list) {
            if (i.allocated != null && AppUtils.isNumericString(i.allocated!!)) {
                allocated += i?.allocated?.toInt() ?: 0
            }
            if (i.waiting != null && AppUtils.isNumericString(i.waiting!!)) {
                waiting += i?.waiting?.toInt() ?: 0
            }
            if (i.metCustomer != null && AppUtils.isNumericString(i.metCustomer!!)) {
                met += i?.metCustomer?.toInt() ?: 0
            }
            if (i.lost != null && AppUtils.isNumericString(i.lost!!)) {
                lost += i?.lost?.toInt() ?: 0
            }
            if (i.success != null && AppUtils.isNumericString(i.success!!)) {
                success += i?.success?.toInt() ?: 0
            }
            if (i.rejected != null && AppUtils.isNumericString(i.rejected!!)) {
                rejected += i?.rejected?.toInt() ?: 0
            }
        }
        total.allocated = allocated.toString()
        total.waiting = waiting.toString()
        total.metCustomer = met.toString()
        total.lost = lost.toString()
        total.success = success.toString()
        total.rejected = rejected.toString()
        return total
    }

    /**
     * Full reload that also clears the search text.
     */
    private fun reloadReport() {
        loadReport(false)
    }

    /**
     * If the serialized request is blank, nothing is reset and no request is sent.
     */
    private fun loadReport(keepSearch: Boolean) {
        val jsonstr=serializeRequest(requestCode, 0)
        if(AppUtils.isNotBlank(jsonstr)){
            resetFilters(keepSearch)
            val type= object : TypeToken<LeadReportResponse>() {}.type
            sendRequest(activity, progressDialog,requestCode, jsonstr, type, this)
        }
    }

    private fun setFromDate(date: String) {
        fromDate=date
    }

    private fun setToDate(date: String) {
        toDate=date
    }

    /**
     * Nested scrolling is turned off so the list scrolls with its parent.
     */
    private fun setupRecyclerView() {
        adapter = LmsReportAdapter(activity)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(linearLayoutManager)
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(adapter)
        findViewById<RecyclerView>(R.id.recyclerView).setNestedScrollingEnabled(false)
        adapter.notifyDataSetChanged()
    }


    /**
     * A null view is ignored, so cells missing from the inflated layout are tolerated.
     */
    private fun styleTotalCell(view: TextView?) {
        if (view == null) return
        view.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    /**
     * Sizes the shared PopupWindow to 70% of the screen width on either branch; the width and
     * height set first are then replaced. The height is the measured list height for all items
     * plus 30 pixels. Elevation is set only above Lollipop.
     */
    private fun buildEmployeePopup(activity: Activity, dataAdapter: SpinnerRowAdapter, editText: EditText): PopupWindow {
        val view = LayoutInflater.from(activity).inflate(R.layout.popup, null)
        val display = activity.getWindowManager().getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        val listView = view.findViewById<ListView>(R.id.popuplist)
        if (popupWindow == null) {
            popupWindow = PopupWindow(activity)
        }
        popupWindow!!.setWidth(editText.getWidth())
        popupWindow!!.setHeight(-2)
        popupWindow!!.setFocusable(true)
        val width = ScreenUtils.percentOfScreenWidth(activity, 70.0f).toInt()
        listView!!.setAdapter(dataAdapter)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow!!.setElevation(19.0f)
            popupWindow!!.setWidth(width)
        } else {
            popupWindow!!.setWidth(width)
        }
        var height = UtilityFunctions.getListViewHeight(listView!!, dataAdapter.getItems().size)
        height += 30

        popupWindow!!.setHeight(height)
        popupWindow!!.setBackgroundDrawable(ColorDrawable(-1))
        listView!!.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            popupWindow!!.dismiss()
            // Only a pick made for the employee field applies the filter; selectedPosition is
            // recorded after filtering so a later reload can reapply it.
            if (editText.getId() == findViewById<AutoCompleteTextView>(R.id.actv_employee).getId()) {
                findViewById<AutoCompleteTextView>(R.id.actv_employee).setText(dataAdapter.getItem(position))
                filterByEmployee()
                selectedPosition = position
            }
        })
        popupWindow!!.setContentView(view)
        return popupWindow!!
    }

    /**
     * With "all" selected, the full leads list is shown. Otherwise the rows whose userName
     * contains the selected text are kept, and the last row of leads is replaced by totals of
     * those kept rows. For example, leads [Ann, Bob, Total] with "Ann" selected gives [Ann, total
     * of Ann]. The match is a case-sensitive substring test, so "Ann" also keeps "Anna". When no
     * row matches, the table is empty.
     */
    private fun filterByEmployee() {
        if(findViewById<AutoCompleteTextView>(R.id.actv_employee).getText().toString().equals(getString(R.string.all))){
            adapter.setItems(leads)
            return
        }
        filteredleads.clear()
        var idx=0
        for(i in leads){
            // The last row holds the totals, so it is rebuilt from the filtered rows.
            if(idx==leads.size-1) {
                if(filteredleads.size>0)
                    filteredleads.add(computeTotals(filteredleads))
            }
            else
                if(i.userName.orEmpty().contains(findViewById<AutoCompleteTextView>(R.id.actv_employee).getText().toString())){
                filteredleads.add(i)
            }
            idx++
        }
        adapter.setItems(filteredleads)
    }

    /**
     * Callers must pass this activity's request code; for any other code the string stays null and
     * the final !! throws.
     */
    fun serializeRequest(requestCode: Int, obj: Any): String{
        var jsonstr: String? = null
        if (requestCode == this.requestCode) {
            val sendData= LeadReportRequest()
            // Dates are converted from dd/MM/yyyy to yyyy/MM/dd, so 05/03/2024 is sent as
            // 2024/03/05.
            sendData.fromDate=if(AppUtils.isBlank(fromDate)) "" else UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", fromDate)
            sendData.toDate=if(AppUtils.isBlank(toDate)) "" else UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", toDate)
            val employeedata = UserPreference.getInstance(activity).userData
            // Requires stored user data; its empcode identifies the requester.
            sendData.userId=employeedata!!.empcode
            val reportName=if(isLms) "LMSLeadReport" else "ProspectStatusWiseReport"
            sendData.authentication= AppUtils.buildAuthRequest(activity, reportName)
            val gson = AppUtils.getGson()
            jsonstr = gson.toJson(sendData, object : TypeToken<LeadReportRequest>() {}.type)
        }
        return jsonstr!!
    }

    /**
     * The progress dialog is hidden for every result, before any routing.
     */
    override fun onResult(response: Any?, requestCode: Int) {
        AppUtils.showDialog(activity, progressDialog, false)
        when (requestCode) {
            this.requestCode -> {
                handleReportResponse(response)
            }
            404 -> {
                return
            }
        }
    }

    /**
     * Any exception in here, including a failed cast, is caught and only printed, so the screen
     * keeps whatever was already drawn.
     */
    private fun handleReportResponse(response: Any?) {
        try {
            this.response = response as LeadReportResponse
            // A missing status block or missing userNames ends handling silently.
            if(this.response?.res==null || this.response?.userNames==null)
                return
            // The rest runs only when checkUnauthorized returns true for the status.
            if (AppUtils.checkUnauthorized(response.res!!.status, this)) {
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity)
                }
                if (AppUtils.isNotBlank(response.res!!.status)) {
                    // Status "1" fills the table; "0" shows the server message; any other status
                    // falls through to the generic toast.
                    if (response.res!!.status == "1") {
                        findViewById<TextView>(R.id.textViewTotalUnallocated).setText(if (AppUtils.isNotBlank(response.unassignedCount)) response.unassignedCount else "0")
                        employees=response.leadStatus.orEmpty().toMutableList()
                        val headerData = LeadCounts()
                        headerData.userId=getString(R.string.emp_id)
                        // Each header is matched by lowercase substring, and a later match
                        // overwrites an earlier one. For example, "Met Customer" fills
                        // metCustomer, and "Unallocated" also fills allocated because it contains
                        // "allocated".
                        for(i in employees) {
                            if (AppUtils.isNotBlank(i.header) && i.header!!.lowercase(Locale.getDefault()).contains("allocated")) {
                                headerData.allocated = i.header
                            }
                            if (AppUtils.isNotBlank(i.header) && i.header!!.lowercase(Locale.getDefault()).contains("waiting")) {
                                headerData.waiting = i.header
                            }
                            if (AppUtils.isNotBlank(i.header) && i.header!!.lowercase(Locale.getDefault()).contains("met")) {
                                headerData.metCustomer = i.header
                            }
                            if (AppUtils.isNotBlank(i.header) && i.header!!.lowercase(Locale.getDefault()).contains("lost")) {
                                headerData.lost=i.header
                            }
                            if (AppUtils.isNotBlank(i.header) && i.header!!.lowercase(Locale.getDefault()).contains("success")) {
                                headerData.success = i.header
                            }
                            if (AppUtils.isNotBlank(i.header) && i.header!!.lowercase(Locale.getDefault()).contains("rejected")) {
                                headerData.rejected = i.header
                            }
                        }
                        headerData.total = getString(R.string.total)


                        // Header cells 5 and 6 are not styled here; cell 6 is styled and filled
                        // only for the LMS report below.
                        var col = findViewById<android.view.View>(R.id.lmscell1)
                        styleTotalCell(col.findViewById<TextView>(R.id.lmstextView))
                        col = findViewById<android.view.View>(R.id.lmscell2)
                        styleTotalCell(col.findViewById<TextView>(R.id.lmstextView))
                        col = findViewById<android.view.View>(R.id.lmscell3)
                        styleTotalCell(col.findViewById<TextView>(R.id.lmstextView))
                        col = findViewById<android.view.View>(R.id.lmscell4)
                        styleTotalCell(col.findViewById<TextView>(R.id.lmstextView))
                        col = findViewById<android.view.View>(R.id.lmscell7)
                        styleTotalCell(col.findViewById<TextView>(R.id.lmstextView))
                        col = findViewById<android.view.View>(R.id.lmscell8)
                        styleTotalCell(col.findViewById<TextView>(R.id.lmstextView))
                        col = findViewById<android.view.View>(R.id.lmscell9)
                        styleTotalCell(col.findViewById<TextView>(R.id.lmstextView))
                        if(isLms) {
                            // In the LMS report the Rejected header is fixed text rather than the
                            // server's header.
                            headerData.rejected = "Rejected"
                            col = findViewById<android.view.View>(R.id.lmscell6)
                            styleTotalCell(col.findViewById<TextView>(R.id.lmstextView))
                            findViewById<View>(R.id.lmscell6).findViewById<TextView>(R.id.lmstextView).setText(headerData.rejected)
                        }
                        findViewById<View>(R.id.lmscell1).findViewById<TextView>(R.id.lmstextView).setText(headerData.userId)
                        findViewById<View>(R.id.lmscell2).findViewById<TextView>(R.id.lmstextView).setText(headerData.allocated)
                        findViewById<View>(R.id.lmscell3).findViewById<TextView>(R.id.lmstextView).setText(headerData.waiting)
                        findViewById<View>(R.id.lmscell4).findViewById<TextView>(R.id.lmstextView).setText(headerData.metCustomer)
                        findViewById<View>(R.id.lmscell7).findViewById<TextView>(R.id.lmstextView).setText(headerData.lost)
                        findViewById<View>(R.id.lmscell8).findViewById<TextView>(R.id.lmstextView).setText(headerData.success)
                        findViewById<View>(R.id.lmscell9).findViewById<TextView>(R.id.lmstextView).setText(headerData.total)


                        // The totals row must stay last, because filterByEmployee rebuilds it from
                        // the last position. An empty leadCount list makes computeTotals throw;
                        // the catch then skips the remaining setup.
                        if (response.leadCount != null) {
                            leads.addAll(response.leadCount!!)
                            leads.add(computeTotals(leads))
                            adapter.setItems(leads)
                        } else {
                            leads.clear()
                        }
                        // For these users the selector is shown, and a previous non-"all" pick is
                        // reapplied to the new data. The adapter is built here only to look up the
                        // name at that position.
                        if(AppUtils.isEmployeeW(activity)) {
                            findViewById<LinearLayout>(R.id.employee_layout).setVisibility(View.VISIBLE)
                            if(response.userNames.size<=0)
                                return
                            val list : ArrayList<String> = ArrayList()
                            list.add(getString(R.string.all))
                            list.addAll(response.userNames)
                            val EmployeeadapterObj = SpinnerRowAdapter(activity, R.layout.spinner_rows, list)
                            if(selectedPosition>0) {
                                findViewById<AutoCompleteTextView>(R.id.actv_employee).setText(EmployeeadapterObj.getItem(selectedPosition))
                                filterByEmployee()
                            }
                        }
                        else{
                            // For other users the selector is hidden and shows the first user
                            // name, with no filtering applied.
                            findViewById<LinearLayout>(R.id.employee_layout).setVisibility(View.GONE)
                            val EmployeeadapterObj = SpinnerRowAdapter(activity, R.layout.spinner_rows, response.userNames)
                            findViewById<AutoCompleteTextView>(R.id.actv_employee).setText(EmployeeadapterObj.getItem(0))
                        }
                        return
                    }
                }
                if (AppUtils.isNotBlank(response.res!!.status)) {
                    if (response.res!!.status == "0") {
                        UtilityFunctions.showShortThrottledToast(activity, response.res!!.message)
                        return
                    }
                }
                // Reached for any status other than "1" or "0".
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun getToolbarTitle(): String {
        return getString(R.string.lead_summary)
    }

    /**
     * The progress dialog is created once and reused if initViews runs again. A tap on the search
     * field opens the same date dialog as its container.
     */
    override fun initViews() {
        activity=this
        if(!this::progressDialog.isInitialized){
            progressDialog= AppUtils.createProgressDialog(this)!!
            progressDialog.setCancelable(false)
            AppUtils.showDialog(activity, progressDialog, false)
        }
        setupRecyclerView()
        findViewById<EditText>(R.id.searchView).setOnClickListener {
            findViewById<RelativeLayout>(R.id.dateRangeContainer).performClick()
        }
        findViewById<RelativeLayout>(R.id.dateRangeContainer).setOnClickListener {
            // Null dates become empty strings because the dialog takes non-null values.
            if(fromDate==null)
                fromDate=""
            if(toDate==null)
                toDate=""
            val dialog: Dialog = DateRangeDialog(activity,fromDate!!, toDate!!,object : DateRangeDialog.DateRangeListener {
                    override fun onDatesSelected(fromDate: String, toDate: String) {
                        setFromDate(fromDate)
                        setToDate(toDate)
                        findViewById<EditText>(R.id.searchView).setText(fromDate+" to "+toDate)
                        // Keeps the "from to to" text in the search field while reloading.
                        loadReport(true)
                    }

                    // Clearing the range reloads with empty dates and also clears the search text.
                    override fun onClearAll() {
                        fromDate=""
                        toDate=""
                        reloadReport()
                    }
                })
            try {
                dialog.show()
            }
            catch (e: Exception){
                e.printStackTrace()
            }
        }
        // First load, with no date range.
        reloadReport()
        // The popup lists "all" followed by the names from the latest answer and opens directly
        // under the tapped field.
        if(AppUtils.isEmployeeW(activity)) {
            findViewById<AutoCompleteTextView>(R.id.actv_employee).setOnClickListener { v ->
                if (response == null)
                    return@setOnClickListener
                if (response!!.userNames == null)
                    return@setOnClickListener
                spinnerItems.clear()
                spinnerItems.add(getString(R.string.all))
                spinnerItems.addAll(response!!.userNames)
                if (spinnerItems.size <= 0)
                    return@setOnClickListener
                val EmployeeadapterObj = SpinnerRowAdapter(activity, R.layout.spinner_rows, spinnerItems)
                buildEmployeePopup(
                    activity, EmployeeadapterObj,
                    findViewById<AutoCompleteTextView>(R.id.actv_employee)
                ).showAsDropDown(v, 0, 0)
            }
        }
        else{
            // Other users cannot open the employee selector.
            findViewById<AutoCompleteTextView>(R.id.actv_employee).setEnabled(false)
        }
    }

    /**
     * isLms changes only when the IS_LMS extra is present; otherwise it keeps its current value,
     * false by default.
     */
    override fun getLayoutId(): Int {
         if(intent.hasExtra("IS_LMS"))
             isLms=intent.getBooleanExtra("IS_LMS", false)
        if(isLms)
            return R.layout.activity_lms_report
        else return R.layout.activity_prospect_report
    }
}
