/*
 * Shows the signed-in user's scheme achievement rows for one chosen month and year, or a message
 * panel when there are none. initViews sets up a non-cancelable progress dialog, fills in the
 * employee header, sets a default month and year, and starts loadData. loadData turns month and
 * year into a JSON body through buildRequestBody and sends it with this activity as the callback.
 * onResult passes matching results to handleResponse, which switches between the message panel and
 * the list panel. The date menu item opens MonthYearDialog, and a chosen month and year are stored
 * and loaded again.
 */
package com.quametec

import android.app.Activity
import android.app.Dialog
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.ToolbarBaseActivity
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.cyrenex.NetworkRequest
import com.quametec.adapter.SchemeAchievementAdapter
import com.quametec.request.ViewFocModel
import com.quametec.response.ViewFocListModel
import com.quametec.response.ViewFocResponseModel
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import app.network.ResponseCallback
import java.io.UnsupportedEncodingException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar

class ViewFocPerformanceActivity : ToolbarBaseActivity(), NetworkRequest, ResponseCallback {
    /**
     * Set to this activity in initViews, so initViews must run before any code that uses
     * activity!!.
     */
    private var activity: Activity? = null
    /**
     * Created only once, because of the null guard in initViews, and handed to every sendRequest
     * call.
     */
    private var progressDialog: AlertDialog? = null
    private var dateItem: MenuItem? = null
    private var searchItem: MenuItem? = null
    private var response: ViewFocResponseModel? = null
    private var adapter: SchemeAchievementAdapter? = null
    /**
     * Maps a view id to its View so findCachedViewById does each findViewById lookup only once.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Tags the achievement request: buildRequestBody builds a body only for this code, and
     * onResult passes only results with this code to handleResponse.
     */
    private val requestCode = 2115
    /**
     * Month and year are kept as strings and stay empty until initDefaultDate runs; the month is
     * 1-based.
     */
    private var month: String = ""
    private var year: String = ""
    private var focList: List<ViewFocListModel>? = ArrayList()


    override fun getToolbarTitle(): String {
        return getString(R.string.activity_view_foc)
    }

    override fun initViews() {
        activity = this@ViewFocPerformanceActivity
        if (progressDialog == null) {
            progressDialog = AppUtils.createProgressDialog(this)
            progressDialog!!.setCancelable(false)
            AppUtils.showDialog(activity, progressDialog, false)
        }
            (findCachedViewById(ViewIds.employeeText) as AppCompatTextView).text=UserPreference.getInstance(activity).getUserData().empcode+" - "+UserPreference.getInstance(activity).getUserData().name
        // Shows an empty message panel and hides the list until a response arrives.
        showMessage("")
        // Must run before loadData, because buildRequestBody reads month and year when it builds
        // the request.
        initDefaultDate()
        loadData("")
    }

    private fun initDefaultDate() {
        var year: Int
        var month: Int
        val calendar = Calendar.getInstance()
        // When both values are blank, the current date is used; Calendar.MONTH counts from 0, so
        // March gives 2 + 1 = 3. Otherwise the stored strings are parsed with toInt.
        if (AppUtils.isBlank(this.month) && AppUtils.isBlank(this.year)) {
            year = calendar[Calendar.YEAR]
            month = calendar[Calendar.MONTH] + 1
        } else {
            year = this.year.toInt()
            month = this.month.toInt()
        }
        setMonth(month.toString())
        setYear(year.toString())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_view_foc_performance
    }

    private fun showMessage(message: String) {
        (findCachedViewById(ViewIds.messageLayout) as LinearLayout).visibility = View.VISIBLE
        (findCachedViewById(ViewIds.listLayout) as LinearLayout).visibility = View.GONE
        (findCachedViewById(ViewIds.messageText) as AppCompatTextView).text = message
    }

    private fun loadData(newFocDate: String) {
        // With no connection, only a toast appears and the panels stay as they were.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
        } else {
            val requestBody = buildRequestBody(requestCode, newFocDate)
            if (AppUtils.isNotBlank(requestBody)) {
                sendRequest(
                    activity!!, progressDialog!!, requestCode, requestBody,
                    object : TypeToken<ViewFocResponseModel>() {}.type,
                    this
                )
            }
        }
    }

    private fun handleResponse(resObj: Any?) {
        try {
            // If resObj is not a ViewFocResponseModel, the cast throws and the catch block shows
            // the slow-connection message.
            response = resObj as ViewFocResponseModel
            if (response!!.res != null) {
                val apiResponse = response!!.res
                // The status is handled only when checkUnauthorized returns true; the token is
                // refreshed first only if it expires soon.
                if (AppUtils.checkUnauthorized(apiResponse!!.status, activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity as Activity)
                    }
                    var errorMsg = ""
                    AppLogger.error("message: ", apiResponse.msg)
                    AppLogger.error("status: ", apiResponse.status)
                    // Only status "1" with at least one achievement row switches to the list.
                    // Status "1" with an empty or null list shows the server's message on the
                    // message panel.
                    if (AppUtils.isNotBlank(apiResponse.status) && apiResponse.status == "1") {
                        if (response?.achievementDetails != null && response?.achievementDetails?.size!! > 0) {
                            showListView()

                            focList = if (response != null) {
                                response!!.achievementDetails
                            } else {
                                null
                            }

                            // This cast to ArrayList throws when the list is another List type,
                            // and the catch below then shows the slow-connection message.
                            setupRecyclerView(focList as ArrayList<ViewFocListModel>)
                        } else {
                            showMessage(apiResponse.msg)
                        }
                    } else if (AppUtils.isNotBlank(apiResponse.status) && apiResponse.status == "0") {
                        // Status "0" puts the server message both on the message panel and in a
                        // throttled toast.
                        errorMsg = apiResponse.msg
                        showMessage(errorMsg)
                        UtilityFunctions.showShortThrottledToast(activity, apiResponse.msg)
                    } else {
                        // Any other status, including a blank one, shows the server message on the
                        // panel but a generic error toast.
                        errorMsg = apiResponse.msg
                        showMessage(errorMsg)
                        UtilityFunctions.showShortThrottledToast(
                            activity!!,
                            activity!!.getString(R.string.some_thing_went_wrong)
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            // Every branch only prints the stack trace, so each caught exception, including a
            // NullPointerException from a !! above, ends with the slow-connection message.
            if (ex is UnknownHostException) {
                ex.printStackTrace()
            } else if (ex is cz.msebera.android.httpclient.client.ClientProtocolException) {
                ex.printStackTrace()
            } else if (ex is cz.msebera.android.httpclient.conn.ConnectTimeoutException) {
                ex.printStackTrace()
            } else if (ex is SocketException) {
                ex.printStackTrace()
            } else if (ex is SocketTimeoutException) {
                ex.printStackTrace()
            } else if (ex is InterruptedException) {
                ex.printStackTrace()
            } else if (ex is UnsupportedEncodingException) {
                ex.printStackTrace()
            } else {
                ex.printStackTrace()
            }

            val msg = activity!!.getString(R.string.slow_connection)
            showMessage(msg)
        }
    }

    private fun setupRecyclerView(data: ArrayList<ViewFocListModel>) {
        // A new adapter is built on each successful load and replaces the old one on the
        // RecyclerView.
        adapter = SchemeAchievementAdapter(activity!!, data)
        adapter!!.setItems(data)

        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL

        (findCachedViewById(ViewIds.recyclerView) as RecyclerView?)!!.layoutManager = manager
        (findCachedViewById(ViewIds.recyclerView) as RecyclerView?)!!.adapter = adapter
        (findCachedViewById(ViewIds.recyclerView) as RecyclerView?)!!.isNestedScrollingEnabled = false
    }

    private fun showListView() {
        (findCachedViewById(ViewIds.messageLayout) as LinearLayout).visibility = View.GONE
        (findCachedViewById(ViewIds.listLayout) as LinearLayout).visibility = View.VISIBLE
    }

    /**
     * For any code other than this.requestCode, requestBody stays null and the final !! throws.
     * userData!! also throws when no user data is stored.
     */
    fun buildRequestBody(requestCode: Int, obj: Any): String {
        var requestBody: String? = null
        if (requestCode == this.requestCode) {
            val request = ViewFocModel()
            val user = UserPreference.getInstance(activity)
            val dp = user.userData!!
            // The server's dealerId field is filled with the employee code.
            request.dealerId = dp.empcode
            request.month = month
            request.year = year
            val codeName = "SchemeAchievementView"
            // The auth block is built from the fixed code name above.
            request.authentication = AppUtils.buildAuthRequest(activity, codeName)
            requestBody =
                AppUtils.getGson().toJson(request, object : TypeToken<ViewFocModel>() {}.type)
            AppLogger.debug("request", requestBody)
        }
        return requestBody!!
    }

    /**
     * The progress dialog call runs for every result. Code 404 shows the slow-connection message,
     * and codes other than 404 and requestCode are otherwise ignored.
     */
    override fun onResult(resObj: Any?, callback_code: Int) {
        AppUtils.showDialog(activity, progressDialog, false)
        if (callback_code == 404) {
            val msg = getString(R.string.slow_connection)
            showMessage(msg)
        } else {
            if (callback_code == requestCode) {
                handleResponse(resObj)
            }
        }
    }

    fun showDatePicker() {
        val listener: MonthYearDialog.MonthYearSelectedListener = object : MonthYearDialog.MonthYearSelectedListener {
            // Month and year are stored before loadData, so the new request carries the picked
            // period.
            override fun onSelected(selectedMonth: String, selectedYear: String) {
                setMonth(selectedMonth)
                setYear(selectedYear)
                loadData("")
            }
        }
        // The dialog opens with the month and year currently stored; an exception thrown by show
        // is only printed.
        val dialog: Dialog = MonthYearDialog(activity!!, month, year, listener)
        try {
            dialog.show()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    fun setMonth(month: String?) {
        // A null argument throws here, so month always stays non-null.
        this.month = month!!
    }

    fun setYear(year: String?) {
        this.year = year!!
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_myinvoice, menu)
        // The shared invoice menu is reused: its search item is hidden, and only the date item is
        // shown.
        searchItem = menu!!.findItem(R.id.search)
        dateItem = menu.findItem(R.id.date)
        searchItem!!.isVisible = false
        dateItem!!.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //Handle item selection
        when (item.itemId) {
            // Returns true after opening the picker; every other item goes to the base class.
            R.id.date -> showDatePicker()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    // Looks a view up once and keeps it for later calls
    fun findCachedViewById(id: Int): View? {
        // A null lookup is not stored, so a missing view is looked up again on the next call;
        // stored entries are never removed.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
