/*
 * Loads FOC scheme entries for a chosen month and year from the server and shows them in a
 * RecyclerView. initViews reads the actionType extra, sets the title, seeds month and year from
 * the calendar and calls fetchData. fetchData builds JSON through buildRequestJson and passes it
 * to execute with this activity as the callback, so replies arrive in onResult and handleResponse.
 * Every request uses the shared month and year fields. The date dialog and readIntentData both
 * change them and then refetch. Row taps go to onSchemeSelected, which uses actionType to decide
 * the next step.
 */
package com.quametec

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.FragmentBaseActivity
import com.base.ToolbarBaseActivity
import com.solvelix.rise.R
import com.cyrenex.NetworkPost
import com.quametec.adapter.FocSchemeAdapter
import com.quametec.request.ViewFocModel
import com.quametec.response.ViewFocListModel
import com.quametec.response.ViewFocResponseModel
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.Constant
import com.utils.UserPreference
import com.utils.UtilityFunctions

import app.network.ResponseCallback

import com.google.gson.reflect.TypeToken

import java.io.UnsupportedEncodingException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar

/**
 * Serves as its own request builder (buildRequestJson), network callback (onResult) and row-click
 * listener for FocSchemeAdapter.
 */
class ViewFocSchemeActivity() : ToolbarBaseActivity(), NetworkPost, ResponseCallback, FocSchemeAdapter.OnSchemeClickListener {

    private var progressDialog: AlertDialog? = null
    private var activity: Activity? = null
    private var searchMenuItem: MenuItem? = null
    private var dateMenuItem: MenuItem? = null
    private var responseModel: ViewFocResponseModel? = null
    private var schemeAdapter: FocSchemeAdapter? = null
    private var month = ""
    private var year = ""
    /**
     * Starts empty. Each status "1" reply replaces it, either with the server list or with a fresh
     * empty list.
     */
    private var schemeList: List<ViewFocListModel>? = ArrayList()
    /**
     * 0 selects the verify title and the detail-screen route on tap. Any other value selects the
     * add-scheme title and the approval checks.
     */
    private var actionType: Int = 0
    /**
     * Tags the request handed to execute. onResult only handles a reply whose statusCode equals
     * this value.
     */
    private val requestCode = 2115


    /**
     * provide returns the activity that last ran initViews. Calling it before any initViews
     * throws, because instance is lateinit.
     */
    companion object InstanceProvider {
        private lateinit var instance: ViewFocSchemeActivity

        fun provide(): ViewFocSchemeActivity {
            return instance
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.verify_foc_scheme)
    }

    override fun initViews() {
        activity = this
        instance = this
        // The null check keeps a single dialog per activity, so a repeated initViews does not
        // create a second one.
        if (progressDialog == null) {
            progressDialog = AppUtils.createProgressDialog(this)
            progressDialog?.setCancelable(false)
            AppUtils.showDialog(activity, progressDialog, false)
        }
        if (intent != null) {
            // Falls back to 0, the verify mode, when the extra is absent.
            actionType = intent.getIntExtra("actionType", 0)
        }
        if (actionType == 0) {
            activity?.setTitle(getString(R.string.verify_foc_scheme))
        } else {
            activity?.setTitle(getString(R.string.add_scheme))
        }
        initMonthYear()
        fetchData("")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_asm_service
    }

    private fun initMonthYear() {
        val cal = Calendar.getInstance()

        val month1: Int
        val year1: Int
        // On the first call both fields are blank, so the calendar supplies the values.
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3. Otherwise the stored strings are
        // re-parsed, and toInt throws on non-numeric text.
        if (AppUtils.isBlank(month) && AppUtils.isBlank(year)) {
            month1 = cal.get(Calendar.MONTH) + 1
            year1 = cal.get(Calendar.YEAR)
        } else {
            month1 = month.toInt()
            year1 = year.toInt()
        }
        setMonth(month1.toString())
        setYear(year1.toString())
    }

    private fun showMessage(message: String) {
        (findViewById<AppCompatTextView>(R.id.tv_error)).text = message
        (findViewById<LinearLayout>(R.id.ll_message_layout)).visibility = View.VISIBLE
    }

    private fun fetchData(data: String) {
        // Without a connection only a toast appears and nothing is sent, so the list keeps its
        // previous contents.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, this.getString(R.string.network_error_1))
            return;
        }
        val requestJson = buildRequestJson(requestCode, data)
        // execute runs only for a non-blank request.
        if (AppUtils.isNotBlank(requestJson)) {
            execute(activity!!, progressDialog!!, requestCode, requestJson, object :
                TypeToken<ViewFocResponseModel>() {}.type, this@ViewFocSchemeActivity);
        }
    }

   /**
    * Callers must pass requestCode. Any other code leaves requestJson null, and the closing !!
    * then throws.
    */
   override fun buildRequestJson(code: Int, obj: Any): String {
        val requestJson: String? = when (code) {
            requestCode -> {
                val model = ViewFocModel()
                // The request is built from stored user data, which must be present. Its empty
                // code becomes dealerId, and the auth block is labelled "SchemeAchievementView".
                val employeedata = UserPreference.getInstance(activity).userData!!
                model.dealerId = employeedata.empcode
                model.month = month
                model.year = year
                model.authentication = AppUtils.buildAuthRequest(activity,"SchemeAchievementView")
                val json = AppUtils.gson.toJson(model, object : TypeToken<ViewFocModel>() {}.type)
                AppLogger.debug("request",json)
                json
            }
            else -> null
        }
        return requestJson!!
    }

    /**
     * Both setters reject null through !!.
     */
    fun setMonth(month: String?) {
        this.month = month!!
    }

    fun setYear(year: String?) {
        this.year = year!!
    }

    override fun onResult(response: Any?, statusCode: Int) {
        AppUtils.showDialog(activity, progressDialog, false)
        // A 404 is reported as a slow connection before any code matching. Other unmatched codes
        // only dismiss the dialog.
        if(statusCode == 404) {
            showMessage(getString(R.string.slow_connection))
            return;
        }
        when (statusCode) {
            requestCode -> {
                handleResponse(response)
            }
        }
    }

    /**
     * A reply that is not a ViewFocResponseModel fails the cast and falls into the catch below.
     * The branches run only when AppUtils.checkUnauthorized returns true for the status. Before
     * branching, the token may be refreshed.
     */
    private fun handleResponse(response: Any?) {
        try {
            responseModel = response as ViewFocResponseModel
            responseModel?.res?.let { res ->
                if (AppUtils.checkUnauthorized(res.status, activity)) {
                    if(AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity!!)
                    }
                    AppLogger.error("message: ", res.msg)
                    AppLogger.error("status: ", res.status)

                    // Status "1" with an empty or null list clears the previous list and shows the
                    // server message.
                    if (AppUtils.isNotBlank(res.status) && res.status.equals("1")) {
                        // A non-empty list hides the message panel and rebuilds the adapter.
                        if (responseModel?.achievementDetails != null && responseModel?.achievementDetails?.size!! > 0) {
                            hideMessageLayout()
                            schemeList = responseModel?.achievementDetails
                            // The cast relies on the list being an ArrayList, which Gson normally
                            // produces for List fields. If the cast fails, the catch below handles
                            // it.
                            setupRecyclerView(schemeList as ArrayList<ViewFocListModel>)
                        } else {
                            schemeList = ArrayList()
                            setupRecyclerView(ArrayList())
                            showMessage(res.msg)
                        }
                    } else if (AppUtils.isNotBlank(res.status) && res.status.equals("0")) {
                        showMessage(res.msg)
                    } else {
                        showMessage(res.msg)
                    }
                }
            }
        } catch (ex: Exception) {
            // Every branch only prints the stack trace. All of them end with the same
            // slow-connection message.
            if (ex is UnknownHostException) {
                ex.printStackTrace()
            } else if (ex is cz.msebera.android.httpclient.client.ClientProtocolException) {
                ex.printStackTrace()
            } else if (ex is cz.msebera.android.httpclient.conn.ConnectTimeoutException) {
                (ex as cz.msebera.android.httpclient.conn.ConnectTimeoutException).printStackTrace()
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
            showMessage(activity!!.getString(R.string.slow_connection))
        }
    }

    private fun showMonthYearDialog() {
        // The dialog opens on the current month and year. Picking a new pair stores both values
        // before refetching, because buildRequestJson reads the fields.
        val dialog = MonthYearDialog(activity!!,month,year,
            object : MonthYearDialog.MonthYearSelectedListener {
            override fun onSelected(selectedMonth: String, selectedYear: String) {
                setMonth(selectedMonth)
                setYear(selectedYear)
               fetchData("")
            }
        })

        // Wrapping show keeps a failure to display the dialog from propagating out of the menu
        // handler.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Each call builds a new adapter and layout manager. The listener is attached last, so taps
     * reach onSchemeSelected.
     */
    private fun setupRecyclerView(schemeList: ArrayList<ViewFocListModel>) {
        schemeAdapter = FocSchemeAdapter(activity!!, schemeList)
        schemeAdapter?.setSchemes(schemeList as ArrayList<ViewFocListModel>)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        val schemeidRcView = findViewById<RecyclerView>(R.id.scheme_list)
        schemeidRcView.setLayoutManager(layoutManager)
        schemeidRcView.setAdapter(schemeAdapter)
        schemeidRcView.isNestedScrollingEnabled = false
        schemeAdapter?.listener = this@ViewFocSchemeActivity
    }

    private fun hideMessageLayout() {
        (findViewById<LinearLayout>(R.id.ll_message_layout)).visibility = View.GONE
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are forwarded. A cancelled result leaves the list unchanged.
        if(resultCode == Activity.RESULT_OK) {
        readIntentData(data)}
    }

       fun readIntentData(data :Intent?) {

        // Returns early only when IS_RELOAD is present and false. Otherwise the extras are read.
        if(data != null && data.hasExtra("IS_RELOAD") && !data.getBooleanExtra("IS_RELOAD",false)) {
            return;
       }

        // Casting to a non-null String throws if data is null or either extra is missing.
        month = data?.extras?.get("month") as String
        year = data?.extras?.get("year") as String
        setMonth(month)
        setYear(year)
        // Reloads the list using the month and year just received.
        fetchData("")
    }


    override fun onSchemeSelected(
        position: Int,
        schemeModel: ViewFocListModel,
        approvedFoc: Int,
        entitledSubmited: Int
    ) {
        // Verify mode opens FragmentBaseActivity with the VIEW_FOC_SCHEME action, the scheme and
        // its position.
        if(actionType == 0) {
            val intent = Intent(activity, FragmentBaseActivity::class.java)
            intent.action = FragmentBaseActivity.VIEW_FOC_SCHEME
            intent.putExtra(Constant.EXTRA_DATA, schemeModel)
            intent.putExtra("position", position)
            activity!!.startActivity(intent)
        } else {
            // Add mode checks approvedFoc first. 0 shows the not-approved toast. Approved with
            // entitledSubmited 0 opens ApproveFocActivity. Any other pair, such as 1 and 1, shows
            // the already-submitted toast.
            if (approvedFoc == 0) {
                UtilityFunctions.showThrottledToastIfActive(activity!!, activity!!.getString(R.string.error_foc_not_approved))
            } else if (approvedFoc == 1 && entitledSubmited == 0) {
                val intent = Intent(activity, ApproveFocActivity::class.java)
                intent.putExtra(Constant.EXTRA_DATA, schemeModel)
                activity!!.startActivity(intent)
            } else {
                UtilityFunctions.showThrottledToastIfActive(activity!!, activity!!.getString(R.string.text_error_alreday_sumbit))
            }
        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.menu_myinvoice, menu)
        searchMenuItem = menu?.findItem(R.id.search)
        dateMenuItem = menu?.findItem(R.id.date)
        // The !! requires menu_myinvoice to contain both the search and date items. Only the date
        // item stays visible.
        searchMenuItem!!.isVisible = false
        dateMenuItem!!.isVisible = true

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The date item opens the month-year picker. Other items go to the base handler.
        if (item.itemId == R.id.date) {

            showMonthYearDialog()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
