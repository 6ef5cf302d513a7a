/*
 * Shows one dealer's survey form, fills it from a DealerSurvey passed in the launching intent, and
 * sends the answers to the server. initViews binds the dealer fields, starts the details fetch and
 * wires the radio groups. fetchSurveyDetails and submitSurvey both ask serializeRequest to build a
 * JSON body by request code, then call sendRequest, and the reply comes back to onResult under the
 * same code. A successful details reply is stored by bindSurveyDetails in surveyDetails, and
 * buildSurveyForm needs that before a submit can be serialized. Each answer's state lives in
 * RadioButton.isSelected, which the group listeners set and validateForm and buildSurveyForm read.
 */
package com.talrora

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.base.ToolbarBaseActivity
import app.checkin.ApiEndpoints
import com.common.ui.listener.ItemClickListener
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.model.service.base.ResponseBase
import app.network.ResponseCallback
import com.cyrenex.NetworkRequest
import com.talrora.request.BpCodeRequest
import com.talrora.request.SurveyDetailsRequest
import com.talrora.response.DealerSurvey
import com.talrora.response.BpCallRes
import com.talrora.response.SurveyStats
import com.utils.AppUtils
import com.utils.Constant
import com.utils.UserPreference
import com.utils.UtilityFunctions

/**
 * The activity is its own ResponseCallback, so every network reply for this screen arrives at
 * onResult, keyed by the request code it was sent with.
 */
class SFSurveyActivity : ToolbarBaseActivity(), ItemClickListener,
    ResponseCallback, NetworkRequest {

    /**
     * Set to this in initViews; the helpers below take it as their context, and the !! uses on it
     * assume initViews has already run.
     */
    private var activity: Activity? = null
    /**
     * Created in initViews and passed to sendRequest with each request; onResult passes it to
     * showDialog with false on every reply.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * The dealer being surveyed, read from the intent extra; its dealerId is sent as bpCode in
     * both the details request and the submit request.
     */
    private var dealerSurvey: DealerSurvey? = null
    /**
     * Holds the stats from the details reply. It stays null until a successful details result
     * reaches bindSurveyDetails, and buildSurveyForm dereferences it with !!.
     */
    private var surveyDetails: SurveyStats? = null
    /**
     * Time of the last accepted submit tap. It starts at 0, so the first tap always gets through,
     * because the current time minus 0 is far above 1000 ms.
     */
    private var lastClickTime: Long = 0
    /**
     * These codes tag each call: serializeRequest uses them to build the matching body, and
     * onResult uses them to cast the reply to the matching type.
     */
    private val submitRequestCode: Int? = 1060
    private val detailsRequestCode: Int? = 1061

    /**
     * Gson type tokens. The first two give toJson the request type, and the last two tell
     * sendRequest which type to parse each reply into.
     */
    class SurveyFormTypeToken : TypeToken<SurveyDetailsRequest>()
    class SurveyRequestTypeToken : TypeToken<BpCodeRequest>()
    class SurveyDetailsTypeToken : TypeToken<BpCallRes>()
    class ResponseBaseTypeToken : TypeToken<ResponseBase>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_franchise_survey
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.complete_survey)
    }

    override fun initViews() {
        activity = this
        progressDialog = AppUtils.createProgressDialog(this)
        // A non-cancelable dialog cannot be dismissed with the back key while a request is in
        // flight.
        progressDialog!!.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)
        if (intent != null) {
            // Every dealer field below is read from this object, so it must be non-null before any
            // binding happens.
            dealerSurvey = intent.getParcelableExtra(Constant.EXTRA_DATA)
            // finish() only schedules the close, so initViews returns at once when the extra is
            // missing.
            if (dealerSurvey == null) {
                finish()
                return
            }

            findViewById<TextView>(R.id.tv_bp_code).text = dealerSurvey!!.dealerId
            findViewById<TextView>(R.id.tv_retail_outlet_name).text =
                dealerSurvey!!.retailOutletName
            findViewById<TextView>(R.id.tv_contactno).text = dealerSurvey!!.mobile
            val address = if (AppUtils.isNotBlank(dealerSurvey!!.dealerAddressLine1))
                dealerSurvey!!.dealerAddressLine1
            else {
                val address2 = if (AppUtils.isNotBlank(dealerSurvey!!.dealerAddressLine2))
                    dealerSurvey!!.dealerAddressLine2
                else
                    ""
                " $address2"
            }
            findViewById<TextView>(R.id.tv_address).text = address
            // Produces two lines: city and state separated by a space, then the pincode on its own
            // line.
            findViewById<TextView>(R.id.tv_city_state_pincode).text =
                "${dealerSurvey!!.dealerCity} ${dealerSurvey!!.dealerState}\n" +
                        "${dealerSurvey!!.dealerPincode}"
            findViewById<TextView>(R.id.tv_outlet_since).text = dealerSurvey!!.createdDate
            findViewById<TextView>(R.id.tv_dealing_in).text = dealerSurvey!!.prdDealingIn
            findViewById<TextView>(R.id.tv_counter_type).text = dealerSurvey!!.counterType
            // The details request starts here, and its reply must fill surveyDetails before a
            // submit can build a body.
            fetchSurveyDetails()

            findViewById<Button>(R.id.btn_submit).setOnClickListener {
                // Ignore taps that follow the previous one within a second
                if ((System.currentTimeMillis() - lastClickTime) < 1000)
                    return@setOnClickListener
                lastClickTime = System.currentTimeMillis()
                // validateForm runs first, so submitSurvey only serializes a form in which every
                // required answer is set.
                if (validateForm()) {
                    submitSurvey()
                }
            }
        }

        // Every group listener copies the checked button into isSelected on each button of its
        // group, because validateForm and buildSurveyForm read isSelected rather than the group's
        // checked id.
        findViewById<RadioGroup>(R.id.rg_technician_count).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_tech_count_one -> {
                    findViewById<RadioButton>(R.id.rb_tech_count_one).isSelected = true
                    findViewById<RadioButton>(R.id.rb_tech_count_two).isSelected = false
                    findViewById<RadioButton>(R.id.rb_tech_count_three).isSelected = false
                    findViewById<RadioButton>(R.id.rb_tech_count_four).isSelected = false
                }
                R.id.rb_tech_count_two -> {
                    findViewById<RadioButton>(R.id.rb_tech_count_one).isSelected = false
                    findViewById<RadioButton>(R.id.rb_tech_count_two).isSelected = true
                    findViewById<RadioButton>(R.id.rb_tech_count_three).isSelected = false
                    findViewById<RadioButton>(R.id.rb_tech_count_four).isSelected = false
                }
                R.id.rb_tech_count_three -> {
                    findViewById<RadioButton>(R.id.rb_tech_count_one).isSelected = false
                    findViewById<RadioButton>(R.id.rb_tech_count_two).isSelected = false
                    findViewById<RadioButton>(R.id.rb_tech_count_three).isSelected = true
                    findViewById<RadioButton>(R.id.rb_tech_count_four).isSelected = false
                }
                R.id.rb_tech_count_four -> {
                    findViewById<RadioButton>(R.id.rb_tech_count_one).isSelected = false
                    findViewById<RadioButton>(R.id.rb_tech_count_two).isSelected = false
                    findViewById<RadioButton>(R.id.rb_tech_count_three).isSelected = false
                    findViewById<RadioButton>(R.id.rb_tech_count_four).isSelected = true
                }
            }
        }

        findViewById<RadioGroup>(R.id.rg_call_correct).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_selection_yes -> {
                    findViewById<RadioButton>(R.id.rb_selection_yes).isSelected = true
                    findViewById<RadioButton>(R.id.rb_selection_no).isSelected = false
                }
                R.id.rb_selection_no -> {
                    findViewById<RadioButton>(R.id.rb_selection_yes).isSelected = false
                    findViewById<RadioButton>(R.id.rb_selection_no).isSelected = true
                }
            }
        }

        // Choosing yes shows the potential value field and choosing no hides it; hiding the field
        // does not clear its text.
        findViewById<RadioGroup>(R.id.rg_potential).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_potential_yes -> {
                    findViewById<RadioButton>(R.id.rb_potential_yes).isSelected = true
                    findViewById<RadioButton>(R.id.rb_potential_no).isSelected = false
                    findViewById<EditText>(R.id.et_potential_value).visibility = View.VISIBLE
                }
                R.id.rb_potential_no -> {
                    findViewById<RadioButton>(R.id.rb_potential_yes).isSelected = false
                    findViewById<RadioButton>(R.id.rb_potential_no).isSelected = true
                    findViewById<EditText>(R.id.et_potential_value).visibility = View.GONE
                }
            }
        }

        findViewById<RadioGroup>(R.id.rg_sale_competitor_products).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_sale_competitor_yes -> {
                    findViewById<RadioButton>(R.id.rb_sale_competitor_yes).isSelected = true
                    findViewById<RadioButton>(R.id.rb_sale_competitor_no).isSelected = false
                }
                R.id.rb_sale_competitor_no -> {
                    findViewById<RadioButton>(R.id.rb_sale_competitor_yes).isSelected = false
                    findViewById<RadioButton>(R.id.rb_sale_competitor_no).isSelected = true
                }
            }
        }

        findViewById<RadioGroup>(R.id.rg_service_competitor_products).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_service_competitor_yes -> {
                    findViewById<RadioButton>(R.id.rb_service_competitor_yes).isSelected = true
                    findViewById<RadioButton>(R.id.rb_service_competitor_no).isSelected = false
                }
                R.id.rb_service_competitor_no -> {
                    findViewById<RadioButton>(R.id.rb_service_competitor_yes).isSelected = false
                    findViewById<RadioButton>(R.id.rb_service_competitor_no).isSelected = true
                }
            }
        }

        // The link is inverted here: yes hides the follow-up layout and no shows it, which matches
        // validateForm requiring the follow-up answer only after no.
        findViewById<RadioGroup>(R.id.rg_sale_health_plus).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_health_plus_yes -> {
                    findViewById<RadioButton>(R.id.rb_health_plus_yes).isSelected = true
                    findViewById<RadioButton>(R.id.rb_health_plus_no).isSelected = false
                    findViewById<LinearLayout>(R.id.layout_sell_health_plus).visibility = View.GONE
                }
                R.id.rb_health_plus_no -> {
                    findViewById<RadioButton>(R.id.rb_health_plus_yes).isSelected = false
                    findViewById<RadioButton>(R.id.rb_health_plus_no).isSelected = true
                    findViewById<LinearLayout>(R.id.layout_sell_health_plus).visibility =
                        View.VISIBLE
                }
            }
        }

        findViewById<RadioGroup>(R.id.rg_sell_health_plus).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_sell_health_plus_yes -> {
                    findViewById<RadioButton>(R.id.rb_sell_health_plus_yes).isSelected = true
                    findViewById<RadioButton>(R.id.rb_sell_health_plus_no).isSelected = false
                }
                R.id.rb_sell_health_plus_no -> {
                    findViewById<RadioButton>(R.id.rb_sell_health_plus_yes).isSelected = false
                    findViewById<RadioButton>(R.id.rb_sell_health_plus_no).isSelected = true
                }
            }
        }

        // This follows the same inverted pattern as the health plus pair, so the sell pitcher
        // layout appears only after no.
        findViewById<RadioGroup>(R.id.rg_sale_pitcher).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_sale_pitcher_yes -> {
                    findViewById<RadioButton>(R.id.rb_sale_pitcher_yes).isSelected = true
                    findViewById<RadioButton>(R.id.rb_sale_pitcher_no).isSelected = false
                    findViewById<LinearLayout>(R.id.layout_sell_pitcher).visibility = View.GONE
                }
                R.id.rb_sale_pitcher_no -> {
                    findViewById<RadioButton>(R.id.rb_sale_pitcher_yes).isSelected = false
                    findViewById<RadioButton>(R.id.rb_sale_pitcher_no).isSelected = true
                    findViewById<LinearLayout>(R.id.layout_sell_pitcher).visibility =
                        View.VISIBLE
                }
            }
        }

        findViewById<RadioGroup>(R.id.rg_sell_pitcher).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_sell_pitcher_yes -> {
                    findViewById<RadioButton>(R.id.rb_sell_pitcher_yes).isSelected = true
                    findViewById<RadioButton>(R.id.rb_sell_pitcher_no).isSelected = false
                }
                R.id.rb_sell_pitcher_no -> {
                    findViewById<RadioButton>(R.id.rb_sell_pitcher_yes).isSelected = false
                    findViewById<RadioButton>(R.id.rb_sell_pitcher_no).isSelected = true
                }
            }
        }
    }

    /**
     * When offline, this shows an error toast and returns, so no request is made and surveyDetails
     * stays as it was.
     */
    private fun fetchSurveyDetails() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        val requestCode = detailsRequestCode!!
        val data = serializeRequest(requestCode, 0)
        // An empty string from serializeRequest, which it returns when building the body throws,
        // means that no request is sent and no message is shown.
        if (AppUtils.isNotBlank(data)) {
            sendRequest(
                activity!!,
                progressDialog!!,
                requestCode,
                data!!,
                SurveyDetailsTypeToken().type,
                this
            )
        }
    }

    /**
     * Builds the insert body from the dealer, the logged-in user, the stored stats and the
     * isSelected state of the answers. Any !! that meets null throws, and serializeRequest turns
     * that exception into an empty string.
     */
    private fun buildSurveyForm(): SurveyDetailsRequest {
        val request = SurveyDetailsRequest()
        request.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.bpsfSurveyInsert))
        // The employee code of the stored user becomes the request's user id, and a missing user
        // throws through !!.
        val userData = UserPreference.getInstance(this).userData!!
        request.setUserId(userData.empcode)
        request.bpCode = dealerSurvey!!.dealerId
        request.noOfCustomer = surveyDetails!!.ipCount
        request.noOfTechnician = surveyDetails!!.engCount
        // when(true) takes the first selected button in the order one to four and maps it to a
        // range label from string resources. If none is selected, noOfTechPresent is left unset,
        // but validateForm rules that case out before a submit.
        when (true) {
            (findViewById<RadioButton>(R.id.rb_tech_count_one).isSelected) ->
                request.noOfTechPresent = getString(R.string.zero_to_two)
            (findViewById<RadioButton>(R.id.rb_tech_count_two).isSelected) ->
                request.noOfTechPresent = getString(R.string.three_to_five)
            (findViewById<RadioButton>(R.id.rb_tech_count_three).isSelected) ->
                request.noOfTechPresent = getString(R.string.six_to_eight)
            (findViewById<RadioButton>(R.id.rb_tech_count_four).isSelected) ->
                request.noOfTechPresent = getString(R.string.nine_plus)
            else -> {}
        }
        // The call counts are the installation and service counts shown on screen, and the AMP
        // total reuses bpCode, as bindSurveyDetails does for the same on-screen fields.
        request.noOfCallInst = surveyDetails!!.instCount
        request.noOfCallService = surveyDetails!!.srvCount
        request.callDetailsCorrect = findViewById<RadioButton>(R.id.rb_selection_yes).isSelected
        request.ampTotalCases = surveyDetails!!.bpCode
        request.buyingPotential = findViewById<RadioButton>(R.id.rb_potential_yes).isSelected
        val potentialId = R.id.et_potential_value
        // Blank text gives 0f; any other text goes through toFloat, so text it cannot parse throws
        // and the submit body becomes empty. The field is read whatever the potential answer is.
        if (AppUtils.isNotBlank(findViewById<EditText>(potentialId).text.toString())) {
            request.potentialValue = findViewById<EditText>(potentialId).text.toString().toFloat()
        } else
            request.potentialValue = 0f
        request.competitorPrdSales = findViewById<RadioButton>(R.id.rb_sale_competitor_yes).isSelected
        request.competitorService = findViewById<RadioButton>(R.id.rb_service_competitor_yes).isSelected
        request.healthPlusSell = findViewById<RadioButton>(R.id.rb_health_plus_yes).isSelected
        request.canSellHealthPlus = findViewById<RadioButton>(R.id.rb_sell_health_plus_yes).isSelected
        request.pitcherSales = findViewById<RadioButton>(R.id.rb_sale_pitcher_yes).isSelected
        request.canSellPitcher = findViewById<RadioButton>(R.id.rb_sell_pitcher_yes).isSelected
        // The count of cases older than 48 hours comes from the stored stats, not from the
        // on-screen field it was bound into.
        request.avgPendencyCases = surveyDetails!!.caseCountMorethan48
        // The AMP breakdown fields are always sent with fixed values: three zeros and an empty
        // string.
        request.ampCancelled = 0
        request.ampClosedLessThan24hr = 0
        request.ampClosed24to48hr = 0
        request.ampClosedMoreThan48hr = ""

        return request
    }

    /**
     * A null argument changes nothing, so surveyDetails stays null and a later submit cannot build
     * its body.
     */
    private fun bindSurveyDetails(surveyStats: SurveyStats?) {
        if (surveyStats != null) {
            surveyDetails = surveyStats
            // ipCount and engCount are passed to setText directly. bindSurveyDetails puts engCount
            // into the service-pending field, and buildSurveyForm reads it back for the technician
            // count.
            findViewById<EditText>(R.id.et_installation_pending_numbers).setText(surveyStats.ipCount)
            findViewById<EditText>(R.id.et_service_pending_numbers).setText(surveyStats.engCount)
            // Each label is the string resource followed by ": " and the count; for example, an
            // instCount of 3 gives the installation label followed by ": 3".
            findViewById<TextView>(R.id.tv_todays_installation).text =
                getString(R.string.installation) + ": " + surveyStats.instCount
            findViewById<TextView>(R.id.tv_todays_service).text =
                getString(R.string.service) + ": " + surveyStats.srvCount
            findViewById<EditText>(R.id.et_amp_total_casef).setText(surveyStats.bpCode)
            findViewById<EditText>(R.id.et_pending_cases_ge_48hr).setText(surveyStats.caseCountMorethan48)
        }
    }

    /**
     * Works like fetchSurveyDetails but uses the submit code, and the reply is parsed as
     * ResponseBase.
     */
    private fun submitSurvey() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        val requestCode = submitRequestCode!!
        val data = serializeRequest(requestCode, 0)
        if (AppUtils.isNotBlank(data)) {
            sendRequest(
                activity!!,
                progressDialog!!,
                requestCode,
                data!!,
                ResponseBaseTypeToken().type,
                this
            )
        }
    }

    /**
     * Dispatches a reply by the code it was sent with. Code 404, and any code other than the two
     * defined above, gets only the showDialog call.
     */
    override fun onResult(response: Any?, requestCode: Int) {
        AppUtils.showDialog(activity, progressDialog, false)
        if (requestCode != 404) {
            if (requestCode == submitRequestCode) {
                val res = response as ResponseBase
                // Everything below runs only when checkUnauthorized returns true for the status;
                // otherwise the reply goes no further.
                if (AppUtils.checkUnauthorized(res.res.status, activity)) {
                    // The token is refreshed when it is close to expiry, before the status is
                    // acted on.
                    if (AppUtils.isTokenExpiringSoon(activity))
                        AppUtils.refreshToken(activity!!)
                    // A status of "1", compared ignoring case, counts as success. On success the
                    // server message is shown, ACTIVITY_RESULT_FINISH is returned to the caller
                    // with an empty intent, and the screen closes.
                    if (AppUtils.isNotBlank(res.res.status) &&
                        res.res.status.equals("1", true)
                    ) {
                        UtilityFunctions.showShortThrottledToast(activity, res.res.msg)
                        setResult(Constant.ACTIVITY_RESULT_FINISH, Intent())
                        finish()
                    } else if (AppUtils.isNotBlank(res.res.msg))
                        UtilityFunctions.showShortThrottledToast(activity, res.res.msg)
                    else
                        UtilityFunctions.showShortThrottledToast(
                            activity, "Something went wrong " +
                                    "Please try again after few minutes"
                        )
                }
            } else if (requestCode == detailsRequestCode) {
                // This branch handles the status the same way, but on success it binds res.bpCall,
                // whose !! throws if a success reply carries none.
                val res = response as BpCallRes

                if (AppUtils.checkUnauthorized(res.res.status, activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity))
                        AppUtils.refreshToken(activity!!)
                    if (AppUtils.isNotBlank(res.res.status) &&
                        res.res.status.equals("1", true)
                    ) {
                        bindSurveyDetails(res.bpCall!!)
                    } else if (AppUtils.isNotBlank(res.res.msg))
                        UtilityFunctions.showShortThrottledToast(activity, res.res.msg)
                    else
                        UtilityFunctions.showShortThrottledToast(
                            activity,
                            "Something went wrong Please try again after few minutes"
                        )
                }
            }
        }
    }

    /**
     * Checks the questions in screen order and stops at the first unanswered one with a toast
     * naming it, so each tap reports at most one problem.
     */
    private fun validateForm(): Boolean {
        if (!(findViewById<RadioButton>(R.id.rb_tech_count_one).isSelected ||
                    findViewById<RadioButton>(R.id.rb_tech_count_two).isSelected ||
                    findViewById<RadioButton>(R.id.rb_tech_count_three).isSelected ||
                    findViewById<RadioButton>(R.id.rb_tech_count_four).isSelected)
        ) {
            UtilityFunctions.showShortThrottledToast(
                activity,
                "Please select number of technicians"
            )
            return false
        }
        if (!(findViewById<RadioButton>(R.id.rb_selection_yes).isSelected ||
                    findViewById<RadioButton>(R.id.rb_selection_no).isSelected)
        ) {
            UtilityFunctions.showShortThrottledToast(
                activity,
                "Please select number call received correct?"
            )
            return false
        }
        if (!(findViewById<RadioButton>(R.id.rb_potential_yes).isSelected ||
                    findViewById<RadioButton>(R.id.rb_potential_no).isSelected)
        ) {
            UtilityFunctions.showShortThrottledToast(
                activity,
                getString(R.string.potential_to_buy)
            )
            return false
        }
        // The potential value is required only after yes, and the only check is that it is not
        // blank.
        if (findViewById<RadioButton>(R.id.rb_potential_yes).isSelected) {
            if (AppUtils.isBlank(findViewById<EditText>(R.id.et_potential_value).text.toString())) {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    "Please enter value for potential"
                )
                return false
            }
        }
        if (!(findViewById<RadioButton>(R.id.rb_sale_competitor_yes).isSelected ||
                    findViewById<RadioButton>(R.id.rb_sale_competitor_no).isSelected)
        ) {
            UtilityFunctions.showShortThrottledToast(
                activity,
                getString(R.string.sale_competitor_products)
            )
            return false
        }
        if (!(findViewById<RadioButton>(R.id.rb_service_competitor_yes).isSelected ||
                    findViewById<RadioButton>(R.id.rb_service_competitor_no).isSelected)
        ) {
            UtilityFunctions.showShortThrottledToast(
                activity,
                getString(R.string.service_competitor_products)
            )
            return false
        }
        if (!(findViewById<RadioButton>(R.id.rb_health_plus_yes).isSelected ||
                    findViewById<RadioButton>(R.id.rb_health_plus_no).isSelected)
        ) {
            UtilityFunctions.showShortThrottledToast(
                activity,
                getString(R.string.sale_health_plus)
            )
            return false
        }
        // The follow-up question is required only when the main answer is no, which is the case in
        // which its layout is shown.
        if (findViewById<RadioButton>(R.id.rb_health_plus_no).isSelected) {
            if (!(findViewById<RadioButton>(R.id.rb_sell_health_plus_yes).isSelected ||
                        findViewById<RadioButton>(R.id.rb_sell_health_plus_no).isSelected)
            ) {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    getString(R.string.sell_health_plus)
                )
                return false
            }
        }
        if (!(findViewById<RadioButton>(R.id.rb_sale_pitcher_yes).isSelected ||
                    findViewById<RadioButton>(R.id.rb_sale_pitcher_no).isSelected)
        ) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.sale_pitcher))
            return false
        }
        if (findViewById<RadioButton>(R.id.rb_sale_pitcher_no).isSelected) {
            if (!(findViewById<RadioButton>(R.id.rb_sell_pitcher_yes).isSelected ||
                        findViewById<RadioButton>(R.id.rb_sell_pitcher_no).isSelected)
            ) {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.sell_pitcher))
                return false
            }
        }
        // This is reached only when every required answer is set, along with each follow-up that
        // its main answer calls for.
        return true
    }

    /**
     * Shows the generic error toast; the text is looked up through activity, so it is null if
     * initViews has not run.
     */
    fun onError() {
        UtilityFunctions.showShortThrottledToast(activity, activity?.getString(R.string.some_thing_went_wrong))
    }

    /**
     * Returns the JSON body for a request code: the survey form for submit, the dealer lookup for
     * details, and an empty string for any other code or whenever building the body throws.
     */
    fun serializeRequest(requestCode: Int, data: Any): String {

        var serializedData = ""
        if (requestCode == submitRequestCode) {
            try {
                val request = buildSurveyForm()
                serializedData = AppUtils.gson.toJson(request, SurveyFormTypeToken().type)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        } else if (requestCode == detailsRequestCode) {
            try {
                val request = BpCodeRequest()
                // The details body carries auth for the summary endpoint, the user's employee code
                // and the dealer's id as bpCode.
                request.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.getBPCrmSummary))
                val userData = UserPreference.getInstance(this).userData!!
                request.setUserId(userData.empcode)
                request.bpCode = dealerSurvey!!.dealerId
                serializedData = AppUtils.gson.toJson(request, SurveyRequestTypeToken().type)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
        // It stays empty when the code matches neither request.
        return serializedData
    }
}
