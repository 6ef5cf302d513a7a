/*
 * Lets a user reset a password in two stages. First the user id and a ten-digit mobile are
 * validated and sent as a CheckUserDetail request, and a status "1" reply stores the returned
 * employee code, mobile and token and opens the OTP dialog. A verified OTP shows otp_container,
 * and submit validates both passwords and sends a ResetNADUserPassword request whose
 * authentication is built from the stored code and token. The mobile text watcher and a status "2"
 * reply clear that stored state and hide the verify button, so verification must be redone.
 * Requests go through RequestHelper.requestOnceFromContext, and replies are parsed with Gson.
 */
package com.solvelix.rise

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.checkin.RequestHelper
import com.google.gson.Gson
import com.model.request.NADResetPwdRequest
import com.model.request.NADResetRequest
import com.model.response.CheckUserDetailRes
import com.model.service.base.ResponseBase
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.NadOtpDialog
import com.utils.ResultCallback
import com.utils.UtilityFunctions
import com.utils.ValidationUtils
import kotlin.math.roundToInt

class NADPasswordResetActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var activity: Activity;

    /**
     * Time in milliseconds of the last accepted submit tap; it starts at 0, so the first tap
     * passes the 3000 ms gate in onClick.
     */
    private var lastClickTime: Long = 0
    private var context: Context? = null

    /**
     * Filled from a status "1" CheckUserDetail reply and cleared to empty by the mobile watcher or
     * a status "2" reset reply; buildPasswordResetJson reads empId and emptoken, so they must be
     * assigned before a submit.
     */
    lateinit var empId: String;
    lateinit var empMobile: String;
    lateinit var emptoken: String;
    
    /**
     * Type tokens give Gson the concrete class for serializing requests and parsing replies; the
     * two request tokens are private to this activity.
     */
    private class ResetRequestTypeToken : com.google.gson.reflect.TypeToken<NADResetRequest>()
    private class ResetPwdTypeToken : com.google.gson.reflect.TypeToken<NADResetPwdRequest>()
     class CheckUserDetailTypeToken : com.google.gson.reflect.TypeToken<CheckUserDetailRes>()
    class ResponseBaseTypeToken : com.google.gson.reflect.TypeToken<ResponseBase>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nad_reset_password)
        activity = this;
        context = this;
        setOtpDialog(NadOtpDialog())
        /**
         * Installed before any click can arrive, so the verify button follows the mobile field
         * from the first edit.
         */
        addMobileTextWatcher()
        findViewById<Button>(R.id.btn_verify_mobile).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener(this)
    }

    private fun checkUserDetail(response: String?) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(this, getString(R.string.network_error_1))
        } else {
            // The response argument is the request JSON built by buildUserDetailJson; the callback
            // receives the reply text and a dialog.
            RequestHelper.requestOnceFromContext(activity,response, object: RequestHelper.ResponseCallback{
                override fun onSuccess(result: String?, d: AlertDialog?) {
                    // Every reply path first passes the dialog to AppUtils.showDialog with false,
                    // before any parsing or checks.
                    AppUtils.showDialog(activity, d, false)
                    AppLogger.debug("sales_app","response received")
                    if (TextUtils.isEmpty(result)) {
                        UtilityFunctions.showShortThrottledToast(
                            applicationContext,
                            getString(R.string.some_thing_went_wrong)
                        );

                        return;
                    }
                    val checkUserDetailRes: CheckUserDetailRes ? = Gson().fromJson<CheckUserDetailRes>(
                        result,
                        CheckUserDetailTypeToken().type
                    );
                    // If Gson yields null, the method returns without any toast, unlike the
                    // empty-reply and null-status cases.
                    if(checkUserDetailRes == null){
                        return
                    }
                    if (checkUserDetailRes.res.status == null) {
                        UtilityFunctions.showShortThrottledToast(
                            activity,
                            getString(R.string.some_thing_went_wrong)
                        );

                        return;
                    }
                    // Only the exact string "1" counts as success; any other status, such as "0",
                    // shows the server message and leaves the stored fields as they were.
                    if (AppUtils.isNotBlank(checkUserDetailRes.res.status) && checkUserDetailRes.res.status == "1") {
                        // toString() on a null field gives the text "null", so a missing employee
                        // code stores "null" rather than an empty string.
                        empId = checkUserDetailRes.employeeCode.toString().trim()
                        empMobile = checkUserDetailRes.mobileNo.toString().trim()
                        emptoken = checkUserDetailRes.token.toString().trim()
                        UtilityFunctions.showShortThrottledToast(activity, checkUserDetailRes.res.message)
                        showOtpDialog(empId, empMobile, emptoken)
                    } else {
                        UtilityFunctions.showShortThrottledToast(
                            activity,
                            checkUserDetailRes.res.message
                        );

                    }
                }

                override fun onError(errorMsg: String?) {
                    UtilityFunctions.showShortThrottledToast(
                        activity,
                        errorMsg
                    )
                }
            })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Verify runs validation and the request with no debounce, unlike submit.
            R.id.btn_verify_mobile -> if (validateUserInput()) checkUserDetail(buildUserDetailJson())
            // Submit is debounced: after an accepted tap at 10000 ms, a tap at 12500 ms is ignored
            // and one at 13100 ms passes. The timestamp is updated before validation, so a tap
            // that fails validation also starts the 3 s window.
            R.id.btnSubmit -> if (System.currentTimeMillis() - lastClickTime > 3000) {
                lastClickTime = System.currentTimeMillis();
                if (validatePasswords()) submitPasswordReset(buildPasswordResetJson())
            }
        }
    }

    private fun validateUserInput(): Boolean {
        // Checks run in order and stop at the first failure, so only one message shows; for
        // example, an empty user id is reported even when the mobile is also empty.
        return when {
            AppUtils.isBlank(findViewById<EditText>(R.id.et_userid).text.toString().trim()) -> {
                Toast.makeText(activity, getString(R.string.error_enter_userid), Toast.LENGTH_SHORT)
                    .show()
                false
            }
            AppUtils.isBlank(findViewById<EditText>(R.id.et_mobile).text.toString().trim()) -> {
                Toast.makeText(
                    activity,
                    getString(R.string.please_enter_mobile_number),
                    Toast.LENGTH_SHORT
                ).show()
                false
            }
            // Both mobile checks act on the trimmed text, while buildUserDetailJson sends the
            // untrimmed field.
            !ValidationUtils.isValidTenDigitNumber(findViewById<EditText>(R.id.et_mobile).text.toString().trim()) -> {
                Toast.makeText(
                    activity,
                    getString(R.string.please_enter_10_digit_Mobile),
                    Toast.LENGTH_SHORT
                ).show()
                false
            }
            !ValidationUtils.isValidMobileNumber(findViewById<EditText>(R.id.et_mobile).text.toString().trim()) -> {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_valid_mobile))
                false
            }
            else -> true
        }
    }

    private fun validatePasswords(): Boolean {
        return when {
            // The length limits use trimmed text: " abc " trims to "abc", length 3, and fails,
            // while "ab c" keeps its inner space and passes with length 4.
            AppUtils.isBlank(findViewById<EditText>(R.id.et_new_password).text.toString().trim()) -> {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.err_new_password))
                false
            }
            findViewById<EditText>(R.id.et_new_password).text.toString().trim().length < 4 -> {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.err_password_blank))
                false
            }
            AppUtils.isBlank(findViewById<EditText>(R.id.et_confirm_password).text.toString().trim()) -> {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.err_confirm_password))
                false
            }
            findViewById<EditText>(R.id.et_confirm_password).text.toString().trim().length < 4 -> {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.err_confirm_password_blank))
                false
            }
            // The comparison is case-sensitive and uses the untrimmed text, while the length checks
            // use the trimmed text.
            !(findViewById<EditText>(R.id.et_new_password).text.toString()
                .equals(findViewById<EditText>(R.id.et_confirm_password).text.toString(), false)) -> {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.err_match_password))
                false
            }
            else -> true
        }
    }

    private fun addMobileTextWatcher() {
        val et = findViewById<EditText>(R.id.et_mobile)
        et.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Exactly ten characters enable the verify button in its unverified form; with
                    // 9 or 11 characters the stored employee data is cleared and the button and
                    // OTP container are hidden, so any edit after verification undoes it. Ten
                    // spaces count as blank and take the clearing path.
                    if (s.length == 10) {
                        if (AppUtils.isBlank(findViewById<EditText>(R.id.et_mobile).text.toString().trim())) {
                            empId = ""
                            empMobile = ""
                            emptoken = ""
                            applyVerifyState(false, false)
                        } else {
                            applyVerifyState(true, false)
                        }
                    } else {
                        empId = ""
                        empMobile = ""
                        emptoken = ""
                        applyVerifyState(false, false)
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }
            }
        )
    }

    private fun submitPasswordReset(body: String) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(this@NADPasswordResetActivity, getString(R.string.network_error_1))
        } else {
            RequestHelper.requestOnceFromContext(activity, body, object : RequestHelper.ResponseCallback {
                override fun onSuccess(response: String?,dialog: AlertDialog?) {
                    AppUtils.showDialog(activity, dialog, false)
                    // Gson yields null for empty reply text, which leads to the generic error
                    // toast below.
                    val resPwd: ResponseBase? = Gson().fromJson<ResponseBase>(response, ResponseBaseTypeToken().type)

                    if (resPwd == null) {
                        UtilityFunctions.showShortThrottledToast(
                            activity,
                            activity.getString(R.string.some_thing_went_wrong)
                        )
                        AppUtils.showDialog(activity, dialog, false)
                        return
                    }
                    val st = resPwd.res.status
                    if (st == null) {
                        UtilityFunctions.showShortThrottledToast(
                            activity,
                            activity.getString(R.string.some_thing_went_wrong)
                        )
                        AppUtils.showDialog(activity, dialog, false)
                        return
                    }
                    // Status "1" shows the message and closes the screen. Status "2" also clears
                    // the stored employee data and hides the verify button; because the watcher
                    // shows the button again only when the mobile text changes to ten characters,
                    // the user must edit the number to verify again. Other statuses only show the
                    // message.
                    when (st) {
                        "1" -> {
                            UtilityFunctions.showShortThrottledToast(
                                activity,
                                resPwd.res.message
                            )
                            activity.finish()
                            return
                        }
                        "2" -> {

                            empId = ""
                            empMobile = ""
                            emptoken = ""
                            applyVerifyState(false, false)
                            UtilityFunctions.showShortThrottledToast(
                                activity,
                                resPwd.res.message
                            )
                            return
                        }
                        else -> {
                            UtilityFunctions.showShortThrottledToast(
                                activity,
                                resPwd.res.message
                            )
                            return
                        }
                    }
                }

                override fun onError(errorMsg: String?) {
                    UtilityFunctions.showShortThrottledToast(
                        activity,
                        errorMsg
                    )
                }
            })
        }
    }

    /**
     * Maps the two flags to three screen states. (true, true) shows a disabled Verified button and
     * the OTP container, and (true, false) shows an active Verify button and hides the container.
     * Both cases with isEnabled false hide the button and the container.
     */
    private fun applyVerifyState(isEnabled: Boolean, isVerified: Boolean) {
        val btnVerify = findViewById<Button>(R.id.btn_verify_mobile)
        val otpContainer = findViewById<LinearLayout>(R.id.otp_container)
        when {
            isEnabled && isVerified -> {
                btnVerify.visibility = View.VISIBLE
                btnVerify.setText(R.string.verfied)
                btnVerify.isEnabled = false
                btnVerify.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                // 0.2F rounds to 0, so the verified button's background alpha becomes 0 (fully
                // transparent), while the unverified branch sets it back to 255.
                btnVerify.background.alpha = 0.2F.roundToInt()
                otpContainer.visibility = View.VISIBLE
            }
            isEnabled && !isVerified -> {
                btnVerify.visibility = View.VISIBLE
                btnVerify.setText(R.string.Varify)
                btnVerify.isEnabled = true
                btnVerify.setTextColor(ContextCompat.getColor(activity, R.color.white))
                btnVerify.background.alpha = 255
                otpContainer.visibility = View.GONE
            }
            !isEnabled && !isVerified -> {
                btnVerify.visibility = View.GONE
                otpContainer.visibility = View.GONE
            }
            else -> {
                btnVerify.visibility = View.GONE
                otpContainer.visibility = View.GONE
            }
        }
    }

    private fun buildPasswordResetJson(): String {
        val model = NADResetPwdRequest()
        // Both passwords and the user id are sent trimmed, although the match check in
        // validatePasswords compared the untrimmed text.
        model.newPassword = findViewById<EditText>(R.id.et_new_password).text.toString().trim()
        model.confirmPassword =
            findViewById<EditText>(R.id.et_confirm_password).text.toString().trim()
        model.userId = findViewById<EditText>(R.id.et_userid).text.toString().trim()
        // Authentication combines the stored empId and emptoken with the trimmed new password and
        // the operation name ResetNADUserPassword.
        model.authentication = AppUtils.buildAuthentication(
            activity,
            empId,
            findViewById<EditText>(R.id.et_new_password).text.toString().trim(),
            emptoken,
            "ResetNADUserPassword"
        )
        return AppUtils.getGson().toJson(model, ResetPwdTypeToken().type)
    }

    private fun buildUserDetailJson(): String {
        val model = NADResetRequest()

        // User id and mobile are sent untrimmed here, although validateUserInput checked the
        // trimmed values.
        model.userId = findViewById<EditText>(R.id.et_userid).text.toString()
        model.mobileNo = findViewById<EditText>(R.id.et_mobile).text.toString()
        model.authentication = AppUtils.buildAuthRequest(
            activity,
            "CheckUserDetail"
        )
        return AppUtils.getGson().toJson(model, ResetRequestTypeToken().type)
    }

    // The dialog is not kept; the shared NadOtpDialog instance is used instead.
    fun setOtpDialog(instance: NadOtpDialog) {

    }

    /**
     * The OTP dialog comes from the shared NadOtpDialog instance, which reports a verified OTP
     * through onFailure(null); that marks the mobile as verified. An error leaves the screen
     * unchanged.
     */
    fun showOtpDialog(empId: String?, mobile: String?, token: String?) {
        // context and activity both refer to this activity, set in onCreate; onSuccess switches to
        // the verified state just as onFailure does.
        NadOtpDialog.getInstance().show(
            context,
            activity,
            empId,
            mobile,
            token,
            object : ResultCallback {
                override fun onSuccess(t: Any?) {
                    applyVerifyState(true, true)
                }

                override fun onFailure(t: Any?) {
                    applyVerifyState(true, true)
                }

                override fun onError(error: Any?, dialog: AlertDialog?) {
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Reassigns both fields to this same instance, which onCreate has already set.
        activity = this;
        context = this;
    }
}
