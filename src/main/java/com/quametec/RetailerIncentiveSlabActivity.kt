/*
 * Fetches and shows a retailer's incentive slab list for one month and year, along with totals of
 * quantity and incentive. initViews prepares the progress dialog, shows the user header, defaults
 * the month and year, and calls fetchSlabData. fetchSlabData builds JSON through buildRequestJson
 * and sends it with sendRequest, and the reply returns through onResult into handleResponse. The
 * toolbar date item opens a month-year dialog whose choice updates the period and fetches again.
 * The month and year fields are shared state read by buildRequestJson, so they must be set before
 * each fetch.
 */
package com.quametec

import android.app.Activity
import android.app.Dialog
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.cyrenex.NetworkPost
import com.quametec.adapter.IncentiveListAdapter
import com.quametec.request.ViewIncetiveModel
import com.quametec.response.ViewIncentiveListModel
import com.quametec.response.ViewIncentiveResponseModel
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.io.UnsupportedEncodingException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar

class RetailerIncentiveSlabActivity : ToolbarBaseActivity(), NetworkPost,
    ResponseCallback {

  private var activity: Activity? = null
  private var progressDialog: AlertDialog? = null
  private var dateItem: MenuItem? = null
  private var titleItem: MenuItem? = null
  /**
   * Holds the last parsed reply between the cast and the checks that follow it.
   */
  private var response: ViewIncentiveResponseModel? = null
  private var adapter: IncentiveListAdapter? = null
  /**
   * Tags both the outgoing request and its callback; buildRequestJson and onResult act only on
   * this value.
   */
  private val requestCode = 2119

  /**
   * Kept as text and sent unchanged in the request. They stay empty until setDefaultMonthYear or
   * the month picker fills them.
   */
  private var month: String = ""
  private var year: String = ""

  /**
   * Replaced by the server list on each successful load; it feeds the distributor header and the
   * totals.
   */
  private var incentiveList: List<ViewIncentiveListModel>? = ArrayList<ViewIncentiveListModel>()

    private fun setDefaultMonthYear() {
        val cal = Calendar.getInstance()
        // The current calendar period is used only when both fields are blank; otherwise both must
        // already hold integer text, which is parsed and written back. Calendar.MONTH counts from
        // zero, so in March it gives 2 and the +1 yields "3".
        val m = if (AppUtils.isBlank(month) && AppUtils.isBlank(year)) {
            cal[Calendar.MONTH] + 1
        } else {
            month.toInt()
        }
        val y = if (AppUtils.isBlank(month) && AppUtils.isBlank(year)) {
            cal[Calendar.YEAR]
        } else {
            year.toInt()
        }

        setMonth(m.toString())
        setYear(y.toString())
    }

  private fun showMessage(msg: String) {
    // Swaps the content view for the message view. An empty msg leaves a blank message area, which
    // is used before data arrives and when no slabs come back.
    findViewById<LinearLayout>(ViewIds.layoutMessage).visibility = View.VISIBLE
    findViewById<LinearLayout>(ViewIds.layoutContent).visibility = View.GONE
    findViewById<AppCompatTextView>(ViewIds.tvMessage).text = msg
  }

  private fun fetchSlabData(month: String) {
    // With no connection only a toast appears and no request is sent, so the screen keeps its
    // previous state.
    if (!UtilityFunctions.isInternetConnected(activity)) {
      UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
      return
    } else {
      val jsonString = buildRequestJson(requestCode, month)
      if (AppUtils.isNotBlank(jsonString)) {
        // sendRequest needs activity and progressDialog already set, which initViews does before
        // the first fetch.
        sendRequest(
          activity!!,
          progressDialog!!,
          requestCode,
          jsonString,
          ResponseTypeToken().type,
          this
        )
      }
    }
  }

  private fun handleResponse(o: Any?) {

    // Any exception in this block, including a failed cast of o, is only printed and ends with the
    // slow-connection message.
    try {
      response = o as ViewIncentiveResponseModel
      if (response!!.res == null) return

      // Everything below runs only when AppUtils.checkUnauthorized returns true for this status;
      // otherwise the reply is stored and nothing else happens.
      if (AppUtils.checkUnauthorized(response!!.res!!.status, activity)) {

        // The token is refreshed only when AppUtils reports it is expiring soon, and handling
        // continues in the same call either way.
        if (AppUtils.isTokenExpiringSoon(activity)) AppUtils.refreshToken(activity as Activity)

        AppLogger.error("message: ", response!!.res!!.msg)
        AppLogger.error("status: ", response!!.res!!.status)



        // Only status "1" with a non-empty slab list fills the screen; status "1" with no slabs
        // shows the blank message view.
        if (AppUtils.isNotBlank(response!!.res!!.status) && response!!.res!!.status == "1") {
          if (response?.quameTecSlabDetails != null && response?.quameTecSlabDetails!!.size > 0) {
              showContent()
              val list: List<ViewIncentiveListModel>? =
                  response?.quameTecSlabDetails
              incentiveList = list

            setupRecyclerView(list!! as ArrayList<ViewIncentiveListModel>)
            // The header comes from the first item only, giving for example "Distributor -  D01
            // (Name)".
            findViewById<AppCompatTextView>(ViewIds.tvDistributor).text = "Distributor -  " + incentiveList!![0]!!.distributorCode + "  (" + incentiveList!![0]!!.name + ')'


              // get total values
              var totalQty = 0.0
              var totalIncentive = 0
              // Items with a null qty or a null incentive are skipped entirely, so both totals
              // cover the same rows. For qty values 2.5 and 1.5 with incentives 100 and 50, the
              // views show "4.0" and "150".
              for (obj in incentiveList!!) {
                  val qty = obj!!.qty
                  val incentive = obj.totalIncentive
                  if (qty != null && incentive != null) {
                      totalQty += qty
                      totalIncentive += incentive
                  }
              }

              // Set values to views
              findViewById<TextView>(ViewIds.tvTotalQty).text = totalQty.toString()
              findViewById<TextView>(ViewIds.tvTotalIncentive).text = totalIncentive.toString()

          } else {
            showMessage("")
          }
            } else {
          // Status "0" shows the server message both in the message view and in a toast. Any other
          // status shows the server message with a generic error toast.
          if (AppUtils.isNotBlank(response!!.res!!.status) && response!!.res!!.status == "0") {
            showMessage(response!!.res!!.msg!!)
            UtilityFunctions.showShortThrottledToast(activity, response!!.res!!.msg)
          } else {
            showMessage(response!!.res!!.msg!!)
            UtilityFunctions.showShortThrottledToast(activity!!, activity!!.getString(R.string.some_thing_went_wrong))
          }
        }
      }
    } catch (e: Exception) {
      // Every branch only prints the stack trace, so the type split changes nothing else.
      when (e) {
        is UnknownHostException -> {
          e.printStackTrace()
        }

        is cz.msebera.android.httpclient.client.ClientProtocolException -> {
          e.printStackTrace()
        }

        is cz.msebera.android.httpclient.conn.ConnectTimeoutException -> {
          e.printStackTrace()
        }

        is SocketException -> {
          e.printStackTrace()
        }

        is SocketTimeoutException -> {
          e.printStackTrace()
        }

        is InterruptedException -> {
          e.printStackTrace()
        }

        is UnsupportedEncodingException -> {
          e.printStackTrace()
        }

        else -> {
          e.printStackTrace()
        }
      }
      showMessage(activity!!.getString(R.string.slow_connection))
    }
  }

  private fun setupRecyclerView(schemes: ArrayList<ViewIncentiveListModel>) {
    // A fresh adapter is built on each load and receives the list both in its constructor and
    // through setIncentiveList. Nested scrolling is turned off so the list scrolls with its
    // parent.
    adapter = IncentiveListAdapter(activity!!, schemes)
    adapter!!.setIncentiveList(schemes)
    val layoutManager = LinearLayoutManager(activity)
    layoutManager.orientation = LinearLayoutManager.VERTICAL
    val recyclerView: RecyclerView = findViewById(ViewIds.rvIncentive)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
    recyclerView.isNestedScrollingEnabled = false
  }

    private fun showContent() {
        findViewById<LinearLayout>(ViewIds.layoutMessage).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.layoutContent).visibility = View.VISIBLE
  }

  override fun buildRequestJson(requestCode: Int, obj: Any): String {
    var jsonRequest: String? = null
    // Only this screen's request code produces JSON, built from the saved user's empcode, the
    // month and year fields, and an auth block. For any other code jsonRequest stays null and the
    // final !! throws NullPointerException.
    when(requestCode) {
        this.requestCode -> {
            val requestModel = ViewIncetiveModel()
            requestModel.retailerCode =
                UserPreference.getInstance(activity).userData!!.empcode
            requestModel.month = month
            requestModel.year = year
            requestModel.authentication =
                AppUtils.buildAuthRequest(activity, "QuameTecSlabView")
            jsonRequest = AppUtils.gson.toJson(requestModel, RequestTypeToken().type)
            AppLogger.debug("request", jsonRequest)
        }
    }
    return jsonRequest!!
  }

  fun showMonthPicker() {
    val listener = object : MonthYearDialog.MonthYearSelectedListener {
      // The chosen month and year replace the fields before the refetch, so buildRequestJson sends
      // the new period.
      override fun onSelected(month: String, year: String) {
        setMonth(month)
        setYear(year)
        fetchSlabData("")
      }
    };
    val dialog: Dialog =
      MonthYearDialog(activity!!, month, year, listener)
    // A failure to show the dialog is only printed.
    try {
      dialog.show()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun setMonth(month: String?) {
    this.month = month!!
  }

  fun setYear(year: String?) {
    this.year = year!!
  }

  override fun onResult(o: Any?, i: Int) {
    // AppUtils.showDialog with false runs first on every callback. Code 404 shows the
    // slow-connection message, this screen's request code is parsed, and any other code is
    // ignored.
    AppUtils.showDialog(activity, progressDialog, false)
    if (i == 404) {
      showMessage(getString(R.string.slow_connection))
    } else if (i == requestCode) {
      handleResponse(o)
    }
  }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_incentive_slab, menu)
        titleItem = menu!!.findItem(R.id.tital)
        dateItem = menu.findItem(R.id.date)

        // Both menu items are made visible, but only the date item has an action, handled in
        // onOptionsItemSelected.
        titleItem!!.isVisible = true
        dateItem!!.isVisible = true

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.date -> {
                showMonthPicker()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun getToolbarTitle(): String = getString(R.string.activity_view_incentive)

  override fun initViews() {
    activity = this
    // The progress dialog is created only once and made non-cancelable, so later initViews calls
    // reuse it.
    if(progressDialog==null){
        progressDialog = AppUtils.createProgressDialog(this)
    progressDialog!!.setCancelable(false)
    AppUtils.showDialog(activity, progressDialog, false)
    }

    (findCachedView(ViewIds.tvUser) as AppCompatTextView).setText(
      UserPreference.getInstance(
        this@RetailerIncentiveSlabActivity
      ).userData!!.empcode + " - " + UserPreference.getInstance(this@RetailerIncentiveSlabActivity).userData!!.name
    )
    // The message view hides the content until a reply arrives. Month and year are filled before
    // fetchSlabData because buildRequestJson reads them.
    showMessage("")
      setDefaultMonthYear()
    fetchSlabData("")
  }

  override fun getLayoutId(): Int = R.layout.activity_retailer_incentive_slab

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Same lookup cache as above: a null result is not kept, so a missing id is searched again on
     * each call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

}
