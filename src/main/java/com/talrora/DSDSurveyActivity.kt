/*
 * initViews takes one of two paths on the "type" extra. The surveyed path fills and disables every
 * field and hides submit; the other path keeps the DealerSurvey in dealerSurvey and wires submit.
 * submitSurvey checks the two counts, builds a DsdSurveyRequest and sends it with execute under
 * submitRequestCode. The reply arrives in onResult, because this class is its own
 * ResponseCallback. Both methods share the progressDialog made in initViews, and the cb_bpsf tick
 * is read again after the reply.
 */
package com.talrora

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.checkin.VisitType
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.cyrenex.NetworkRequest
import com.google.gson.reflect.TypeToken
import com.model.service.base.ResponseBase
import com.solvelix.rise.R
import com.talrora.request.DsdSurveyRequest
import com.talrora.response.DealerSurvey
import com.talrora.response.SurveyedDSDItem
import com.utils.AppUtils
import com.utils.Constant
import com.utils.UserPreference
import com.utils.UtilityFunctions

/**
 * A DSD's survey, opened from SurveyListActivity: "survey_dsd" fills in the form for the DSD
 * (DealerSurvey) and sends it (DSDSurveyInsert), then opens the SF survey of a DSD that is also a BP
 * service franchise; "surveyed_dsd" shows a sent one (SurveyedDSDItem) read-only. A saved survey
 * returns 404, which reloads the list.
 */
class DSDSurveyActivity : ToolbarBaseActivity(), ResponseCallback, NetworkRequest {

    private var progressDialog: AlertDialog? = null
    /**
     * Set only on the form path, which is the only one with a visible submit button, so the !!
     * uses below find it set.
     */
    private var dealerSurvey: DealerSurvey? = null
    private val submitRequestCode = 1066

    override fun getLayoutId(): Int = R.layout.activity_dsd_survey

    override fun getToolbarTitle(): String = getString(R.string.dsd_title)

    override fun initViews() {
        progressDialog = AppUtils.createProgressDialog(this)
        if ("surveyed_dsd" == intent.getStringExtra("type")) {
            // Without the parcel the screen closes at once; return finish() both finishes the
            // screen and leaves initViews.
            val item = intent.getParcelableExtra<SurveyedDSDItem>(Constant.EXTRA_DATA) ?: return finish()
            findViewById<TextView>(R.id.tv_bp_code).text = item.dsdCode
            findViewById<TextView>(R.id.tv_retail_outlet_name).text = item.name
            field(R.id.et_sales_person).setText(item.noOfSalesPerson.toString())
            field(R.id.et_technician_count).setText(item.technicianCount.toString())
            field(R.id.et_focus).setText(item.focusOnSaleService)
            // A nullable flag ticks its box only when it is exactly true; null leaves the box
            // clear.
            box(R.id.cb_gl_exist).isChecked = item.glExist == true
            box(R.id.cb_gl_required).isChecked = item.glRequired == true
            box(R.id.cb_bpsf).isChecked = item.isheBpsf == true
            for (id in intArrayOf(R.id.et_sales_person, R.id.et_technician_count, R.id.et_focus, R.id.cb_gl_exist, R.id.cb_gl_required, R.id.cb_bpsf))
                findViewById<View>(id).isEnabled = false
            findViewById<Button>(R.id.btn_submit).visibility = View.GONE
            return
        }
        dealerSurvey = intent.getParcelableExtra(Constant.EXTRA_DATA) ?: return finish()
        findViewById<TextView>(R.id.tv_bp_code).text = dealerSurvey!!.dealerId
        findViewById<TextView>(R.id.tv_retail_outlet_name).text = dealerSurvey!!.retailOutletName
        findViewById<Button>(R.id.btn_submit).setOnClickListener { submitSurvey() }
    }

    private fun field(id: Int) = findViewById<EditText>(id)

    private fun box(id: Int) = findViewById<CheckBox>(id)

    private fun submitSurvey() {
        // toIntOrNull turns blank or non-numeric text such as "" or "3a" into null, and "07"
        // becomes 7.
        val salesPersons = field(R.id.et_sales_person).text.toString().trim().toIntOrNull()
        val technicians = field(R.id.et_technician_count).text.toString().trim().toIntOrNull()
        if (salesPersons == null) {
            UtilityFunctions.showShortThrottledToast(this, "Please enter number of sales persons")
            return
        }
        if (technicians == null) {
            UtilityFunctions.showShortThrottledToast(this, "Please enter number of technicians")
            return
        }
        val request = DsdSurveyRequest()
        request.authentication = AppUtils.buildAuthRequest(this, VisitType.DSD_SURVEY_INSERT)
        // The survey is filed under the session's empcode, not its userId.
        request.userId = UserPreference.getInstance(this).userData!!.empcode
        request.dsdCode = dealerSurvey!!.dealerId
        request.noOfSalesPerson = salesPersons
        request.technicianCount = technicians
        request.glExist = box(R.id.cb_gl_exist).isChecked
        request.glRequired = box(R.id.cb_gl_required).isChecked
        request.isheBpsf = box(R.id.cb_bpsf).isChecked
        // The focus text may be empty; only the two counts are required.
        request.focusOnSaleService = field(R.id.et_focus).text.toString().trim()
        val body = AppUtils.getGson().toJson(request, object : TypeToken<DsdSurveyRequest>() {}.type)
        execute(this, progressDialog!!, submitRequestCode, body, object : TypeToken<ResponseBase>() {}.type, this)
    }

    override fun onResult(obj: Any?, requestCode: Int) {
        AppUtils.showDialog(this, progressDialog, false)
        // A reply that is not a ResponseBase, or has no res block, only closes the dialog.
        val res = (obj as? ResponseBase)?.res ?: return
        // When checkUnauthorized returns false, the method stops here, before any message or
        // result.
        if (!AppUtils.checkUnauthorized(res.status, this)) return
        UtilityFunctions.showShortThrottledToast(this, res.msg)
        // Only status "1" finishes; any other status leaves the form open with the server's
        // message for another try.
        if ("1" == res.status) {
            // Set before finish, so the list screen gets it whether or not the SF survey is
            // started next.
            setResult(Constant.ACTIVITY_RESULT_FINISH, Intent())
            // a DSD that is also a BP service franchise goes on to the SF survey
            if (box(R.id.cb_bpsf).isChecked)
                startActivity(Intent(this, SFSurveyActivity::class.java).putExtra(Constant.EXTRA_DATA, dealerSurvey))
            finish()
        }
    }
}
