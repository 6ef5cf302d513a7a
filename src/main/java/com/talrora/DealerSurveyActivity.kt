/*
 * Shows one dealer survey in one of two modes, chosen by the "type" extra. One is a read-only view
 * of a sent survey's lines. The other is an editable list with one Dealersurveyline per product of
 * the signed-in user, handed to DealerSurveyAdapter. The adapter and this screen share the lines
 * list, so a save on a card marks the same objects that submitSurvey later checks and sends.
 * Submitting builds a DealerSurveyRequest with the session's authentication and sends it through
 * execute. onResult closes the screen with ACTIVITY_RESULT_FINISH when the reply's status is "1".
 */
package com.talrora

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.VisitType
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.cyrenex.NetworkRequest
import com.google.gson.reflect.TypeToken
import com.model.service.base.ResponseBase
import com.solvelix.rise.R
import com.talrora.adapter.DealerSurveyAdapter
import com.talrora.request.DealerSurveyReq
import com.talrora.request.DealerSurveyRequest
import com.talrora.request.Dealersurveyline
import com.talrora.response.DealerSurvey
import com.talrora.response.ListDealerSurveyed
import com.utils.AppUtils
import com.utils.Constant
import com.utils.UserPreference
import com.utils.UtilityFunctions

/**
 * A dealer's survey, opened from SurveyListActivity: "survey_dealer" asks the questions of
 * DealerSurveyAdapter for each of the user's products and sends the saved lines
 * (dealersurveyinformation); "surveyed_dealer" shows a sent survey's lines. A saved survey
 * returns 404, which reloads the list.
 */
class DealerSurveyActivity : ToolbarBaseActivity(), ResponseCallback, NetworkRequest {

    /**
     * Created in initViews and passed to execute, which shows it while the request runs; onResult
     * hides it again.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Set only in the editable mode. submitSurvey reads it with !!, and the submit listener is
     * attached only after it is set, so it is non-null by then.
     */
    private var dealerSurvey: DealerSurvey? = null
    /**
     * One line per product, in the order of the user's product list. The adapter holds this same
     * list, so answers saved on a card show up here.
     */
    private val lines = ArrayList<Dealersurveyline>()
    /**
     * Passed to execute as the request code of the submit call. onResult does not look at it, so
     * every reply is read as the submit reply.
     */
    private val submitRequestCode = 1067

    override fun getLayoutId(): Int = R.layout.activity_dealer_survey

    override fun getToolbarTitle(): String = getString(R.string.survey_title)

    override fun initViews() {
        progressDialog = AppUtils.createProgressDialog(this)
        // The read-only mode leaves this method early, so no adapter is attached and the lines
        // list stays empty.
        if ("surveyed_dealer" == intent.getStringExtra("type")) {
            // Without the parcel the screen closes: finish() runs, and the return leaves initViews
            // before any view is filled.
            val item = intent.getParcelableExtra<ListDealerSurveyed>(Constant.EXTRA_DATA) ?: return finish()
            findViewById<TextView>(R.id.tv_bp_code).text = item.dealerId
            findViewById<TextView>(R.id.tv_retail_outlet_name).text = item.dealerName
            // A null line list shows as empty text. Otherwise each product gets one text line with
            // its name and its own-brand and all-brand monthly averages, so two products give two
            // lines joined by a newline.
            findViewById<TextView>(R.id.tv_dealing_in).text = item.listSurveyedLines.orEmpty().joinToString("\n") {
                "${it.prdName}: KENT ${it.avgOwnBrandSales}, all brands ${it.avgAllSalesPerMonth}"
            }
            // Hidden, since this mode has nothing to send.
            findViewById<Button>(R.id.btn_submit).visibility = View.GONE
            return
        }
        dealerSurvey = intent.getParcelableExtra(Constant.EXTRA_DATA) ?: return finish()
        findViewById<TextView>(R.id.tv_bp_code).text = dealerSurvey!!.dealerId
        findViewById<TextView>(R.id.tv_retail_outlet_name).text = dealerSurvey!!.retailOutletName
        // With no stored user data or product list, nothing is added. A later submit then finds no
        // unsaved line and sends the survey with an empty line list.
        UserPreference.getInstance(this).userData?.productList?.forEachIndexed { index, product ->
            val line = Dealersurveyline(this, product.productName, index, "", product.productName, "")
            // A product id that is null or not an integer leaves the category null.
            line.setPrdCategory(product.id?.toIntOrNull())
            lines.add(line)
        }
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = DealerSurveyAdapter(this, lines, true)
        findViewById<Button>(R.id.btn_submit).setOnClickListener { submitSurvey() }
    }

    /** Each product's answers must have been saved on its card first. */
    private fun submitSurvey() {
        // Stops at the first card, in list order, whose answers are not saved, so the message
        // names the topmost one.
        val unsaved = lines.firstOrNull { !it.isSyncedFlag }
        if (unsaved != null) {
            UtilityFunctions.showShortThrottledToast(this, "Please save the survey of ${unsaved.label}")
            return
        }
        val survey = DealerSurveyReq()
        survey.setDealerId(dealerSurvey!!.dealerId)
        survey.setDealerSurveyLines(lines)
        val request = DealerSurveyRequest()
        request.authentication = AppUtils.buildAuthRequest(this, VisitType.DEALER_SURVEY_INFORMATION)
        // Throws if the stored user data is null.
        request.userId = UserPreference.getInstance(this).userData!!.empcode
        request.setDealerSurvey(survey)
        // The explicit TypeToken makes Gson serialize by the declared request type.
        val body = AppUtils.getGson().toJson(request, object : TypeToken<DealerSurveyRequest>() {}.type)
        // The reply is parsed as a ResponseBase and comes back to onResult on this same object.
        execute(this, progressDialog!!, submitRequestCode, body, object : TypeToken<ResponseBase>() {}.type, this)
    }

    override fun onResult(obj: Any?, requestCode: Int) {
        // Hidden before any check, so each early return below still leaves no progress dialog on
        // screen.
        AppUtils.showDialog(this, progressDialog, false)
        // A null reply, a reply of another type or one without res ends here without a message.
        val res = (obj as? ResponseBase)?.res ?: return
        // An unauthorized status has already ended the session and opened sign-in, so nothing more
        // is done.
        if (!AppUtils.checkUnauthorized(res.status, this)) return
        UtilityFunctions.showShortThrottledToast(this, res.msg)
        // Any other status keeps the screen open with the server's message shown, so the user can
        // send again.
        if ("1" == res.status) {
            // The result code tells the opening screen that the survey went through. The empty
            // Intent carries no data.
            setResult(Constant.ACTIVITY_RESULT_FINISH, Intent())
            finish()
        }
    }
}
