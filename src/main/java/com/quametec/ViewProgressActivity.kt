/*
 * Requests the current year's achievement data for the logged-in user's dealer code and shows it
 * as dealer labels, two column-header rows and two lists, one for the RO product group and one for
 * SCA. initViews passes a non-cancelable progress dialog to AppUtils.showDialog, builds both
 * adapters over empty lists, and then calls fetchProgress. fetchProgress serializes a request
 * through buildRequest and sends it with this activity as the callback. onResult routes only
 * results tagged with requestCode into handleResponse, which fills the header rows through
 * bindSummary and swaps the group data into the adapters. The adapters must exist before any
 * response arrives, because handleResponse dereferences them with !!.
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
import com.solvelix.rise.ViewIds
import com.quametec.adapter.AchievementAdapter2
import com.quametec.request.DealerYearRequest
import com.quametec.response.ProductAchievement2
import com.quametec.response.ProductAchievementResponse
import com.quametec.response.QuarterAchievement
import com.quametec.response.QuinStringHolder
import com.quametec.response.TableHeader
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.RequestSender
import com.utils.UserPreference
import com.utils.UtilityFunctions
import app.checkin.ApiEndpoints
import app.network.ResponseCallback
import java.util.Calendar

class ViewProgressActivity : ToolbarBaseActivity(), RequestSender, ResponseCallback {
    /**
     * Tags this screen's only request: buildRequest builds a body just for this code, and onResult
     * dispatches only results carrying it.
     */
    private val requestCode = 2114

    private var activity: Activity? = null
    private var progressDialog: AlertDialog? = null
    private var rows: List<TableHeader?>? = ArrayList<TableHeader>()
    private var response: ProductAchievementResponse? = null
    /**
     * These lists start empty rather than null so the setup functions can hand them to the
     * adapters; handleResponse later replaces them with the lists from the response.
     */
    private var roGroups: ArrayList<ProductAchievement2>? = ArrayList<ProductAchievement2>()
    private var roItems: ArrayList<QuarterAchievement>? = ArrayList<QuarterAchievement>()
    private var scaItems: ArrayList<QuarterAchievement>? = ArrayList<QuarterAchievement>()
    private var roAdapter: AchievementAdapter2? = null
    private var scaAdapter: AchievementAdapter2? = null

    override fun initViews() {
        activity = this

        // The dialog is created only once, so a repeated initViews reuses the existing dialog
        // instead of building another.
        if (this.progressDialog == null) {
            this.progressDialog = AppUtils.createProgressDialog(this)
            this.progressDialog!!.setCancelable(false)
            AppUtils.showDialog(activity, this.progressDialog, false)
        }
        // Both adapters are created before the fetch starts, because handleResponse calls
        // roAdapter!! and scaAdapter!! and would throw if a result arrived first.
        setupRoList()
        setupScaList()
        fetchProgress()
    }

    override fun getToolbarTitle(): String = getString(R.string.view_progress)

    override fun getLayoutId(): Int = R.layout.activity_view_progress

    private fun fetchProgress() {
        val body = buildRequest(this.requestCode, 0)
        // buildRequest is called with requestCode, so it returns a body; a blank body means no
        // request is sent and the dialog stays as it is.
        if (AppUtils.isNotBlank(body)) {
            // The TypeToken carries the full response type, so the deserialized object matches the
            // cast at the top of handleResponse.
            val responseType = object : TypeToken<ProductAchievementResponse>() {}.type
            sendRequest(activity!!, this.progressDialog!!, this.requestCode, body, responseType, this)
        }
    }

    private fun handleResponse(data: Any?) {
        try {
            // Null data makes the next line throw on !!, and data of another type fails this cast;
            // both land in the catch block below.
            this.response = data as ProductAchievementResponse?
            if (this.response!!.res == null) return
            if (!AppUtils.checkUnauthorized(this.response!!.res!!.status, activity)) return
            // Any token refresh runs before rendering and does not stop the rest of the
            // processing.
            if (AppUtils.isTokenExpiringSoon(activity)) {
                AppUtils.refreshToken(activity as Activity)
            }

            // Status "1" renders the data, "0" shows the server message, and any other value shows
            // only a generic toast.
            if (AppUtils.isNotBlank(this.response!!.res!!.status) && "1" == this.response!!.res!!.status) {
                hideError()
                if (AppUtils.isNotBlank(this.response!!.dealerCode)) {
                    // The prefix is written even when the code is blank, so an empty value clears
                    // an earlier label instead of leaving it stale.
                    findViewById<TextView>(ViewIds.dealerCodeText).text = "Dealer Code: " + this.response!!.dealerCode
                } else {
                    findViewById<TextView>(ViewIds.dealerCodeText).text = "Dealer Code: "
                }
                if (AppUtils.isNotBlank(this.response!!.dealerName)) {
                    findViewById<TextView>(ViewIds.dealerNameText).text = "Dealer Name: " + this.response!!.dealerName
                } else {
                    findViewById<TextView>(ViewIds.dealerNameText).text = "Dealer Name: "
                }

                this.rows = this.response!!.tableHeaders
                this.roGroups = this.response!!.productWiseAchievements as ArrayList<ProductAchievement2>?

                val rows = this.rows ?: return
                // Headers are matched case-insensitively, and the server's own text is stored, not
                // the literal; for example "quarter", "TARGET" fill first and third with those
                // spellings. The field second is never set here, a later duplicate overwrites an
                // earlier one, and a header missing from the response leaves its field at its
                // initial value. A null entry throws on header!! and aborts rendering through the
                // catch.
                val holder = QuinStringHolder()
                for (header in rows) {
                    if (AppUtils.isNotBlank(header!!.header) && header.header.equals("Quarter", ignoreCase = true)) {
                        holder.first = header.header
                    }
                    if (AppUtils.isNotBlank(header.header) && header.header.equals("Target", ignoreCase = true)) {
                        holder.third = header.header
                    }
                    if (AppUtils.isNotBlank(header.header) && header.header.equals("Achievement", ignoreCase = true)) {
                        holder.fourth = header.header
                    }
                    if (AppUtils.isNotBlank(header.header) && header.header.equals("Achievement Percentage", ignoreCase = true)) {
                        holder.fifth = header.header
                    }
                }
                // The same column titles go to both the RO and the SCA header rows.
                bindSummary(holder)

                // If the response has no product groups, the headers stay bound but neither list
                // is filled.
                val groups = this.roGroups ?: return
                for (g in groups.indices) {
                    // Only the names "RO" and "SCA" (any case) are used; other groups are skipped.
                    // A section's layout is made visible only when its group arrives, and a second
                    // group with the same name replaces the first one's list.
                    if (AppUtils.isNotBlank(groups[g].productName) && groups[g].productName.equals("RO", ignoreCase = true)) {
                        findViewById<TextView>(ViewIds.roTitleText).text = groups[g].productName
                        this.roItems = groups[g].achievementData as ArrayList<QuarterAchievement>?
                        findViewById<LinearLayout>(ViewIds.roLayout).visibility = View.VISIBLE
                        // The adapter gets the new list reference and is then told to rebind every
                        // row.
                        roAdapter!!.setAchievements(this.roItems)
                        roAdapter!!.notifyDataSetChanged()
                    } else if (AppUtils.isNotBlank(groups[g].productName) && groups[g].productName.equals("SCA", ignoreCase = true)) {
                        findViewById<TextView>(ViewIds.scaTitleText).text = groups[g].productName
                        this.scaItems = groups[g].achievementData as ArrayList<QuarterAchievement>?
                        findViewById<LinearLayout>(ViewIds.scaLayout).visibility = View.VISIBLE
                        scaAdapter!!.setAchievements(this.scaItems)
                        scaAdapter!!.notifyDataSetChanged()
                    }
                }
            } else if (AppUtils.isNotBlank(this.response!!.res!!.status) && "0" == this.response!!.res!!.status) {
                // The server message appears both inline in the error layout and as a toast.
                showError(this.response!!.res!!.msg)
                UtilityFunctions.showShortThrottledToast(activity, this.response!!.res!!.msg)
            } else {
                UtilityFunctions.showShortThrottledToast(activity, activity!!.getString(R.string.some_thing_went_wrong))
            }
        } catch (e: Exception) {
            // Any failure is only printed, so the screen keeps whatever was set before the
            // exception.
            e.printStackTrace()
        }
    }

    // Both header rows get the same styling and column titles
    private fun bindSummary(holder: QuinStringHolder) {
        // The color and text size are applied only when the final TextView lookup returns
        // non-null.
        fun styleSummaryText(view: TextView?) {
            val tv = view ?: return
            tv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        // Each column is a sub-layout holding a TextView with the shared id columnText, so the
        // lookup goes row, then column, then text to reach the right one.
        styleSummaryText(findViewById<android.view.View>(ViewIds.roHeaderRow).findViewById<android.view.View>(ViewIds.quarterColumn).findViewById<TextView>(ViewIds.columnText))
        styleSummaryText(findViewById<android.view.View>(ViewIds.roHeaderRow).findViewById<android.view.View>(ViewIds.targetColumn).findViewById<TextView>(ViewIds.columnText))
        styleSummaryText(findViewById<android.view.View>(ViewIds.roHeaderRow).findViewById<android.view.View>(ViewIds.achievementColumn).findViewById<TextView>(ViewIds.columnText))
        styleSummaryText(findViewById<android.view.View>(ViewIds.roHeaderRow).findViewById<android.view.View>(ViewIds.percentageColumn).findViewById<TextView>(ViewIds.columnText))
        findViewById<android.view.View>(ViewIds.roHeaderRow).findViewById<android.view.View>(ViewIds.quarterColumn).findViewById<TextView>(ViewIds.columnText).text = holder.first
        findViewById<android.view.View>(ViewIds.roHeaderRow).findViewById<android.view.View>(ViewIds.targetColumn).findViewById<TextView>(ViewIds.columnText).text = holder.third
        findViewById<android.view.View>(ViewIds.roHeaderRow).findViewById<android.view.View>(ViewIds.achievementColumn).findViewById<TextView>(ViewIds.columnText).text = holder.fourth
        findViewById<android.view.View>(ViewIds.roHeaderRow).findViewById<android.view.View>(ViewIds.percentageColumn).findViewById<TextView>(ViewIds.columnText).text = holder.fifth


        // The SCA header row gets the same styling and titles as the RO row above.
        styleSummaryText(findViewById<android.view.View>(ViewIds.scaHeaderRow).findViewById<android.view.View>(ViewIds.quarterColumn).findViewById<TextView>(ViewIds.columnText))
        styleSummaryText(findViewById<android.view.View>(ViewIds.scaHeaderRow).findViewById<android.view.View>(ViewIds.targetColumn).findViewById<TextView>(ViewIds.columnText))
        styleSummaryText(findViewById<android.view.View>(ViewIds.scaHeaderRow).findViewById<android.view.View>(ViewIds.achievementColumn).findViewById<TextView>(ViewIds.columnText))
        styleSummaryText(findViewById<android.view.View>(ViewIds.scaHeaderRow).findViewById<android.view.View>(ViewIds.percentageColumn).findViewById<TextView>(ViewIds.columnText))
        findViewById<android.view.View>(ViewIds.scaHeaderRow).findViewById<android.view.View>(ViewIds.quarterColumn).findViewById<TextView>(ViewIds.columnText).text = holder.first
        findViewById<android.view.View>(ViewIds.scaHeaderRow).findViewById<android.view.View>(ViewIds.targetColumn).findViewById<TextView>(ViewIds.columnText).text = holder.third
        findViewById<android.view.View>(ViewIds.scaHeaderRow).findViewById<android.view.View>(ViewIds.achievementColumn).findViewById<TextView>(ViewIds.columnText).text = holder.fourth
        findViewById<android.view.View>(ViewIds.scaHeaderRow).findViewById<android.view.View>(ViewIds.percentageColumn).findViewById<TextView>(ViewIds.columnText).text = holder.fifth
    }

    private fun setupRoList() {
        // The adapter starts with the initial empty list; activity!! relies on initViews having
        // set activity first.
        roAdapter = AchievementAdapter2(activity!!, this.roItems!!)
        val llm = LinearLayoutManager(this)
        llm.setOrientation(RecyclerView.VERTICAL)
        val rv = findViewById<RecyclerView>(ViewIds.roRecycler)
        rv.setLayoutManager(llm)
        rv.setAdapter(roAdapter)
        // Turns off nested scrolling for this list.
        rv.setNestedScrollingEnabled(false)
        roAdapter!!.notifyDataSetChanged()
    }

    private fun setupScaList() {
        // Mirrors setupRoList for the SCA list and its own RecyclerView.
        scaAdapter = AchievementAdapter2(activity!!, this.scaItems!!)
        val llm = LinearLayoutManager(this)
        llm.setOrientation(RecyclerView.VERTICAL)
        val rv = findViewById<RecyclerView>(ViewIds.scaRecycler)
        rv.setLayoutManager(llm)
        rv.setAdapter(scaAdapter)
        rv.setNestedScrollingEnabled(false)
        scaAdapter!!.notifyDataSetChanged()
    }

    private fun hideError() {
        findViewById<LinearLayout>(ViewIds.errorLayout).visibility = View.GONE
    }

    private fun showError(msg: String) {
        findViewById<LinearLayout>(ViewIds.errorLayout).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(ViewIds.errorText).text = msg
    }

    /**
     * The dialog call comes before any status check, so it runs for every result, including 404
     * and results with unrelated codes.
     */
    override fun onResult(data: Any?, statusCode: Int) {
        AppUtils.showDialog(activity, this.progressDialog, false)
        // A 404 result ends here without an error view or toast.
        if (statusCode == 404) return
        if (statusCode == this.requestCode) {
            handleResponse(data)
        }
    }

    fun buildRequest(code: Int, obj: Any): String {
        var s: String? = null
        if (code == this.requestCode) {
            val request = DealerYearRequest()
            // A missing stored user makes userData!! throw, and fetchProgress does not catch it.
            val userData = UserPreference.getInstance(activity).userData
            // The user's employee code is sent as the dealer code.
            request.dealerCode = userData!!.empcode
            // The year is the device calendar's current year, as a decimal string.
            request.year = Calendar.getInstance().get(Calendar.YEAR).toString()
            // The authentication block is built for the retailer-progress endpoint that this
            // request targets.
            request.authentication =
                AppUtils.buildAuthRequest(activity, ApiEndpoints.viewRetailerProgress)
            s = AppUtils.getGson().toJson(request, object : TypeToken<DealerYearRequest>() {}.type)
            AppLogger.debug("request", s)
        }
        // For any code other than requestCode, s stays null and this !! throws.
        return s!!
    }
}
