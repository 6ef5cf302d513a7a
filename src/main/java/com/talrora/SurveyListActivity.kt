/*
 * Shows a survey list whose kind is chosen by the "survey_list_type" intent extra: pending
 * surveys, surveyed dealers or surveyed DSD items. initViews binds the matching adapter to an
 * empty backing list and calls loadSurveyList. loadSurveyList builds a JSON body with
 * buildRequestBody and sends it through execute under one of three request codes. onResult matches
 * that code, checks the status, then refills the same list the adapter holds and notifies it.
 * Tapping a row opens the dealer or DSD survey screen with that row's item, and a finish result
 * from that screen starts a fresh load.
 */
package com.talrora

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.ApiEndpoints
import app.network.ResponseCallback
import app.listeners.ItemClickListener
import com.base.ToolbarBaseActivity
import com.solvelix.rise.R
import com.cyrenex.NetworkRequest
import com.talrora.adapter.DealerSurveyAdapter2
import com.talrora.adapter.ListDealerSurveyAdapter
import com.talrora.adapter.SurveyedDsdAdapter
import com.talrora.request.OutletTypeRequest
import com.talrora.response.DealerSurvey
import com.talrora.response.ListDealerSurveyed
import com.talrora.response.SurveyListResponse
import com.talrora.response.SurveyedDSDItem
import com.talrora.response.SurveyedDSDListRes
import com.talrora.response.SurveyedDealerListRes
import com.model.service.base.RequestAuthUserIdBase
import com.utils.AppUtils
import com.utils.Constant
import com.utils.UserPreference
import com.utils.UtilityFunctions
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SurveyListActivity : ToolbarBaseActivity(), ItemClickListener, ResponseCallback,
    NetworkRequest {
    /**
     * Raw value of the "survey_list_type" extra. Every branch tests it with contains, so
     * "surveyed_dsd" and "surveyed_dealer" select their own lists, and any other non-blank value
     * falls to the pending-survey list.
     */
    private var surveyListType: String? = ""
    private var activity: Activity? = null
    private var progressDialog: AlertDialog? = null
    private var dealerSurveyAdapter: DealerSurveyAdapter2? = null
    private var dsdSurveyedAdapter: SurveyedDsdAdapter? = null
    private var surveyedDealerAdapter: ListDealerSurveyAdapter? = null
    /**
     * These lists are created once in initViews and handed to the adapters. onResult clears and
     * refills them in place, so the adapters see new rows without being rebuilt.
     */
    private var surveyedDsdItems: MutableList<SurveyedDSDItem>? = null
    private var surveyedDealers: MutableList<ListDealerSurveyed>? = null
    /**
     * Kept so onItemClick can read the tapped dealer straight from the last response's
     * listDealerSurveyed.
     */
    private var surveyedDealerResponse: SurveyedDealerListRes? = null
    private var dealerSurveys: MutableList<DealerSurvey>? = null
    /**
     * Time in milliseconds of the last accepted row tap, used by the one-second throttle in
     * onItemClick.
     */
    private var lastClickTime = 0L
    /**
     * Each code ties a call made in loadSurveyList to its branch in onResult, which compares the
     * incoming code with these values.
     */
    private val surveyListRequestCode: Int? = 1059
    private val surveyedDsdRequestCode: Int? = 1064
    private val surveyedDealerRequestCode: Int? = 1065
    /**
     * Title returned by getToolbarTitle; it stays empty when the list type matches no title
     * branch.
     */
    private var screenTitle: String = ""

    override fun initViews() {
        activity = this
        progressDialog = AppUtils.createProgressDialog(this)
        // Made non-cancelable before use; this same dialog is passed to every execute call in
        // loadSurveyList.
        progressDialog!!.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)
        surveyedDsdItems = ArrayList<SurveyedDSDItem>()
        surveyedDealers = ArrayList<ListDealerSurveyed>()
        dealerSurveys = ArrayList<DealerSurvey>()

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        if (intent != null) {
            surveyListType = intent.getStringExtra("survey_list_type")

            // A missing or blank type leaves nothing to load, so the screen closes before any
            // adapter is set.
            if (AppUtils.isBlank(surveyListType)) {
                finish()
                return
            }
            // The adapter chosen here must match the branch loadSurveyList takes, because onResult
            // notifies only the adapter for the code it receives. Both methods use the same
            // contains tests in the same order.
            if (surveyListType!!.contains("surveyed_dsd")) {
                dsdSurveyedAdapter = SurveyedDsdAdapter(activity!!, surveyedDsdItems!!, this)
                findViewById<RecyclerView>(R.id.recyclerView).adapter = dsdSurveyedAdapter

            } else if (surveyListType!!.contains("surveyed_dealer")) {
                surveyedDealerAdapter =
                    ListDealerSurveyAdapter(activity!!, surveyedDealers, this)
                findViewById<RecyclerView>(R.id.recyclerView).adapter = surveyedDealerAdapter
            } else {
                dealerSurveyAdapter = DealerSurveyAdapter2(activity!!, dealerSurveys!!, this)
                findViewById<RecyclerView>(R.id.recyclerView).adapter = dealerSurveyAdapter
            }
            loadSurveyList()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kent_survey
    }

    override fun getToolbarTitle(): String {

        // Reads the extra again instead of using the field, so the title does not depend on
        // initViews having run first.
        if (intent != null) {
            surveyListType = intent.getStringExtra("survey_list_type")

            // Both dealer types map to survey_title and both DSD types to dsd_title. The tests
            // never overlap, because "surveyed_dealer" does not contain "survey_dealer" and
            // "surveyed_dsd" does not contain "survey_dsd".
            if (AppUtils.isNotBlank(surveyListType) && surveyListType!!.contains("survey_dealer")) {
                screenTitle = getString(R.string.survey_title)
            } else if (AppUtils.isNotBlank(surveyListType) && surveyListType!!.contains("survey_dsd")) {
                screenTitle = getString(R.string.dsd_title)
            } else if (AppUtils.isNotBlank(surveyListType) && surveyListType!!.contains("surveyed_dealer")) {
                screenTitle = getString(R.string.survey_title)
            } else if (AppUtils.isNotBlank(surveyListType) && surveyListType!!.contains("surveyed_dsd")) {
                screenTitle = getString(R.string.dsd_title)
            }
        }
        return screenTitle
    }

    /**
     * Serialises the request for one of the three codes into JSON with the shared Gson from
     * AppUtils. Each branch attaches an auth block built for its endpoint and sets userId to the
     * stored employee's empcode; the pending list also sends surveyListType as outletType. Any
     * exception, such as no stored user, yields an empty string. An unknown code returns the
     * initial empty value, and loadSurveyList treats an empty body as a reason not to send.
     */
    fun buildRequestBody(requestCode: Int, obj: Any): String {
        var requestBody: String? = ""

        if (requestCode == surveyListRequestCode) {
            try {
                val request = OutletTypeRequest()
                request.authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.SURVEY_LIST)

                val userPreference = UserPreference.getInstance(this)
                val employee = userPreference.userData
                request.userId = employee!!.empcode

                request.outletType = surveyListType
                val writer = AppUtils.getGson()
                // The TypeToken fixes the type Gson writes, so the body carries the fields of
                // OutletTypeRequest.
                val type: Type = SurveyRequestTypeToken().type
                requestBody = writer.toJson(request, type)

            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        } else if (requestCode == surveyedDsdRequestCode) {
            try {
                val request = RequestAuthUserIdBase()
                request.authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.SURVEYED_DSD_LIST)

                val userPreference = UserPreference.getInstance(this)
                val employee = userPreference.userData
                request.userId = employee!!.empcode

                val writer = AppUtils.getGson()
                val type: Type = AuthUserIdRequestTypeToken().type
                requestBody = writer.toJson(request, type)

            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        } else if (requestCode == surveyedDealerRequestCode) {
            try {
                val request = RequestAuthUserIdBase()
                request.authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.SURVEYED_DEALER_LIST)

                val userPreference = UserPreference.getInstance(this)
                val employee = userPreference.userData
                request.userId = employee!!.empcode

                val writer = AppUtils.getGson()
                val type: Type = AuthUserIdBodyTypeToken().type
                requestBody = writer.toJson(request, type)

            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
        return requestBody!!
    }

    /**
     * Sends the request for the current list type. With no connection it shows an error toast and
     * returns, leaving the current rows as they are. The branch order mirrors initViews: for
     * example, "surveyed_dsd" builds a body under code 1064 and expects SurveyedDSDListRes back,
     * while any type that is not a surveyed one goes under 1059.
     */
    private fun loadSurveyList() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }

        if (AppUtils.isBlank(surveyListType)) {
            finish()
            return
        }
        if (surveyListType!!.contains("surveyed_dsd")) {
            val requestBody = buildRequestBody(surveyedDsdRequestCode!!, 0)

            // An empty body means buildRequestBody failed, so no call is made.
            if (AppUtils.isNotBlank(requestBody)) {
                val type = SurveyedDsdListTypeToken().type
                // This activity is passed as the callback, and onResult routes the parsed result
                // by the request code given here.
                execute(
                    activity!!,
                    progressDialog!!,
                    surveyedDsdRequestCode!!,
                    requestBody,
                    type,
                    this
                )
            }
        } else if (surveyListType!!.contains("surveyed_dealer")) {
            val requestBody = buildRequestBody(surveyedDealerRequestCode!!, 0)

            if (AppUtils.isNotBlank(requestBody)) {
                val type = SurveyedDealerListTypeToken().type
                execute(
                    activity!!,
                    progressDialog!!,
                    surveyedDealerRequestCode!!,
                    requestBody,
                    type,
                    this
                )
            }
        } else {
            val requestBody = buildRequestBody(surveyListRequestCode!!, 0)

            if (AppUtils.isNotBlank(requestBody)) {
                val type = SurveyListTypeToken().type
                execute(
                    activity!!, progressDialog!!, surveyListRequestCode!!, requestBody, type, this
                )
            }
        }
    }

    /**
     * Handles a parsed response by request code. Each branch returns on a null body and continues
     * only when AppUtils.checkUnauthorized returns true for the status. It refreshes the token
     * when it is about to expire. A status of "1", in any case, replaces the backing list with the
     * response's list and notifies the adapter. Any other status shows the server message, or a
     * fixed text when that message is blank.
     */
    override fun onResult(obj: Any?, requestCode: Int) {
        AppUtils.showDialog(activity, progressDialog, false)

        // Returns before any cast, so a 404 result never reaches a branch that casts obj.
        if (requestCode == 404) return

        if (surveyListRequestCode != null && requestCode == surveyListRequestCode) {
            // The cast to a nullable type returns early on null; an obj of any other class would
            // throw here.
            val response = obj as SurveyListResponse? ?: return
            if (AppUtils.checkUnauthorized(response!!.res.status, activity)) {
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity!!)
                }
                if (AppUtils.isNotBlank(response.res.status) && response.res.status.equals(
                        "1",
                        ignoreCase = true
                    )
                ) {
                    dealerSurveys!!.clear()
                    // Clearing and then adding keeps the same list object the adapter was built
                    // with.
                    dealerSurveys!!.addAll(response.dealerSurveys!!)
                    dealerSurveyAdapter!!.notifyDataSetChanged()
                } else {
                    if (AppUtils.isNotBlank(response.res.msg)) {
                        UtilityFunctions.showShortThrottledToast(
                            activity, response.res.msg
                        )
                    } else {
                        UtilityFunctions.showShortThrottledToast(
                            activity, "Something went wrong Please try again after few minutes"
                        )
                    }
                }
            }
        } else if (surveyedDsdRequestCode != null && requestCode == surveyedDsdRequestCode) {
            val surveyedDsdRes = obj as SurveyedDSDListRes? ?: return
            if (AppUtils.checkUnauthorized(surveyedDsdRes!!.res.status, activity)) {
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity!!)
                }
                if (AppUtils.isNotBlank(surveyedDsdRes.res.status) && surveyedDsdRes.res.status.equals(
                        "1",
                        ignoreCase = true
                    )
                ) {
                    surveyedDsdItems!!.clear()
                    surveyedDsdItems!!.addAll(surveyedDsdRes.dsdSurveyedList!!)
                    dsdSurveyedAdapter!!.notifyDataSetChanged()
                } else {
                    if (AppUtils.isNotBlank(surveyedDsdRes.res.msg)) {
                        UtilityFunctions.showShortThrottledToast(
                            activity, surveyedDsdRes.res.msg
                        )
                    } else {
                        UtilityFunctions.showShortThrottledToast(
                            activity, "Something went wrong Please try again after few minutes"
                        )
                    }
                }
            }
        } else if (surveyedDealerRequestCode != null && requestCode == surveyedDealerRequestCode) {
            // Stored in the field rather than a local so onItemClick can index this response
            // later.
            surveyedDealerResponse = obj as SurveyedDealerListRes? ?: return
            if (AppUtils.checkUnauthorized(surveyedDealerResponse!!.res.status, activity)) {
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity!!)
                }
                if (AppUtils.isNotBlank(surveyedDealerResponse!!.res.status) && surveyedDealerResponse!!.res.status.equals(
                        "1",
                        true
                    )
                ) {
                    surveyedDealers!!.clear()
                    surveyedDealers!!.addAll(surveyedDealerResponse!!.listDealerSurveyed!!)
                    surveyedDealerAdapter!!.notifyDataSetChanged()
                } else {
                    if (AppUtils.isNotBlank(surveyedDealerResponse!!.res.msg)) {
                        UtilityFunctions.showShortThrottledToast(
                            activity, surveyedDealerResponse!!.res.msg
                        )
                    } else {
                        UtilityFunctions.showShortThrottledToast(
                            activity, "Something went wrong Please try again after few minutes"
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the generic error string as a throttled toast and changes no list state.
     */
    fun onFailure() {
        UtilityFunctions.showShortThrottledToast(
            activity, activity?.getString(R.string.some_thing_went_wrong)
        )
    }

    /**
     * Opens the survey screen for the tapped row. With lastClickTime at 4500 ms, a tap at 5000 ms
     * is dropped and lastClickTime stays 4500, so a tap at 5600 ms is accepted. The child receives
     * the row's item under Constant.EXTRA_DATA, plus a "type" string naming the list it came from.
     */
    override fun onItemClick(view: View?, position: Int) {

        // ignore clicks that come within a second of the previous one
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        // Any exception, such as a position outside the list or a null response, is printed, and
        // the tap does nothing.
        try {

            // Both pending types index dealerSurveys, the list that the else branch of initViews
            // bound to DealerSurveyAdapter2.
            if (surveyListType!!.contains("survey_dealer")) {
                val intent = Intent(activity, DealerSurveyActivity::class.java)
                intent.putExtra(Constant.EXTRA_DATA, dealerSurveys!!.get(position))
                intent.putExtra("type", "survey_dealer")
                // The child is started with request code 404; its result arrives in
                // onActivityResult, not onResult.
                startActivityForResult(intent, 404)
            } else if (surveyListType!!.contains("survey_dsd")) {
                val intent = Intent(activity, DSDSurveyActivity::class.java)
                intent.putExtra(Constant.EXTRA_DATA, dealerSurveys!!.get(position))
                intent.putExtra("type", "survey_dsd")
                startActivityForResult(intent, 404)
            } else if (surveyListType!!.contains("surveyed_dealer")) {
                val intent = Intent(activity, DealerSurveyActivity::class.java)
                intent.putExtra(
                    Constant.EXTRA_DATA, surveyedDealerResponse!!.listDealerSurveyed!!.get(position)
                )
                intent.putExtra(
                    "type", "surveyed_dealer"
                )
                startActivityForResult(intent, 404)
            } else if (surveyListType!!.contains("surveyed_dsd")) {
                val intent = Intent(activity, DSDSurveyActivity::class.java)
                intent.putExtra(Constant.EXTRA_DATA, surveyedDsdItems!!.get(position))
                intent.putExtra("type", "surveyed_dsd")
                startActivityForResult(intent, 404)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads whenever a child returns Constant.ACTIVITY_RESULT_FINISH, whatever request code it
     * was started with. loadSurveyList then repeats the branch chosen by surveyListType, and
     * onResult refills the rows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // a survey screen returning 404 asks for the list to be reloaded
        if (resultCode == Constant.ACTIVITY_RESULT_FINISH) {
            loadSurveyList()
        }
    }

    /**
     * Each subclass fixes its generic argument, so its type is that concrete class. loadSurveyList
     * passes the response tokens to execute, and buildRequestBody uses the request tokens with
     * Gson.
     */
    class SurveyListTypeToken internal constructor() : TypeToken<SurveyListResponse>()

    class SurveyedDealerListTypeToken internal constructor() : TypeToken<SurveyedDealerListRes>()

    class SurveyedDsdListTypeToken internal constructor() : TypeToken<SurveyedDSDListRes>()

    /**
     * Used for the surveyed DSD body. AuthUserIdBodyTypeToken below resolves to the same
     * RequestAuthUserIdBase type and is used for the surveyed dealer body.
     */
    class AuthUserIdRequestTypeToken internal constructor() : TypeToken<RequestAuthUserIdBase>()

    class SurveyRequestTypeToken internal constructor() : TypeToken<OutletTypeRequest>()
    class AuthUserIdBodyTypeToken internal constructor() : TypeToken<RequestAuthUserIdBase>()
}
