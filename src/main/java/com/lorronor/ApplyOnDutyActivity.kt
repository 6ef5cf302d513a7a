/*
 * initViews either fills and locks the four fields from the trip passed in or leaves them
 * editable. submit reads the trimmed texts into an OdSubmitRequest and sends it behind a progress
 * dialog. onResult closes the dialog and shows the server message; only on status "1" does it
 * store the parsed return time, schedule the on-duty alarm and finish with the result code.
 */
package com.lorronor

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.checkin.ApiEndpoints
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.cyrenex.NetworkRequest
import com.google.gson.reflect.TypeToken
import com.lorronor.model.OdSubmitRequest
import com.lorronor.model.ViewODDetail
import com.model.service.base.ResponseBase
import com.solvelix.rise.R
import com.utils.AppUtils
import com.utils.Constant
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Form for one on-duty trip: destination, purpose, out and return time. The on-duty list opens it
 * read-only with the trip in "extra_data"; a saved trip closes it with result 404, which makes the
 * list reload.
 */
class ApplyOnDutyActivity : ToolbarBaseActivity(), ResponseCallback, NetworkRequest {
    /**
     * Passed to execute and handed back to onResult as rspCode; with only one request here,
     * onResult does not check it.
     */
    private val applyRequestCode = 1024
    private var progressDialog: AlertDialog? = null
    /**
     * The order is destination, purpose, out time, arrival time, matching the values array in
     * initViews index for index.
     */
    private val fields = intArrayOf(R.id.etDestination, R.id.etPurpose, R.id.etOutTime, R.id.etArrivalTime)

    override fun getLayoutId(): Int = R.layout.activity_apply_on_duty

    override fun getToolbarTitle(): String = getString(R.string.on_duty)

    override fun initViews() {
        val detail = intent.getParcelableExtra<ViewODDetail>("extra_data")
        // Read mode needs both the flag and the parcel; the flag alone leaves an editable form
        // with submit shown.
        if (intent.getBooleanExtra("isReadMode", false) && detail != null) {
            val values = arrayOf(detail.getDestination(), detail.getPurpose(), detail.getOutTime(), detail.getArrivalTime())
            for (i in fields.indices) {
                findViewById<EditText>(fields[i]).setText(values[i])
                findViewById<EditText>(fields[i]).isEnabled = false
            }
            findViewById<Button>(R.id.btnSubmitOd).visibility = View.GONE
        }
        // Set in both modes; in read mode the button is already hidden.
        findViewById<Button>(R.id.btnSubmitOd).setOnClickListener { submit() }
    }

    private fun text(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    private fun submit() {
        val request = OdSubmitRequest()
        request.setAuthentication(AppUtils.buildAuthRequest(this, ApiEndpoints.applyOD))
        // The user id sent is the stored employee code.
        request.userId = UserPreference.getInstance(this).userData.empcode
        request.setDestination(text(R.id.etDestination))
        request.setPurpose(text(R.id.etPurpose))
        request.setOutTime(text(R.id.etOutTime))
        request.setArrivalTime(text(R.id.etArrivalTime))
        val json = AppUtils.getGson().toJson(request, object : TypeToken<OdSubmitRequest>() {}.type)
        progressDialog = AppUtils.createProgressDialog(this)
        // progressDialog is assigned just above, so the !! holds; the same dialog is closed in
        // onResult.
        execute(this, progressDialog!!, applyRequestCode, json, object : TypeToken<ResponseBase>() {}.type, this)
    }

    override fun onResult(responseDto: Any?, rspCode: Int) {
        AppUtils.showDialog(this, progressDialog, false)
        // A null response or res closes the dialog and stops there, so the form stays open for
        // another try.
        val res = (responseDto as ResponseBase?)?.res ?: return
        UtilityFunctions.showShortThrottledToast(this, res.msg)
        if (res.status == "1") {
            // the on-duty ends at its return time, which the alarm and the tracking cutoff read
            val end = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text(R.id.etArrivalTime), ParsePosition(0))
            if (end != null) {
                // Stored as epoch milliseconds, before the alarm is scheduled.
                UserPreference.getInstance(this).odEndTime = end.time
                UtilityFunctions.scheduleOnDutyAlarm(this)
            }
            setResult(Constant.ACTIVITY_RESULT_FINISH)
            finish()
        }
    }
}
