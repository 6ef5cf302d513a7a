/*
 * Shows a non-cancelable OTP entry dialog with a 60-second resend countdown, and sends resend and
 * verify requests through RequestHelper. show must run first, because it stores the employee id,
 * mobile number, token and callback in fields and finds the views that disableResend, the timer
 * and both request handlers read later. A resend builds its body in createSendOtpJson, posts it,
 * parses a ResponseBase and restarts the countdown on status "1". Continue builds its body in
 * createVerifyOtpJson, and on status "1" notifies the callback and closes the dialog.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.checkin.RequestHelper;
import com.solvelix.rise.R;
import com.model.request.NadSendOtpRequest;
import com.model.request.NadVerifyOtpRequest;
import com.model.service.base.ResponseBase;

import java.lang.reflect.Type;

public class NadOtpDialog {
    public static NadOtpDialog instance;
    Context ctx;
    EditText txtOtp;
    TextView txtErrorOtp;
    Button btnReSend,btnContinue;
    Dialog dialog;
    boolean isRunning = false;
    CountDownTimer mTimer;
    TextView tv_Timer;
    Activity context;
    String employeeId;
    String token;
    String mobile;
    private ResultCallback commonInterface;
    /**
     * Builds a new helper on every call and overwrites the static field, so each caller gets its
     * own object rather than a shared one.
     */
    public static NadOtpDialog getInstance() {
        instance = new NadOtpDialog();
        return instance;
    }

    /**
     * Puts the resend button in its waiting state: gray background, disabled, and the countdown
     * text visible. Only the timer's onFinish restores the normal background, because enableResend
     * only re-enables the button.
     */
    private void disableResend() {
        btnReSend.setBackground(ContextCompat.getDrawable(context, R.drawable.button_selector_gray));
        btnReSend.setEnabled(false);
        tv_Timer.setVisibility(View.VISIBLE);
    }

    private void enableResend() {
        btnReSend.setEnabled(true);
    }

    /**
     * The inputs are kept in fields because the listeners and request methods read them later
     * instead of taking them as arguments. Back presses and outside touches cannot close the
     * dialog; it closes only through the back image, a verify success, or an empty request body.
     */
    public void show(Context ctx, Activity context, String employeeId, String mobile, String token, ResultCallback commonInterface) {
        this.ctx = ctx;
        this.context = context;
        this.commonInterface = commonInterface;
        this.employeeId = employeeId;
        this.mobile = mobile;
        this.token = token;
        dialog = new Dialog(ctx);
        try {
            // requestWindowFeature has to run before setContentView; if it throws, the error is
            // logged and the dialog is built without that window feature.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.otp_dailog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Stretches the window to the full screen width, with height following the layout.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        btnReSend = dialog.findViewById(R.id.btnReSend);
        btnContinue = dialog.findViewById(R.id.btnContinue);
        txtOtp = dialog.findViewById(R.id.txtOtp);
        txtErrorOtp = dialog.findViewById(R.id.txtErrorOtp);
        tv_Timer = dialog.findViewById(R.id.tv_Timer);
        final ImageView backButton = dialog.findViewById(R.id.img_back);

        txtOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // Once the field holds more than three characters the resend button is
                    // enabled, so typing a fourth digit enables it, but a tap is still ignored
                    // while the countdown text is a positive number.
                    if (s.length() > 3) {
                        enableResend();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnReSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore taps while the countdown is still running
                if (AppUtils.isNumericString(tv_Timer.getText().toString())) {
                    // For example, "07" parses to 7 and the tap is ignored, while "00" parses to 0
                    // and resendOtp runs.
                    if (Integer.valueOf(tv_Timer.getText().toString()) > 0)
                        return;
                }

                resendOtp(ctx);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows the verify_otp prompt; any non-empty text, however
                // short, goes to verifyOtp with the stored mobile number and token.
                String otp = txtOtp.getText().toString();

                if (!txtOtp.getText().toString().isEmpty()) {
                    verifyOtp(ctx, otp, mobile, token);
                } else {
                    UtilityFunctions.showShortThrottledToast(context,context.getResources().getString(R.string.verify_otp));
                }
            }
        });

        try {
            // Starts in the waiting state so the first resend is possible only after a countdown;
            // if this throws, the error is logged and the dialog is still shown.
            disableResend();
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!dialog.isShowing())
            dialog.show();
    }

    private void startTimer() {
        // Runs for 60 seconds with a tick each second. The shown value comes from its own counter,
        // not from millisUntilFinished: it starts at 59, drops by one per tick and is padded to
        // two digits, so a counter of 9 shows "09".
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            int time = 59;

            @Override
            public void onFinish() {
                // When the countdown ends, the button is re-enabled, the timer text is hidden and
                // the normal background returns, which undoes disableResend.
                isRunning = false;
                enableResend();
                tv_Timer.setVisibility(View.GONE);
                btnReSend.setBackground(ContextCompat.getDrawable(context, R.drawable.otpdialog_button_selector));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                isRunning = true;
                tv_Timer.setText(time > 9 ? String.valueOf(time) : "0" + time);
                time--;
            }
        };
        mTimer.start();
    }

    //region resend otp
    public void resendOtp(Context activity) {
        // With no connection this only shows a toast. An empty request body closes the OTP dialog.
        // Otherwise a progress dialog stays up until RequestHelper calls back.
        if (UtilityFunctions.isInternetConnected(activity)) {
            String jsonContent = createSendOtpJson(activity, employeeId, token, mobile);
            if (!jsonContent.isEmpty()) {
                final androidx.appcompat.app.AlertDialog progressDialog = AppUtils.createProgressDialog(activity);
                AppUtils.showDialog(activity, progressDialog, true);
                RequestHelper.requestOnceFromContext(activity, jsonContent, new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String response, androidx.appcompat.app.AlertDialog dailog) {
                        // The progress dialog is hidden first on every success path. The dialog
                        // that RequestHelper passes back is also hidden on each outcome except
                        // status "1".
                        AppUtils.showDialog(activity, progressDialog, false);
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        Type type = new com.google.gson.reflect.TypeToken<ResponseBase>() {
                        }.getType();
                        ResponseBase res = gson.fromJson(response, type);
                        // A null body, a null res or a null status each count as a generic failure
                        // with the same toast.
                        if (res == null) {
                            UtilityFunctions.showShortThrottledToast(activity,activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, dailog, false);
                        } else if (res.getRes() == null) {
                            UtilityFunctions.showShortThrottledToast(activity,activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, dailog, false);
                        } else if (res.getRes().getStatus() == null) {
                            UtilityFunctions.showShortThrottledToast(activity,activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, dailog, false);
                        } else if (res.getRes().getStatus().equalsIgnoreCase("1")) {
                            try {
                                UtilityFunctions.showShortThrottledToast(activity,res.getRes().getMessage());
                                disableResend();
                                startTimer();
                                if (dialog.getWindow() != null) {
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            UtilityFunctions.showShortThrottledToast(activity,res.getRes().getMessage());
                            AppUtils.showDialog(activity, dailog, false);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        try {
                            AppUtils.showDialog(activity, progressDialog, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                dialog.dismiss();
            }
        } else {
            UtilityFunctions.showShortThrottledToast(activity,activity.getString(R.string.network_error_1));
        }
    }

    /**
     * Builds the authentication from the employee code, the token and the string RisesendOTP_NAD,
     * adds the mobile number and employee code, and serializes the result with AppUtils' Gson.
     */
    public String createSendOtpJson(Context context, String empCode, String token, String mobileNumber) {

        NadSendOtpRequest root = new NadSendOtpRequest();

        root.setAuthentication(AppUtils.buildAuthentication(context, empCode, "", token, "RisesendOTP_NAD"));
        root.setMobileNumber(mobileNumber);
        root.setEmployeeCode(empCode);
        return AppUtils.getGson().toJson(root, new com.google.gson.reflect.TypeToken<NadSendOtpRequest>() {
        }.getType());

    }
    //endregion

    //region verify otp
    public void verifyOtp(Context activity, String otp, String mobileNumber, String token) {
        // Sends the entered OTP for checking. The connection check, the closing on an empty body
        // and the progress dialog work as in resendOtp.
        if (UtilityFunctions.isInternetConnected(activity)) {
            String jsonContent = createVerifyOtpJson(activity, otp, mobileNumber, token);
            if (!jsonContent.isEmpty()) {
                final androidx.appcompat.app.AlertDialog progressDialog = AppUtils.createProgressDialog(activity);
                AppUtils.showDialog(activity, progressDialog, true);
                RequestHelper.requestOnceFromContext(activity, jsonContent, new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String response, androidx.appcompat.app.AlertDialog dailog) {
                        AppUtils.showDialog(activity, progressDialog, false);
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        Type type = new com.google.gson.reflect.TypeToken<ResponseBase>() {
                        }.getType();
                        ResponseBase res = gson.fromJson(response, type);
                        if (res == null) {
                            UtilityFunctions.showShortThrottledToast(activity,activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, dailog, false);
                        } else if (res.getRes() == null) {
                            UtilityFunctions.showShortThrottledToast(activity,activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, dailog, false);
                        } else if (res.getRes().getStatus() == null) {
                            UtilityFunctions.showShortThrottledToast(activity,activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, dailog, false);
                        } else if (res.getRes().getStatus().equals("1")) {
                            try {
                                tv_Timer.setVisibility(View.GONE);
                                commonInterface.onFailure(null);
                                UtilityFunctions.showShortThrottledToast(activity,res.getRes().getMessage());
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other status shows the server message and returns the resend
                            // button to its gray, disabled state with the timer visible, without
                            // starting a new countdown.
                            UtilityFunctions.showShortThrottledToast(activity,res.getRes().getMessage());
                            AppUtils.showDialog(activity, dailog, false);
                            disableResend();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        try {
                            // A request error likewise disables resend and shows the error text
                            // before the progress dialog is hidden.
                            disableResend();
                            UtilityFunctions.showShortThrottledToast(activity,error.toString());
                            AppUtils.showDialog(activity, progressDialog, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                dialog.dismiss();
            }
        } else {
            UtilityFunctions.showShortThrottledToast(activity,activity.getString(R.string.network_error_1));
        }
    }

    /**
     * Builds the verify body from the OTP and the mobile number. Authentication uses the
     * employeeId field rather than a parameter, so show must have stored it first.
     */
    public String createVerifyOtpJson(Context context, String otp, String mobileNumber, String token) {
        NadVerifyOtpRequest root = new NadVerifyOtpRequest();
        root.setMobileNumber(mobileNumber);
        root.setOtp(otp);
        root.setAuthentication(AppUtils.buildAuthentication(context, employeeId, "", token, "RiseverifyOTP_NAD"));

        return AppUtils.getGson().toJson(root, new com.google.gson.reflect.TypeToken<NadVerifyOtpRequest>() {
        }.getType());
    }

    //endregion
}
