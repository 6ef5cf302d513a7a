/*
 * Loads and lists the change history of one prospect. initViews takes the prospect id from the
 * intent, prepares the list, builds a JSON body and sends it with this activity as the callback.
 * onResult then routes the reply for requestCode to handleResponse, which fills the adapter.
 * setupRecyclerView has to run before the send, because handleResponse writes into the adapter it
 * creates.
 */
package com.lms.history

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.lms.history.adapter.HistoryAdapter
import com.lms.history.model.HistoryRequest
import com.lms.history.model.HistoryResponse
import com.model.Employeedata
import com.utils.AppUtils
import com.utils.Constant
import com.utils.RequestSender
import com.utils.UserPreference
import com.utils.UtilityFunctions
import kotlin.properties.Delegates

class HistoryActivity : ToolbarBaseActivity(), RequestSender, ResponseCallback {

    /**
     * Set at the start of initViews, before any other member reads it; Delegates.notNull throws
     * IllegalStateException on a read before that.
     */
    private var activity: Activity by Delegates.notNull()
    private var progressDialog: AlertDialog? = null
    private lateinit var adapter: HistoryAdapter
    private val requestCode : Int = 1000
    /**
     * Stays empty when the intent has no prospect extra. buildRequestBody then returns an empty
     * body, so nothing is sent.
     */
    private var prospectId:String? = ""

    override fun getToolbarTitle(): String {
        return getString(R.string._history)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_history
    }

    override fun initViews() {
        activity = this@HistoryActivity

        if (intent.hasExtra(Constant.ProspectId)){
            prospectId = intent.getStringExtra(Constant.ProspectId)
            val tvCustomId = findViewById<TextView>(ViewIds.tvCustomId)
            // Appends to the label text already in the layout, so a label X with prospect 42 reads
            // X : 42.
            tvCustomId.text = tvCustomId.text.toString() + " : " + prospectId
        }

        // Built once and not cancelable, so it cannot be dismissed while the request is pending.
        // The !! here and at sendRequest rely on this block having run.
        if (progressDialog == null) {
            progressDialog = AppUtils.createProgressDialog(activity)
            progressDialog!!.setCancelable(false)
            AppUtils.showDialog(activity, progressDialog, false)
        }

        setupRecyclerView()
        val jsonData = buildRequestBody(requestCode,0)
        if (AppUtils.isNotBlank(jsonData)) {
            val responseType = object : TypeToken<HistoryResponse>() {}.type
            sendRequest(activity, progressDialog!!, requestCode, jsonData, responseType, this)
        }
    }


    /**
     * Casts the reply to HistoryResponse and returns quietly when its res part is null. Any
     * exception, including a failed cast, is printed and swallowed, and the list is left as it
     * was.
     */
    private fun handleResponse(response: Any?) {
        try {
            val responseBody = response as HistoryResponse
            val res = responseBody.res ?: return
            // Everything below runs only when checkUnauthorized returns true; a token close to
            // expiry is refreshed first.
            if (AppUtils.checkUnauthorized(res.status, activity)) {
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity)
                }
                // Status 1 loads the rows, and a null list shows zero rows. Status 0 shows the
                // server message. Any other or blank status shows the generic error text.
                if (AppUtils.isNotBlank(res.status) && res.status == "1") {
                    adapter.setItems(responseBody.leadHistory)
                } else if (AppUtils.isNotBlank(res.status) && res.status == "0") {
                    UtilityFunctions.showShortThrottledToast(activity, res.msg)
                } else {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong))
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*************************** configuration of adapter start *******************************************/
    private fun setupRecyclerView() {
        adapter = HistoryAdapter(activity)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        findViewById<RecyclerView>(ViewIds.rvHistory).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.rvHistory).adapter = adapter
        findViewById<RecyclerView>(ViewIds.rvHistory).isNestedScrollingEnabled = false
        adapter.notifyDataSetChanged()
    }
    /*************************** configuration of adapter end *******************************************/


    /***************************** send data to server and receive response by implementing its listener *****************************/
    override fun onResult(res: Any?, id: Int) {
        AppUtils.showDialog(activity, progressDialog,false)
        if (id == 404) {
            return
        }
        if (id == requestCode) {
            handleResponse(res)
        }
    }

    /**
     * Builds JSON only for requestCode, and obj is not read. The body carries the prospect id, the
     * stored user's empcode as userId, and an authentication block built for LMSLeadHistory.
     */
    fun buildRequestBody(id: Int, obj: Any): String {
        var jsonData: String? = null
        if (id == requestCode) {
            if(AppUtils.isBlank(prospectId)){
                // no prospect id: an empty body means no request is sent
                return ""
            }

            val requestBody = HistoryRequest()
            requestBody.setProspectId(prospectId)

            // checkNotNull turns missing stored user data into an IllegalStateException.
            val userData : Employeedata = checkNotNull(UserPreference.getInstance(activity).userData)
            requestBody.userId = userData.empcode
            requestBody.authentication = AppUtils.buildAuthRequest(activity, "LMSLeadHistory")
            jsonData = AppUtils.getGson().toJson(requestBody, object : TypeToken<HistoryRequest?>() {}.type)
        }
        return jsonData!!
    }
}
