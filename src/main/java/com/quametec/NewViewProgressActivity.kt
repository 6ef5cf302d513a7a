/*
 * Fetches a dealer's target, purchase and sales figures for the current year and shows them as a
 * quarterly table with two header rows and a totals row. initViews shows a non-cancelable progress
 * dialog, hides the table rows and calls loadProgress, which serialises a DealerYearRequest and
 * hands it to sendRequest with this activity as the callback. The reply reaches onResult, which
 * passes it to handleResponse. On status "1", handleResponse writes the column titles, turns the
 * first product's quarterly data into list rows through bindGroups, then writes the totals through
 * fillTotalRow. The three total fields are shared by bindGroups and fillTotalRow, so bindGroups
 * must run first.
 */
package com.quametec

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.ToolbarBaseActivity
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.model.Employeedata
import com.quametec.adapter.TargetPerformanceAdapter
import com.quametec.request.DealerYearRequest
import com.quametec.response.MonthlySales
import com.quametec.response.TargetPerformanceResponse
import com.quametec.response.ProductAchievement
import com.quametec.response.QuarterlyAchievement
import com.quametec.response.QuinStringHolder
import com.quametec.response.SummaryStats
import com.quametec.response.TableHeader
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.RequestSender
import com.utils.UserPreference
import com.utils.UtilityFunctions
import app.checkin.ApiEndpoints
import app.network.ResponseCallback
import java.util.Calendar

class NewViewProgressActivity : ToolbarBaseActivity(), RequestSender, ResponseCallback {
    private var activity: Activity? = null
    private var progressDialog: AlertDialog? = null
    private var response: TargetPerformanceResponse? = null
    private var adapter: TargetPerformanceAdapter? = null
    /**
     * Running sums written by bindGroups and read by fillTotalRow: totalRight holds sales,
     * totalMiddle purchases and totalLeft targets. They start at 0 and nothing here resets them,
     * so each bindGroups call adds to the earlier sums.
     */
    private var totalRight = 0
    private var totalMiddle = 0
    private var totalLeft = 0

    /**
     * Tags the progress request. buildRequestBody builds a body only for this code, and onResult
     * routes only replies with this code to handleResponse.
     */
    private val requestCode = 2114
    /**
     * Set from the response's table headers and product-wise achievements in handleResponse. Only
     * the first entry of sections is ever displayed.
     */
    private var summaryEntries: List<TableHeader>? = ArrayList()
    private val months: MutableList<String?> = ArrayList()
    private var sections: ArrayList<ProductAchievement?>? = ArrayList()
    private val quarters: MutableList<String?> = ArrayList()
    private val monthly: MutableList<MonthlySales?> = ArrayList()

    override fun getLayoutId(): Int =
        R.layout.activity_new_view_progress

    override fun getToolbarTitle(): String =
        getString(R.string.view_progress)

    override fun initViews() {
        this.activity = this
        // The dialog is built only when none exists, so a repeated initViews skips both the
        // creation and the showDialog call.
        if (progressDialog == null) {
            progressDialog = AppUtils.createProgressDialog(this)
            progressDialog!!.setCancelable(false)
            AppUtils.showDialog(this.activity, progressDialog, false)
        }

        // Both table rows stay hidden until showContent runs for a status "1" reply.
        findViewById<android.view.View>(R.id.layoutHeaderRow).visibility = android.view.View.GONE
        findViewById<android.view.View>(R.id.layoutTotalRow).visibility = android.view.View.GONE
        loadProgress()
    }

    /**
     * Hides the table rows and shows llMessage with the given text. handleResponse uses it for
     * status "0" and for any other status that is not "1".
     */
    private fun showMessage(message: String) {
        findViewById<android.view.View>(R.id.layoutHeaderRow).visibility = android.view.View.GONE
        findViewById<android.view.View>(R.id.layoutTotalRow).visibility = android.view.View.GONE

        // show error/info message
        val messageContainer = findViewById<LinearLayout>(R.id.llMessage)
        messageContainer.visibility = android.view.View.VISIBLE

        val messageText = findViewById<AppCompatTextView>(R.id.tvMessage)
        messageText.setText(message)
    }

    private fun loadProgress() {
        val req = buildRequestBody(requestCode, 0)
        // If the body is blank nothing is sent, so onResult never runs for this request.
        if (AppUtils.isNotBlank(req)) {
            sendRequest(
                activity!!, progressDialog!!,
                requestCode, req, object : TypeToken<TargetPerformanceResponse>() { }.type, this@NewViewProgressActivity
            )
        }
    }

    override fun onResult(any: Any?, requestCode: Int) {
        // The dialog call runs for every reply, including the 404 code, before any routing by
        // request code.
        AppUtils.showDialog(activity, progressDialog, false)
        if (requestCode == 404) {
            return
        }
        if (requestCode == this.requestCode) {
            handleResponse(any)
        }
    }

    private fun handleResponse(any: Any?) {
        // Any exception in this block is printed and swallowed, leaving the screen in whatever
        // state it had reached. This covers a failed cast, a null dereference and a non-numeric
        // figure in bindGroups.
        try {
            response = any as TargetPerformanceResponse?

            if (response!!.res == null) return

            val status = response!!.res!!.status
            // Everything below runs only when checkUnauthorized returns true for this status.
            // Otherwise the reply is dropped without any message.
            if (AppUtils.checkUnauthorized(status, activity)) {
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    // The refresh happens before the status is read, and the current reply is
                    // still processed.
                    AppUtils.refreshToken(activity as Activity)
                }
                if (AppUtils.isNotBlank(response!!.res!!.status)) {
                    // Status "1" is the success path: the table is filled, and the method returns
                    // before the error branches.
                    if (response!!.res!!.status == "1") {
                        showContent()
                        // A blank dealer code or name still shows the bare label, for example
                        // "Dealer Code: ".
                        findViewById<AppCompatTextView>(R.id.tvDealerCode).text =
                            if (AppUtils.isNotBlank(response!!.dealerCode)) "Dealer Code: " + response!!.dealerCode else "Dealer Code: "
                        findViewById<AppCompatTextView>(R.id.tvDealerName).text =
                            if (AppUtils.isNotBlank(response!!.dealerName)) "Dealer Name: " + response!!.dealerName else "Dealer Name: "
                        summaryEntries = response!!.tableHeaders
                        // The cast requires the product list to be an ArrayList. Any other runtime
                        // type throws, and the catch swallows it.
                        sections = response!!.productWiseAchievements as ArrayList<ProductAchievement?>?

                        if (summaryEntries != null) {
                            // Prepare columns
                            val columns = QuinStringHolder()
                            // Headers are matched against the five fixed names ignoring case, and
                            // each stored title keeps the server's spelling, so "QUARTER" fills
                            // first as "QUARTER". A later duplicate overwrites an earlier match,
                            // and unmatched headers are ignored.
                            for (entry in summaryEntries!!) {
                                if (AppUtils.isNotBlank(entry.header) && entry.header!!.equals(
                                        "Quarter",
                                        true
                                    )
                                ) {
                                    columns.first = entry.header
                                }
                                if (AppUtils.isNotBlank(entry.header) && entry.header!!.equals("Month", true)) {
                                    columns.second = entry.header
                                }
                                if (AppUtils.isNotBlank(entry.header) && entry.header!!.equals("Target", true)) {
                                    columns.third = entry.header
                                }
                                if (AppUtils.isNotBlank(entry.header) && entry.header!!.equals("Purchase", true)) {
                                    columns.fourth = entry.header
                                }
                                if (AppUtils.isNotBlank(entry.header) && entry.header!!.equals("Sale", true)) {
                                    columns.fifth = entry.header
                                }
                            }

                            // Fill both header rows with the column titles
                            fillSummaryRows(columns)

                            // Only the first product section is shown. Its name goes into
                            // tvMessage, whose llMessage container showContent has already hidden.
                            if (sections != null && !sections!!.isEmpty()) {
                                findViewById<AppCompatTextView>(R.id.tvMessage).text = sections!!.get(0)!!.productName
                                bindGroups(sections!!.get(0)!!.achievementData as ArrayList<QuarterlyAchievement?>?)
                                // This call must follow bindGroups because it reads the totals
                                // that bindGroups accumulates.
                                fillTotalRow()
                            }
                        }
                        return
                    }
                }

                // Status "0" shows the server's message both inline and as a throttled toast.
                if (AppUtils.isNotBlank(response!!.res!!.status) && response!!.res!!.status == "0") {
                    showMessage(response!!.res!!.msg)
                    UtilityFunctions.showShortThrottledToast(activity, response!!.res!!.msg)
                    return
                }

                // Any other status shows the server message inline, together with a generic error
                // toast.
                showMessage(response!!.res!!.msg)
                UtilityFunctions.showShortThrottledToast(
                    activity!!, activity!!.getString(R.string.some_thing_went_wrong)
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Builds the JSON body from the stored employee's empcode as the dealer code, the device
     * calendar's current year as a decimal string, and an authentication block for the
     * viewRetailerProgress endpoint. The stored user data must be present. For any other
     * requestCode, json stays null and the final !! throws, so callers must pass this.requestCode.
     */
    fun buildRequestBody(requestCode: Int, obj: Any): String {
        var json: String? = null

        if (requestCode == this.requestCode) {
            val request = DealerYearRequest()
            val employeedata: Employeedata? = UserPreference.getInstance(this.activity).userData
            request.dealerCode = employeedata!!.empcode
            request.year = Calendar.getInstance().get(Calendar.YEAR).toString()
            request.authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.viewRetailerProgress)
            json = AppUtils.gson.toJson(request, object : TypeToken<DealerYearRequest>() { }.type)
            AppLogger.debug("request", json)
        }

        return json!!
    }

    /**
     * Turns each quarter into one SummaryStats row, with stat13 holding the quarter label, and
     * adds that quarter's three monthly figures to the running totals. Once every quarter is
     * processed, it binds the rows to the list.
     */
    private fun bindGroups(monthlyData: ArrayList<QuarterlyAchievement?>?) {
        val rows: ArrayList<SummaryStats?> = ArrayList()

        for (i in monthlyData!!.indices) {
            val monthlyDef = monthlyData[i]!!.monthData as ArrayList<MonthlySales?>?

            val quarter = monthlyData[i]!!.quarter!!
            val row = SummaryStats()
            row.stat13 = quarter

            // Fill month, purchase, sales and target of each month of the quarter
            for (j in monthlyDef!!.indices) {
                // Month index j fills fixed slots: the month name goes to stat(1+j), purchase to
                // stat(4+j), sales to stat(7+j) and target to stat(10+j). Months past index 2 are
                // dropped.
                when (j) {
                    0 -> {
                        row.stat1 = monthlyDef[j]!!.month
                        row.stat4 = monthlyDef[j]!!.purchase
                        row.stat7 = monthlyDef[j]!!.sales
                        row.stat10 = monthlyDef[j]!!.target
                    }

                    1 -> {
                        row.stat2 = monthlyDef[j]!!.month
                        row.stat5 = monthlyDef[j]!!.purchase
                        row.stat8 = monthlyDef[j]!!.sales
                        row.stat11 = monthlyDef[j]!!.target
                    }

                    2 -> {
                        row.stat3 = monthlyDef[j]!!.month
                        row.stat6 = monthlyDef[j]!!.purchase
                        row.stat9 = monthlyDef[j]!!.sales
                        row.stat12 = monthlyDef[j]!!.target
                    }
                }
            }
            // All three months of a quarter must be present, each with an integer string.
            // Otherwise a !! or toInt below throws, and handleResponse's catch stops processing
            // before setupList and fillTotalRow.
            rows.add(row)
            // Running totals of target, purchase and sales over all quarters
            val currentTotal =
                ((row.stat10!!.toInt()) + (row.stat11!!.toInt()) + (row.stat12!!.toInt()))
            // The targets in stat10 to stat12 feed totalLeft. For example, "100", "120" and "130"
            // add 350.
            this.totalLeft += currentTotal

            val currentTotal2 =
                ((row.stat4!!.toInt()) + (row.stat5!!.toInt()) + (row.stat6!!.toInt()))
            // The purchases in stat4 to stat6 feed totalMiddle, which fillTotalRow shows under the
            // Purchase column.
            this.totalMiddle += currentTotal2

            val currentTotal3 =
                ((row.stat7!!.toInt()) + (row.stat8!!.toInt()) + (row.stat9!!.toInt()))
            // The sales in stat7 to stat9 feed totalRight, which fillTotalRow shows under the Sale
            // column.
            this.totalRight += currentTotal3
        }

        // The list is bound only after every quarter has parsed, so a failure in any quarter
        // leaves the list unbound.
        setupList(rows)
    }

    /**
     * Gives a totals-row cell the primary colour at 14sp. A null view, such as a cell with no
     * tvCellValue child, is skipped.
     */
    private fun styleTotalText(textView: TextView?) {
        if (textView == null) {
            return
        }
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    /**
     * Applies the same colour and size to a header cell, and likewise skips a null view.
     */
    private fun styleRowText(row: TextView?) {
        if (row == null) {
            return
        }
        row.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    /**
     * Styles both header rows, layoutHeaderRow and layoutListHeaderRow, and writes the titles into
     * them in the order Quarter, Month, Target, Purchase, Sale. A title the server did not send is
     * null, and the TextView shows empty text for it.
     */
    private fun fillSummaryRows(columns: QuinStringHolder) {
        styleRowText(findViewById<View>(R.id.layoutHeaderRow).findViewById<View>(R.id.cellQuarter).findViewById(R.id.tvCellValue))
        styleRowText(findViewById<View>(R.id.layoutHeaderRow).findViewById<View>(R.id.cellMonth).findViewById(R.id.tvCellValue))
        styleRowText(findViewById<View>(R.id.layoutHeaderRow).findViewById<View>(R.id.cellTarget).findViewById(R.id.tvCellValue))
        styleRowText(findViewById<View>(R.id.layoutHeaderRow).findViewById<View>(R.id.cellPurchase).findViewById(R.id.tvCellValue))
        styleRowText(findViewById<View>(R.id.layoutHeaderRow).findViewById<View>(R.id.cellSale).findViewById(R.id.tvCellValue))
        findViewById<View>(R.id.layoutHeaderRow).findViewById<View>(R.id.cellQuarter).findViewById<TextView>(R.id.tvCellValue)
            .setText(columns.first)
        findViewById<View>(R.id.layoutHeaderRow).findViewById<View>(R.id.cellMonth).findViewById<TextView>(R.id.tvCellValue)
            .setText(columns.second)
        findViewById<View>(R.id.layoutHeaderRow).findViewById<View>(R.id.cellTarget).findViewById<TextView>(R.id.tvCellValue)
            .setText(columns.third)
        findViewById<View>(R.id.layoutHeaderRow).findViewById<View>(R.id.cellPurchase).findViewById<TextView>(R.id.tvCellValue)
            .setText(columns.fourth)
        findViewById<View>(R.id.layoutHeaderRow).findViewById<View>(R.id.cellSale).findViewById<TextView>(R.id.tvCellValue)
            .setText(columns.fifth)
        styleRowText(findViewById<View>(R.id.layoutListHeaderRow).findViewById<View>(R.id.cellQuarter).findViewById(R.id.tvCellValue))
        styleRowText(findViewById<View>(R.id.layoutListHeaderRow).findViewById<View>(R.id.cellMonth).findViewById(R.id.tvCellValue))
        styleRowText(findViewById<View>(R.id.layoutListHeaderRow).findViewById<View>(R.id.cellTarget).findViewById(R.id.tvCellValue))
        styleRowText(findViewById<View>(R.id.layoutListHeaderRow).findViewById<View>(R.id.cellPurchase).findViewById(R.id.tvCellValue))
        // In this row's sale cell, the styled view is tvCellValueAlt, while the title below is
        // written to tvCellValue.
        styleRowText(findViewById<View>(R.id.layoutListHeaderRow).findViewById<View>(R.id.cellSale).findViewById<AppCompatTextView>(R.id.tvCellValueAlt))
        findViewById<View>(R.id.layoutListHeaderRow).findViewById<View>(R.id.cellQuarter).findViewById<TextView>(R.id.tvCellValue)
            .setText(columns.first)
        findViewById<View>(R.id.layoutListHeaderRow).findViewById<View>(R.id.cellMonth).findViewById<TextView>(R.id.tvCellValue)
            .setText(columns.second)
        findViewById<View>(R.id.layoutListHeaderRow).findViewById<View>(R.id.cellTarget).findViewById<TextView>(R.id.tvCellValue)
            .setText(columns.third)
        findViewById<View>(R.id.layoutListHeaderRow).findViewById<View>(R.id.cellPurchase).findViewById<TextView>(R.id.tvCellValue)
            .setText(columns.fourth)
        findViewById<View>(R.id.layoutListHeaderRow).findViewById<View>(R.id.cellSale).findViewById<TextView>(R.id.tvCellValue)
            .setText(columns.fifth)
    }

    /**
     * Styles the totals row, then writes "Total", an empty month cell, and totalLeft, totalMiddle
     * and totalRight under the Target, Purchase and Sale columns.
     */
    private fun fillTotalRow() {
        styleTotalText(
            findViewById<View>(R.id.layoutTotalRow).findViewById<View>(R.id.cellQuarter).findViewById(R.id.tvCellValue)
        )
        styleTotalText(
            findViewById<View>(R.id.layoutTotalRow).findViewById<View>(R.id.cellMonth).findViewById(R.id.tvCellValue)
        )
        styleTotalText(
            findViewById<View>(R.id.layoutTotalRow).findViewById<View>(R.id.cellTarget).findViewById(R.id.tvCellValue)
        )
        styleTotalText(
            findViewById<View>(R.id.layoutTotalRow).findViewById<View>(R.id.cellPurchase).findViewById(R.id.tvCellValue)
        )
        styleTotalText(
            findViewById<View>(R.id.layoutTotalRow).findViewById<View>(R.id.cellSale).findViewById(R.id.tvCellValue)
        )
        findViewById<View>(R.id.layoutTotalRow).findViewById<View>(R.id.cellQuarter).findViewById<TextView>(R.id.tvCellValue)
            .setText("Total")
        findViewById<View>(R.id.layoutTotalRow).findViewById<View>(R.id.cellMonth).findViewById<TextView>(R.id.tvCellValue)
            .setText("")
        findViewById<View>(R.id.layoutTotalRow).findViewById<View>(R.id.cellTarget).findViewById<TextView>(R.id.tvCellValue)
            .setText(this.totalLeft.toString())
        findViewById<View>(R.id.layoutTotalRow).findViewById<View>(R.id.cellPurchase).findViewById<TextView>(R.id.tvCellValue)
            .setText(this.totalMiddle.toString())
        findViewById<View>(R.id.layoutTotalRow).findViewById<View>(R.id.cellSale).findViewById<TextView>(R.id.tvCellValue)
            .setText(this.totalRight.toString())
    }

    /**
     * The unchecked casts hold because bindGroups adds only non-null rows. The same list is given
     * both to the constructor and to setItems.
     */
    private fun setupList(dataList: ArrayList<SummaryStats?>?) {
        adapter = TargetPerformanceAdapter(activity!!, dataList!! as List<SummaryStats>)
        adapter!!.setItems(dataList as MutableList<SummaryStats>?)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(RecyclerView.VERTICAL)

        findViewById<RecyclerView>(R.id.rvProgress).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvProgress).adapter = adapter
        // Nested scrolling is turned off on rvProgress, and then the llProgressList container is
        // made visible.
        findViewById<RecyclerView>(R.id.rvProgress).isNestedScrollingEnabled = false

        val messageContainer = findViewById<LinearLayout>(R.id.llProgressList)
        messageContainer.visibility = android.view.View.VISIBLE
    }

    /**
     * Does the reverse of showMessage: it shows the two table rows and hides the message
     * container.
     */
    private fun showContent() {
        findViewById<android.view.View>(R.id.layoutHeaderRow).visibility = android.view.View.VISIBLE
        findViewById<android.view.View>(R.id.layoutTotalRow).visibility = android.view.View.VISIBLE

        val messageContainer = findViewById<LinearLayout>(R.id.llMessage)
        messageContainer.visibility = android.view.View.GONE
    }
}
