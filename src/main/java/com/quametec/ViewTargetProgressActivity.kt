/*
 * Shows a dealer's target progress for one financial year, as an annual summary table, a quarterly
 * list and a month-by-month list. initViews sets up the quarterly list and a blank status view,
 * then requestData builds a JSON body with buildRequestJson and hands it to NetworkRequest.Sender;
 * the reply comes back through onResult into handleResponse, which fills the views.
 * buildRequestJson stores the chosen year in financialYear, and handleResponse later reads it for
 * the "FY" label, so a request must come before any successful bind. The calendar menu item sends
 * a new request for the year the user picks. Tapping a month opens the purchase screen for that
 * month and year.
 */
package com.quametec

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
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
import app.config.ServiceUrls
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.cyrenex.NetworkRequest
import com.quametec.adapter.AchievementAdapter
import com.quametec.adapter.QuarterlyReportAdapter
import com.quametec.request.DealerYearRequest
import com.quametec.response.MonthlyProgressItem
import com.quametec.response.QuadStringHolder
import com.quametec.response.TargetAchievement
import com.quametec.response.StringPair
import com.quametec.response.TableHeader
import com.quametec.response.YearlyProgressDetail
import com.quametec.response.YearlyProgressResponse
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar

/**
 * Serves as its own NetworkRequest sender, as the ResponseCallback for the reply and as the click
 * listener for rows in the monthly list.
 */
class ViewTargetProgressActivity : ToolbarBaseActivity(), NetworkRequest, ResponseCallback,
    AchievementAdapter.AchievementClickListener {

    /**
     * Set to this activity in initViews and dereferenced with !! by the request, adapter and toast
     * code, so it must be assigned before any of them run.
     */
    private var activity: Activity? = null
    /**
     * Created once in initViews and reused for every request, including requests for a year chosen
     * from the menu.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Holds the last parsed reply so handleResponse can read it while binding.
     */
    private var response: YearlyProgressResponse? = null

    private var monthlyAdapter: AchievementAdapter? = null
    private var quarterlyAdapter: QuarterlyReportAdapter? = null

    private var menuItem: MenuItem? = null
    private var financialYear: String? = null
    /**
     * Maps a view id to the View found for it, so repeated lookups of the same id skip
     * findViewById.
     */
    var viewCache: MutableMap<Int, View?> = LinkedHashMap()

    /**
     * Returns the cached view when there is one, otherwise looks it up and caches only a non-null
     * result. An id that is not in the layout is therefore looked up again on every call and
     * returns null.
     */
    fun findCachedView(i: Int): View? {
        var v = viewCache[i]
        if (v == null) {
            v = this.findViewById(i)
            v?.let { viewCache[i] = v }
        }
        return v
    }

    /**
     * Marks this screen's year-progress request. buildRequestJson only builds a body for this
     * code, and onResult only parses replies that carry it.
     */
    private val requestCode = 2114
    override fun getToolbarTitle(): String = this.getString(R.string.view_progress)

    override fun getLayoutId(): Int = R.layout.activity_view_target_progress

    /**
     * Header rows for the annual table and the monthly table, taken from the reply and matched by
     * name in handleResponse.
     */
    private var targetSummaryRows: List<TableHeader>? = ArrayList()
    private var monthQuantityRows: List<TableHeader>? = ArrayList()
    private var yearProgressList: List<YearlyProgressDetail>? = ArrayList()
    /**
     * Backing list for the monthly adapter. onItemClick indexes it by the clicked position, so its
     * order must match the rows shown.
     */
    private var monthlyProgressList: ArrayList<MonthlyProgressItem>? = ArrayList()
    /**
     * Backing list for the quarterly adapter. handleResponse clears and refills it in place, then
     * notifies the adapter made in setupQuarterlyList.
     */
    private var quarterlyReportList: ArrayList<TargetAchievement>? = ArrayList()


    /**
     * Order matters: activity is set first because later steps use it with !!. setupQuarterlyList
     * must run before any reply arrives, because handleResponse calls notifyDataSetChanged on
     * quarterlyAdapter with !!.
     */
    override fun initViews() {
        activity = this@ViewTargetProgressActivity
        // Built only on the first call, so the same dialog is passed to every later sendRequest.
        if (progressDialog == null) {
            progressDialog = AppUtils.createProgressDialog(this)
            progressDialog!!.setCancelable(false)
            AppUtils.showDialog(activity, progressDialog, false)
        }
        setupQuarterlyList()
        // Shows the status area with empty text and hides the content while the first request is
        // pending.
        showStatusMessage("")

        // An empty year makes buildRequestJson work out the current financial year from today's
        // date.
        requestData("")
    }

    /**
     * Switches the screen to status mode: the status layout is shown, and the content layout and
     * lists layout are hidden. showContent does the reverse.
     */
    private fun showStatusMessage(msg: String) {
        val loadingLayout: LinearLayout = findCachedView(ViewIds.statusLayout) as LinearLayout
        loadingLayout.setVisibility(View.VISIBLE)
        val contentLayout: LinearLayout = findCachedView(ViewIds.contentLayout) as LinearLayout
        contentLayout.setVisibility(View.GONE)
        val quarterly = findCachedView(ViewIds.listsLayout) as LinearLayout
        quarterly.visibility = View.GONE
        val status: AppCompatTextView = findCachedView(ViewIds.statusText) as AppCompatTextView
        status.text = msg
    }


    /**
     * With no connection it shows a toast and returns without sending anything, so the screen
     * keeps whatever it showed before.
     */
    private fun requestData(year: String) {

        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(
                activity,
                getString(R.string.network_error_1)
            )
            return
        }
        // A blank year selects the current financial year, otherwise the given year string is
        // used. buildRequestJson also updates financialYear as a side effect.
        val request = buildRequestJson(requestCode, year)
        if (AppUtils.isNotBlank(request)) {
            // ResponseTypeToken tells the sender to parse the reply as YearlyProgressResponse.
            // Passing this as the callback routes the result to onResult.
            sendRequest(activity!!, progressDialog!!, requestCode, request, ResponseTypeToken().type, this)
        }
    }

    /**
     * Any exception thrown while casting or binding is caught at the end and shown as the
     * slow-connection status message. A reply with a null res returns at once and leaves the
     * current view unchanged.
     */
    private fun handleResponse(data: Any?) {

        try {
            response = data as YearlyProgressResponse
            if (response!!.res == null) {
                return
            }
            // Nothing below runs unless AppUtils.checkUnauthorized returns true for the reply
            // status. Before the status is checked, a token refresh is started if
            // AppUtils.isTokenExpiringSoon says so.
            if (AppUtils.checkUnauthorized(response!!.res!!.status, activity)) {
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken((activity)!!)
                }
                AppLogger.error("message: ", response!!.res!!.msg)
                AppLogger.error("status: ", response!!.res!!.status)
                if (AppUtils.isNotBlank(response!!.res!!.status)) {
                    // Status "1" binds everything and returns. Status "0" and any other non-null
                    // status fall through to the status-message paths below.
                    if (response!!.res!!.status == "1") {
                        // Switches to the content view before filling it. The FY label adds one to
                        // the stored start year, so financialYear "2023" shows "FY: 2023 - 2024".
                        // The dealer labels keep their prefix even when the code or name is blank.
                        showContent()
                        (findCachedView(ViewIds.annualTargetTitle) as AppCompatTextView).text =
                            (getString(R.string.label_dealer_annual_target))

                        (findCachedView(ViewIds.quarterTargetTitle) as AppCompatTextView).text =
                            (getString(R.string.label_dealer_quarter_target))
                        (findCachedView(ViewIds.monthWisePurchaseTitle) as AppCompatTextView).text =
                            (getString(R.string.month_wise_purchase_title))

                        (findCachedView(ViewIds.financialYearText) as AppCompatTextView).text = (
                                "FY: " + financialYear + " - " + (financialYear?.toInt()!! + 1))

                        (findCachedView(ViewIds.dealerCodeText) as AppCompatTextView)
                            .text = if (AppUtils.isNotBlank(response!!.dealerCode)) {
                            ("Dealer Code: " + response!!.dealerCode)
                        } else {
                            "Dealer Code: "
                        }

                        (findCachedView(ViewIds.dealerNameText) as AppCompatTextView)
                            .text = if (AppUtils.isNotBlank(response!!.dealerName)) {
                            ("Dealer Name: " + response!!.dealerName)
                        } else {
                            "Dealer Name: "
                        }


                        // Each header is matched by name, ignoring case, into a fixed slot:
                        // Balance Purchase goes to first, Purchase to second, Achieved to third
                        // and Target to fourth. A header that is missing leaves its slot null, and
                        // if a name appears twice the later one wins.
                        targetSummaryRows = response!!.yearlyTableHeaders
                        if (targetSummaryRows != null) {
                            val pack = QuadStringHolder()
                            targetSummaryRows?.forEach { header ->
                                if (AppUtils.isNotBlank(header.header) && header.header!!.equals(
                                        "Target",
                                        ignoreCase = true
                                    )
                                ) {
                                    // Keeps the header text as the server sent it, so "TARGET" is
                                    // shown in upper case even though the match ignored case.
                                    pack.fourth = header.header
                                }
                                if (AppUtils.isNotBlank(header.header) && header.header!!.equals(
                                        "Purchase",
                                        ignoreCase = true
                                    )
                                ) {
                                    pack.second = header.header
                                }
                                if (AppUtils.isNotBlank(header.header) && header.header!!.equals(
                                        "Balance Purchase",
                                        ignoreCase = true
                                    )
                                ) {
                                    pack.first = header.header

                                }
                                if (AppUtils.isNotBlank(header.header) && header.header!!.equals(
                                        "Achieved",
                                        ignoreCase = true
                                    )
                                ) {
                                    pack.third = header.header
                                }
                            }
                            // bindTargetSummary places fourth, second, first and third in columns
                            // one to four. This gives the order Target, Purchase, Balance
                            // Purchase, Achieved, which matches the value row filled below.
                            bindTargetSummary(pack)
                        }

                        // Same name matching for the monthly table: Month goes to first and
                        // Quantity to second, ignoring case.
                        monthQuantityRows = response!!.monthlyTableHeaders
                        if (monthQuantityRows != null) {
                            val pack = StringPair()
                            monthQuantityRows?.forEach { header ->
                                if (AppUtils.isNotBlank(header.header) && header.header!!.equals(
                                        "Month",
                                        ignoreCase = true
                                    )
                                ) {
                                    pack.first = header.header
                                }
                                if (AppUtils.isNotBlank(header.header) && header.header!!.equals(
                                        "Quantity",
                                        ignoreCase = true
                                    )
                                ) {
                                    pack.second = header.header
                                }
                            }
                            bindMonthQuantity(pack)
                        }

                        // Only the first element of yearlyProgress is read. Its target, purchase,
                        // balancePurchase and qualified fill columns one to four of the annual
                        // values row.
                        yearProgressList = response!!.yearlyProgress
                        if (yearProgressList != null) {
                            findCachedView(ViewIds.annualTargetValuesRow)!!.findViewById<View>(ViewIds.columnOne)
                                .findViewById<TextView>(ViewIds.cellText).text = yearProgressList!![0].target
                            findCachedView(ViewIds.annualTargetValuesRow)!!.findViewById<View>(ViewIds.columnTwo)
                                .findViewById<TextView>(ViewIds.cellText).text = yearProgressList!![0].purchase
                            findCachedView(ViewIds.annualTargetValuesRow)!!.findViewById<View>(ViewIds.columnThree)
                                .findViewById<TextView>(ViewIds.cellText).text = yearProgressList!![0].balancePurchase
                            // Of the four annual values, only the balance purchase value is made
                            // bold.
                            findCachedView(ViewIds.annualTargetValuesRow)!!.findViewById<View>(ViewIds.columnThree)
                                .findViewById<TextView>(ViewIds.cellText).setTypeface(Typeface.DEFAULT_BOLD)
                            findCachedView(ViewIds.annualTargetValuesRow)!!.findViewById<View>(ViewIds.columnFour)
                                .findViewById<TextView>(ViewIds.cellText).text = yearProgressList!![0].qualified

                        }
                        // The quarterly section is shown only when the first year entry has a
                        // non-empty quarter report; otherwise it is hidden.
                        if (response!!.yearlyProgress!![0].qtrReport != null && response!!.yearlyProgress!![0].qtrReport!!.size > 0) {
                            val quarterly = findCachedView(ViewIds.quarterlyLayout) as LinearLayout
                            quarterly.visibility = View.VISIBLE
                            (quarterlyReportList)!!.clear()
                            (quarterlyReportList)!!.addAll(response!!.yearlyProgress!![0].qtrReport as ArrayList<TargetAchievement>)
                            // The adapter is notified of the refilled list, and bindQuarterHeader
                            // then writes the fixed string resources into the quarter table header
                            // row.
                            quarterlyAdapter!!.notifyDataSetChanged()
                            bindQuarterHeader()
                        } else {
                            val quarterly = findCachedView(ViewIds.quarterlyLayout) as LinearLayout
                            quarterly.visibility = View.GONE
                        }
                        // The monthly section is shown only when monthly data exists. Unlike the
                        // quarterly list, it gets a new adapter on each reply through
                        // setupMonthlyList.
                        if (response!!.yearlyProgress!![0].monthlyProgress != null && response!!.yearlyProgress!![0].monthlyProgress!!.size > 0) {
                            val quarterly = findCachedView(ViewIds.monthlyLayout) as LinearLayout
                            quarterly.visibility = View.VISIBLE
                            (monthlyProgressList)!!.clear()
                            (monthlyProgressList)!!.addAll(response!!.yearlyProgress!![0].monthlyProgress as ArrayList<MonthlyProgressItem>)
                            setupMonthlyList(monthlyProgressList!!)

                        } else {
                            val quarterly = findCachedView(ViewIds.monthlyLayout) as LinearLayout
                            quarterly.visibility = View.GONE
                        }

                        return
                    }
                }

                // For status "0", the server's message is shown both as the status text and in a
                // throttled toast.
                if (AppUtils.isNotBlank(response!!.res!!.status)) {
                    if (response!!.res!!.status == "0") {
                        showStatusMessage(response!!.res!!.msg!!)
                        UtilityFunctions.showShortThrottledToast(activity, response!!.res!!.msg)
                        return
                    }
                }
                // For any other status, the server's message becomes the status text, but the
                // toast shows the generic error string.
                showStatusMessage(response!!.res!!.msg!!)
                UtilityFunctions.showShortThrottledToast(activity, activity!!.getString(R.string.some_thing_went_wrong))

            }
        } catch (e: Exception) {
            // Every branch here only prints the stack trace; all exception types end in the same
            // slow-connection message below.
            if (e is UnknownHostException) {
                e.printStackTrace()
            } else if (e is cz.msebera.android.httpclient.client.ClientProtocolException) {
                e.printStackTrace()
            } else if (e is cz.msebera.android.httpclient.conn.ConnectTimeoutException) {
                e.printStackTrace()
            } else if (e is SocketException) {
                e.printStackTrace()
            } else if (e is SocketTimeoutException) {
                e.printStackTrace()
            } else if (e is InterruptedException) {
                e.printStackTrace()
            } else if (e is UnsupportedEncodingException) {
                e.printStackTrace()
            } else {
                e.printStackTrace()

            }

            showStatusMessage(activity!!.getString(R.string.slow_connection))
        }
    }


    /**
     * Builds the quarterly adapter on quarterlyReportList and attaches it with a vertical
     * LinearLayoutManager. Nested scrolling is turned off so the list scrolls with its parent
     * instead of on its own.
     */
    private fun setupQuarterlyList() {
        quarterlyAdapter = QuarterlyReportAdapter(activity!!, quarterlyReportList)
        quarterlyAdapter!!.setReports(quarterlyReportList)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        (findCachedView(ViewIds.quarterlyRecycler) as RecyclerView).setLayoutManager(layoutManager)
        (findCachedView(ViewIds.quarterlyRecycler) as RecyclerView).adapter = quarterlyAdapter
        (findCachedView(ViewIds.quarterlyRecycler) as RecyclerView).isNestedScrollingEnabled = false
        val quarterly = findCachedView(ViewIds.listsLayout) as LinearLayout
        quarterly.visibility = View.VISIBLE
    }

    /**
     * Gives a header cell the primary colour and 14sp text, and does nothing when the cell is
     * null.
     */
    private fun styleHeaderText(textView: TextView?) {
        if (textView == null) return
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    /**
     * Styles the four header cells of the annual table and writes the packed header names into
     * them in Target, Purchase, Balance Purchase, Achieved order.
     */
    private fun bindTargetSummary(pack: QuadStringHolder) {
        findCachedView(ViewIds.annualTargetHeaderRow)!!.apply {
            // Style headers
            styleHeaderText(findViewById<View>(ViewIds.columnOne).findViewById(ViewIds.cellText))
            styleHeaderText(findViewById<View>(ViewIds.columnTwo).findViewById(ViewIds.cellText))
            styleHeaderText(findViewById<View>(ViewIds.columnThree).findViewById(ViewIds.cellText))
            styleHeaderText(findViewById<View>(ViewIds.columnFour).findViewById(ViewIds.cellText))

            // Set values
            findViewById<View>(ViewIds.columnOne).findViewById<TextView>(ViewIds.cellText).text =
                pack.fourth
            findViewById<View>(ViewIds.columnTwo).findViewById<TextView>(ViewIds.cellText).text =
                pack.second
            findViewById<View>(ViewIds.columnThree).findViewById<TextView>(ViewIds.cellText).text =
                pack.first
            findViewById<View>(ViewIds.columnFour).findViewById<TextView>(ViewIds.cellText).text =
                pack.third
        }

    }

    /**
     * Styles and fills the two monthly header cells with the Month and Quantity names. A null slot
     * clears that cell's text.
     */
    private fun bindMonthQuantity(pack: StringPair) {
        findCachedView(ViewIds.monthlyHeaderRow)!!.apply {
            // Style headers only
            styleHeaderText(findViewById<View>(ViewIds.columnOne).findViewById(ViewIds.cellText))
            styleHeaderText(findViewById<View>(ViewIds.columnTwo).findViewById(ViewIds.cellText))

            // Set values
            findViewById<View>(ViewIds.columnOne).findViewById<TextView>(ViewIds.cellText).text =
                pack.first
            findViewById<View>(ViewIds.columnTwo).findViewById<TextView>(ViewIds.cellText).text =
                pack.second
        }

    }

    /**
     * Fills the quarterly header with fixed string resources instead of headers from the server.
     */
    private fun bindQuarterHeader() {
        findCachedView(ViewIds.quarterlyHeaderRow)!!.apply {
            styleHeaderText(findViewById<View>(ViewIds.columnOne).findViewById(ViewIds.cellText))
            styleHeaderText(findViewById<View>(ViewIds.columnTwo).findViewById(ViewIds.cellText))
            styleHeaderText(findViewById<View>(ViewIds.columnThree).findViewById(ViewIds.cellText))
            styleHeaderText(findViewById<View>(ViewIds.columnFour).findViewById(ViewIds.cellText))

            findViewById<View>(ViewIds.columnOne).findViewById<TextView>(ViewIds.cellText).text =
                getString(R.string.dealer_quarter_qtr)
            findViewById<View>(ViewIds.columnTwo).findViewById<TextView>(ViewIds.cellText).text =
                getString(R.string.dealer_quarter_target)
            findViewById<View>(ViewIds.columnThree).findViewById<TextView>(ViewIds.cellText).text =
                getString(R.string.dealer_quarter_purchase)
            findViewById<View>(ViewIds.columnFour).findViewById<TextView>(ViewIds.cellText).text =
                getString(R.string.dealer_quarter_achieved)
        }
    }

    /**
     * Builds a new adapter each time and registers this activity as its click listener, so
     * onItemClick receives row positions from this list.
     */
    private fun setupMonthlyList(list: ArrayList<MonthlyProgressItem>) {
        monthlyAdapter = AchievementAdapter(activity!!, list)
        monthlyAdapter!!.setAchievements(list)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        (findCachedView(ViewIds.monthlyRecycler) as RecyclerView).setLayoutManager(layoutManager)
        (findCachedView(ViewIds.monthlyRecycler) as RecyclerView).adapter = monthlyAdapter
        (findCachedView(ViewIds.monthlyRecycler) as RecyclerView).isNestedScrollingEnabled = false
        monthlyAdapter!!.listener = this
        val quarterly = findCachedView(ViewIds.listsLayout) as LinearLayout
        quarterly.visibility = View.VISIBLE
    }

    /**
     * Shows the content layout and the lists layout and hides the status layout; this is the
     * opposite of showStatusMessage.
     */
    private fun showContent() {
        val loadingLayout: LinearLayout = findCachedView(ViewIds.statusLayout) as LinearLayout
        loadingLayout.visibility = View.GONE
        val contentLayout: LinearLayout = findCachedView(ViewIds.contentLayout) as LinearLayout
        contentLayout.visibility = View.VISIBLE
        val quarterly = findCachedView(ViewIds.listsLayout) as LinearLayout
        quarterly.visibility = View.VISIBLE
    }

    /**
     * Keeps a reference to the first menu item and makes it visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_target_performance, menu)
        menuItem = menu.getItem(0)
        menuItem!!.isVisible = true
        return true
    }

    /**
     * The calendar item opens a year picker, and the chosen year goes through requestData, which
     * also updates financialYear. Every item, including this one, is also passed to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.calender -> {

                val dialog = YearSelectionDialog(
                    activity!!,
                    object : YearSelectionDialog.YearSelectedListener {
                        override fun onSelected(selectedYear: String) {
                            requestData(selectedYear)
                        }
                    })
                // If the dialog fails to show, the trace is only printed and the screen stays as
                // it was.
                try {
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

/**
 * Uses the clicked position as an index into monthlyProgressList and passes that month's monthId
 * and year as the "month" and "year" extras to NewViewKentPurchaseActivity.
 */
override fun onItemClick(position: Int) {
        AppLogger.verbose("test", ""+position)
        val intent = Intent(activity, NewViewKentPurchaseActivity::class.java)
        intent.putExtra("month",monthlyProgressList!![position].monthId)
        intent.putExtra("year",monthlyProgressList!![position].year)
        startActivity(intent)
    }

    /**
     * A body is built only for requestCode; for any other type, request stays null and the !! at
     * the end throws. The object passed in is read through toString, and a blank value selects the
     * current financial year.
     */
    fun buildRequestJson(requestType: Int, obj: Any): String {
        var request: String? = null
        if (requestType == requestCode) {
            val targetProgress = DealerYearRequest()
            val userData = UserPreference.getInstance(activity).userData!!
            targetProgress.dealerCode = userData.empcode
            val calendar = Calendar.getInstance()
            var year = calendar[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so adding one gives 1 for January through 12 for
            // December.
            val monthOfYear = calendar[Calendar.MONTH] + 1
            // before April the financial year started in the previous calendar year
            if (AppUtils.isBlank(obj.toString())) {
                year = calendar[Calendar.YEAR]
                financialYear = year.toString()
                // For example, in February 2024 the month is 2, so the year becomes 2023; in May
                // 2024 it stays 2024.
                if (monthOfYear < 4) {
                    year -= 1
                    financialYear = year.toString()
                }
            } else {
                // A year chosen from the menu is used exactly as given, without checking it.
                financialYear = obj.toString()
            }
            targetProgress.year = financialYear
            // Authentication data for the request is built by AppUtils from this activity and
            // ServiceUrls.DEALER_ANNUAL_TARGET_.
            targetProgress.authentication = AppUtils.buildAuthRequest(
                activity,
                ServiceUrls.DEALER_ANNUAL_TARGET_
            )
            request =
                AppUtils.getGson().toJson(targetProgress, RequestTypeToken().type)
            AppLogger.debug("request", request)


        }
        return request!!
    }

    /**
     * Passes everything on to NetworkRequest.Sender.execute with this activity as the sender; the
     * callback passed in receives the result.
     */
    override fun sendRequest(
        context: Context,
        progressDialog: AlertDialog,
        requestCode: Int,
        urlRequest: String,
        type: Type,
        responseHandler: ResponseCallback
    ) {

        NetworkRequest.Sender.execute(
            this,
            context,
            progressDialog,
            requestCode,
            urlRequest, type, responseHandler)
    }

    /**
     * Called with the reply, or with a code of 404, which shows the slow-connection message
     * without reading data. Replies with any other code besides this screen's own are ignored
     * after the dialog call.
     */
    override fun onResult(data: Any?, requestCode: Int) {

        //dismiss the progress dialog
        AppUtils.showDialog(activity, progressDialog, false)

        //take relative action based on request code

        if (requestCode == 404) {
            showStatusMessage(getString(R.string.slow_connection))
            return
        }
        if (requestCode == this.requestCode) {
            handleResponse(data)
        }

    }

    /**
     * A Gson TypeToken that keeps the generic type DealerYearRequest so toJson can serialize the
     * request body.
     */
    private class RequestTypeToken : TypeToken<DealerYearRequest?>()


    /**
     * Gives the sender the YearlyProgressResponse type to parse into; handleResponse then casts
     * the result to that type.
     */
    private class ResponseTypeToken : TypeToken<YearlyProgressResponse?>()
}
