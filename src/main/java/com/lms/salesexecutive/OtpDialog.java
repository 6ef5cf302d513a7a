package com.lms.salesexecutive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import com.solvelix.rise.R;
import com.lms.salesexecutive.models.SalesExecutiveRequest;
import com.model.service.base.ResponseBase;
import com.utils.AppUtils;
import com.utils.ResultCallback;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Shows a non-cancelable dialog where the user enters an OTP sent to a mobile number; a resend
 * button stays locked while a countdown runs. show stores the activity, callback, employee code
 * and mobile in fields that the resend and verify requests read later, then builds the views,
 * locks resend and starts the timer. Resend sends an lmsSendOTP request and, on status "1", locks
 * resend again and restarts the countdown. Continue sends an lmsVerifyOTP request and, on status
 * "1", calls resultCallback.onSuccess(null) and dismisses the dialog. show must run before the
 * other methods, because they rely on the views and fields it sets.
 */
public class OtpDialog {


    /**
     * The dialog currently shown; each call to show replaces it.
     */
    android.app.Dialog dialog;
    private ResultCallback resultCallback;
    /**
     * Set to true on every tick and to false when the countdown finishes.
     */
    boolean timerRunning;
    Activity activity;
    Button resendButton, continueButton;
    TextView timerText;
    EditText otpInput;
    String employeeCode;
    String mobile;

    /**
     * Grays out and disables resend for the duration of the countdown and makes the timer text
     * visible.
     */
    private void disableResendButton() {
        resendButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_selector_gray));
        resendButton.setEnabled(false);
        timerText.setVisibility(View.VISIBLE);
    }

    /**
     * This only re-enables the button; the normal background is restored only in onFinish, so an
     * early enable keeps the gray look.
     */
    private void enableResendButton() {
        resendButton.setEnabled(true);
    }

    private void startCountdown() {
        // 61 s with 1 s ticks gives about 61 ticks, while the counter starts at 59. Below zero the
        // displayed text stays "00" until onFinish runs.
        new CountDownTimer(61000, 1000) {
            // The counter starts at 59 and drops by one after each tick.
            int i = 59;

            public void onFinish() {
                timerRunning = false;
                enableResendButton();
                timerText.setVisibility(View.GONE);
                resendButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.otpdialog_button_selector));
            }

            public void onTick(long millisUntilfinished) {
                timerRunning = true;
                // Two-digit padding: i=7 shows "07", i=12 shows "12", and 0 or any negative value
                // shows "00".
                timerText.setText(i <= 0 ? "00" : i <= 9 ? "0" + i : String.valueOf(i));
                i--;
            }

        }.start();
    }

    /**
     * Arguments are stored in fields before the views are built, because the listeners and the
     * request methods read them later.
     */
    public void show(final Activity activity, final String employeeCode, final String mobile, final ResultCallback resultCallback) {
        this.activity = activity;
        this.resultCallback = resultCallback;
        this.employeeCode = employeeCode;
        this.mobile = mobile;

        dialog = new android.app.Dialog(activity);

        // requestWindowFeature has to come before setContentView; a failure here is only logged
        // and the dialog still shows.
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.otp_dailog);
        dialog.setCancelable(false);
        resendButton = (Button) dialog.findViewById(R.id.btnReSend);
        continueButton = (Button) dialog.findViewById(R.id.btnContinue);
        otpInput = (EditText) dialog.findViewById(R.id.txtOtp);
        TextView errorText = (TextView) dialog.findViewById(R.id.txtErrorOtp);
        timerText = (TextView) dialog.findViewById(R.id.tv_Timer);
        ImageView imgBack = (ImageView) dialog.findViewById(R.id.img_back);

        otpInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
            }

            // Once the input holds more than three characters the resend button is enabled, even
            // while the countdown runs; the resend click handler still checks the timer text.
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null && charSequence.length() > 3) {
                    enableResendButton();
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        resendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Resend is blocked while the timer text is a number above zero. For example, "05"
                // parses to 5 and returns early, while "00" or non-numeric text lets the request
                // go ahead.
                if (AppUtils.isNumericString(timerText.getText().toString())) {
                    int timer = Integer.valueOf(timerText.getText().toString());
                    if (timer > 0) {
                        return;
                    }
                }
                resendOtp(activity);
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                String otp = otpInput.getText().toString();

                // Empty input only shows a toast; any non-empty text is sent as is, with no length
                // check.
                if (!otpInput.getText().toString().isEmpty()) {
                    verifyOtp(activity, otp, mobile);
                } else {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getResources().getString(R.string.verify_otp));
                }
            }
        });
        try {
            disableResendButton();
            startCountdown();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and
            // fits its content in height.
            dialog.getWindow().setLayout(-1, -2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dialog.setCancelable(false);
            // Back presses and outside taps do not close the dialog; it closes through the back
            // image, a successful verification, or an empty request string.
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        dialog.show();
    }

    /**
     * Without connectivity only a toast is shown. With connectivity but an empty request string,
     * the dialog is closed instead of a request being sent.
     */
    public void resendOtp(Activity activity) {
        if (UtilityFunctions.isInternetConnected(activity)) {
            // Uses the employeeCode and mobile fields stored by show, not values from the current
            // input.
            String requestData = buildResendRequest(activity, employeeCode, mobile);
            if (!requestData.isEmpty()) {
                final AlertDialog progressDialog = AppUtils.createProgressDialog(activity);
                AppUtils.showDialog(activity, progressDialog, true);
                RequestHelper.requestWithDialog(activity, requestData, false, new RequestHelper.ResponseCallback() {
                    public void onSuccess(String response, AlertDialog dialog) {
                        Gson mapper = new Gson();
                        Type type = (new TypeToken<ResponseBase>() {

                        }).getType();
                        // The progress dialog is closed before the reply is parsed, so it closes
                        // even when parsing yields null.
                        AppUtils.showDialog(activity, progressDialog, false);
                        ResponseBase lmsResponse = (ResponseBase) mapper.fromJson(response, type);
                        if (lmsResponse == null) {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, dialog, false);
                        } else if (lmsResponse.getRes().getStatus() == null) {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, dialog, false);
                        } else if (AppUtils.checkUnauthorized(lmsResponse.getRes().getStatus(), activity)) {
                            if (AppUtils.isTokenExpiringSoon(activity)) {
                                AppUtils.refreshToken(activity);
                            }
                            if (lmsResponse.getRes().getStatus().equals("1")) {
                                try {
                                    // A successful resend locks the button again and starts a new
                                    // 61 s countdown.
                                    disableResendButton();
                                    startCountdown();
                                    if (OtpDialog.this.dialog.getWindow() != null) {
                                        OtpDialog.this.dialog.getWindow().setLayout(-1, -2);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                UtilityFunctions.showShortThrottledToast(activity, lmsResponse.getRes().getMessage());
                                AppUtils.showDialog(activity, dialog, false);
                            }
                        }
                    }

                    // On a request error only the progress dialog is closed, and the resend button
                    // keeps its current state.
                    public void onError(String message) {
                        try {
                            AppUtils.showDialog(activity, progressDialog, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }
            dialog.dismiss();
            return;
        }
        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
    }

    /**
     * Serializes auth for lmsSendOTP together with the mobile number and employee code, using the
     * app's shared Gson.
     */
    public String buildResendRequest(Context context, String employeeCode, String mobile) {
        SalesExecutiveRequest salesExecutiveRequest = new SalesExecutiveRequest();
        salesExecutiveRequest.setAuthentication(AppUtils.buildAuthRequest(context, ApiEndpoints.lmsSendOTP));
        salesExecutiveRequest.setMobile(mobile);
        UserPreference.from(context).getUserData().getUserId();
        salesExecutiveRequest.setEmployeeCode(employeeCode);
        return AppUtils.getGson().toJson(salesExecutiveRequest, (new TypeToken<SalesExecutiveRequest>() {

        }).getType());
    }

    /**
     * Sends only the OTP and mobile for verification; the caller's outcome is reported through
     * resultCallback, which was stored by show.
     */
    public void verifyOtp(final Activity activity, String otp, String mobile) {
        if (UtilityFunctions.isInternetConnected(activity)) {
            String requestData = buildVerifyRequest(activity, otp, mobile);
            if (!requestData.isEmpty()) {
                final AlertDialog progressDialog = AppUtils.createProgressDialog(activity);
                AppUtils.showDialog(activity, progressDialog, true);
                RequestHelper.requestWithDialog(activity, requestData, false, new RequestHelper.ResponseCallback() {
                    public void onSuccess(String response, AlertDialog dialog) {
                        Gson mapper = new Gson();
                        Type type = (new TypeToken<ResponseBase>() {

                        }).getType();
                        AppUtils.showDialog(activity, progressDialog, false);
                        ResponseBase lmsResponse = (ResponseBase) mapper.fromJson(response, type);
                        if (lmsResponse == null) {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, dialog, false);
                        } else if (lmsResponse.getRes().getStatus() == null) {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, dialog, false);
                        } else if (AppUtils.checkUnauthorized(lmsResponse.getRes().getStatus(), activity)) {
                            if (AppUtils.isTokenExpiringSoon(activity)) {
                                AppUtils.refreshToken(activity);
                            }
                            // On status "1" the caller is notified through onSuccess(null), and
                            // the dialog then closes.
                            if (lmsResponse.getRes().getStatus().equals("1")) {
                                try {
                                    timerText.setVisibility(View.GONE);
                                    resultCallback.onSuccess(null);
                                    OtpDialog.this.dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A rejected OTP shows the server's message and locks resend
                                // again.
                                UtilityFunctions.showShortThrottledToast(activity, lmsResponse.getRes().getMessage());
                                AppUtils.showDialog(activity, dialog, false);
                                // No countdown is started here, so resend reopens only when a
                                // running timer finishes or the input grows beyond three
                                // characters.
                                disableResendButton();
                            }
                        }
                    }

                    public void onError(String message) {
                        try {
                            // A network failure also locks resend, shows the error text and closes
                            // the progress dialog.
                            disableResendButton();
                            UtilityFunctions.showShortThrottledToast(activity , message.toString());
                            AppUtils.showDialog(activity, progressDialog, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }
            dialog.dismiss();
            return;
        }
        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
    }

    /**
     * Serializes auth for lmsVerifyOTP with the mobile number and OTP; unlike the resend request,
     * it carries no employee code.
     */
    public String buildVerifyRequest(Context context, String otp, String mobile) {
        SalesExecutiveRequest salesExecutiveRequest = new SalesExecutiveRequest();
        salesExecutiveRequest.setAuthentication(AppUtils.buildAuthRequest(context, ApiEndpoints.lmsVerifyOTP));
        salesExecutiveRequest.setMobile(mobile);
        salesExecutiveRequest.setOtp(otp);
        return AppUtils.getGson().toJson(salesExecutiveRequest, (new TypeToken<SalesExecutiveRequest>() {

        }).getType());
    }
}
