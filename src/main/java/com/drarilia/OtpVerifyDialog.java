/*
 * Shows the OTP dialog layout but checks the code through the server: Continue posts a verify
 * request and Resend posts a resend request, each built as JSON from a SalesExecutiveRequest and
 * sent through RequestHelper. show stores the activity, listener, mobile number, reference and
 * whichBtn in fields that the request builders and callbacks read later, so it must run before
 * resendOtp or verifyOtp. A one-minute countdown locks resend and restarts after each successful
 * resend. On a verified reply the listener receives the stored whichBtn and the dialog closes;
 * failures show the server's message as a toast.
 */
package com.drarilia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class OtpVerifyDialog {


    Activity activity;
    Button continueButton, resendButton;
    EditText otpInput;
    TextView timerText;
    Dialog dialog;
    /**
     * Copied from show; resendOtp passes both of them to buildResendJson.
     */
    String mobileNumber,reference;
    /**
     * Handed back unchanged through onVerified on success.
     */
    int targetId;
    /**
     * Set on every tick and cleared in onFinish.
     */
    boolean timerRunning;

    private void disableResend(){
        resendButton.setBackground(ContextCompat.getDrawable(activity,R.drawable.button_selector_gray));
        resendButton.setEnabled(false);
        timerText.setVisibility(View.VISIBLE);

    }
    private OtpVerifiedListener listener;

    private void enableResend(){
        resendButton.setEnabled(true);
    }




    /**
     * Runs 61 seconds with a tick each second; the value shown counts down from 59 by tick count
     * and is padded to two digits, so 5 shows as "05".
     */
    private void startCountdown(){
        new CountDownTimer(61 * 1000, 1000){
            int remianingSeconds = 59;
            @Override
            public void onFinish() {
                // Cleared here, so the flag is false once the full 61 seconds have passed.
                timerRunning = false;
                enableResend();
                timerText.setVisibility(View.GONE);
                resendButton.setBackground(ContextCompat.getDrawable(activity,R.drawable.otpdialog_button_selector));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                timerRunning = true;
                timerText.setText(remianingSeconds<=9?"0"+remianingSeconds:String.valueOf(remianingSeconds));
                remianingSeconds-- ;
            }
        }.start();
    }
    /**
     * whichBtn is stored and returned to the listener untouched; refId is what Continue sends to
     * verifyOtp.
     */
    public void show(Activity activity, String recipientMobile, String refId, int whichBtn, OtpVerifiedListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.mobileNumber = recipientMobile;
        this.reference = refId;
        this.targetId = whichBtn;

        dialog = new Dialog(activity);
        try
        {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.otp_dailog);
        dialog.setCancelable(false);
        resendButton = dialog.findViewById(R.id.btnReSend);
        continueButton = dialog.findViewById(R.id.btnContinue);
        otpInput = dialog.findViewById(R.id.txtOtp);
        TextView errorText = dialog.findViewById(R.id.txtErrorOtp);
        timerText = dialog.findViewById(R.id.tv_Timer);
        ImageView ivBackImage = dialog.findViewById(R.id.img_back);

        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // More than three typed characters enable resend early, but the click handler
                // still returns while the timer text is a positive number.
                if (s!=null && s.length()>3){
                    enableResend();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        ivBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Call Otp Generate API from here
                if(AppUtils.isNumericString(timerText.getText().toString())){
                    // With a timer text of "30" the tap returns; once the countdown text is no
                    // longer a positive number, the resend request goes out.
                    if (Integer.valueOf(timerText.getText().toString())>0){
                        return;
                    }
                }

                resendOtp(activity);


            }
        });

        // Verify the entered OTP through the API
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp1=otpInput.getText().toString();
                // An empty entry only shows a throttled toast, and any non-empty text, whatever
                // its length, is sent to the server.
                if(otpInput.getText().toString().isEmpty())
                {
                    UtilityFunctions.showShortThrottledToast(activity,activity.getResources().getString(R.string.verify_otp));
                }
                else {

                    // refId is passed in the parameter named mobile and ends up in the request's
                    // mobile field.
                    verifyOtp(activity,otp1, refId);

                }
            }
        });

        // Locks resend before the first tick writes the timer text; an exception is logged and the
        // dialog is still shown.
        try {
            disableResend();
            startCountdown();
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        } catch (Exception error) {
            error.printStackTrace();
        }

        try
        {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        dialog.show();

    }

    /**
     * Reads mobileNumber, reference and the dialog views, so show must have run first. Without a
     * connection it only shows a toast; otherwise it shows a progress dialog, posts the JSON and
     * handles the reply in the callback.
     */
    public void resendOtp(Activity activity) {
        if(UtilityFunctions.isInternetConnected(activity)){
            String json = buildResendJson(activity,mobileNumber,reference);
            // An empty body closes the OTP dialog instead of being sent.
            if(!json.isEmpty()){
                AlertDialog progressDialog= AppUtils.createProgressDialog(activity);
                AppUtils.showDialog(activity,progressDialog,true);

                RequestHelper.requestWithDialog(activity, json, false, new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String response, AlertDialog callbackDialog) {
                        Gson gson = new Gson();
                        Type type = new com.google.gson.reflect.TypeToken<ResponseBase>() {}.getType();
                        // The progress dialog is hidden before parsing, so it goes away whatever
                        // the reply contains.
                        AppUtils.showDialog(activity,progressDialog,false);
                        ResponseBase model =  gson.fromJson(response, type);
                        // A null parse result and a missing status both end with a generic error
                        // toast and the callback's dialog hidden.
                        if(model==null){
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity,callbackDialog,false);
                        }else{
                            if(model.getRes().getStatus()==null){
                                UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                                AppUtils.showDialog(activity,callbackDialog,false);
                            }else {
                                // The reply is acted on only when checkUnauthorized returns true
                                // for its status, and the token is refreshed first if it is about
                                // to expire.
                                if (AppUtils.checkUnauthorized(model.getRes().getStatus(),activity)) {
                                    if (AppUtils.isTokenExpiringSoon(activity))
                                        AppUtils.refreshToken(activity);
                                    String status=model.getRes().getStatus();
                                    // Status "1" locks resend again and starts a fresh 61-second
                                    // countdown; any other status shows the server's message.
                                    if (status.equals("1")) {
                                        try {
                                            disableResend();
                                            startCountdown();
                                            if (dialog.getWindow()!=null)
                                                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }else{
                                        UtilityFunctions.showShortThrottledToast(activity, model.getRes().getMessage());
                                        AppUtils.showDialog(activity,callbackDialog,false);
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        // On a transport error only the progress dialog is hidden; no message is
                        // shown and the countdown state is unchanged.
                        try {
                              AppUtils.showDialog(activity,progressDialog,false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            else {
                dialog.dismiss();
            }
        }
        else{
            UtilityFunctions.showShortThrottledToast(activity,activity.getString(R.string.network_error_1));
        }
    }

    /**
     * Serializes a resend request with authentication for risesendOTP. The second argument becomes
     * the employee code and the third the mobile, and resendOtp passes mobileNumber and reference
     * in that order.
     */
    public String buildResendJson(Context context, String employeeCode,String mobile){
        SalesExecutiveRequest request = new SalesExecutiveRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(context, ApiEndpoints.risesendOTP));
        request.setMobile(mobile);
        UserPreference userPreference = UserPreference.getInstance(context);
        userPreference.getUserData().getEmployeeCode();
        request.setEmployeeCode(employeeCode);

        // Serialized with AppUtils' Gson instance, using the request's own type.
        return AppUtils.getGson().toJson(request, new com.google.gson.reflect.TypeToken<SalesExecutiveRequest>(){}.getType());
    }

    /**
     * Same flow as resendOtp but against the verify endpoint; the third argument is the reference
     * from show, placed in the request's mobile field.
     */
    public void verifyOtp(Activity activity, String otpInput, String mobile) {
        if(UtilityFunctions.isInternetConnected(activity)){
            String json = buildVerifyJson(activity,otpInput,mobile);
            if(!json.isEmpty()){
                AlertDialog progressDialog= AppUtils.createProgressDialog(activity);
                AppUtils.showDialog(activity,progressDialog,true);

                RequestHelper.requestWithDialog(activity, json, false, new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String response, AlertDialog callbackDialog) {
                        Gson gson = new Gson();
                        Type type = new com.google.gson.reflect.TypeToken<ResponseBase>() {}.getType();
                        AppUtils.showDialog(activity,progressDialog,false);
                        ResponseBase model =  gson.fromJson(response, type);
                        if(model==null){
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity,callbackDialog,false);
                        }else{
                            if(model.getRes().getStatus()==null){
                                UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                                AppUtils.showDialog(activity,callbackDialog,false);
                            }else {
                                if (AppUtils.checkUnauthorized(model.getRes().getStatus(),activity)) {
                                    if (AppUtils.isTokenExpiringSoon(activity))
                                        AppUtils.refreshToken(activity);
                                    String status=model.getRes().getStatus();
                                    // On status "1" the timer is hidden, the listener gets
                                    // targetId and the dialog closes. An exception from the
                                    // listener, including a null listener, is caught before
                                    // dismiss, which leaves the dialog open.
                                    if (status.equals("1")) {
                                        try {
                                            timerText.setVisibility(View.GONE);
                                            listener.onVerified(targetId);
                                            dialog.dismiss();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }else{
                                        // A rejected code shows the server message and calls
                                        // disableResend, which locks the button and shows the
                                        // timer text but starts no new countdown.
                                        UtilityFunctions.showShortThrottledToast(activity, model.getRes().getMessage());
                                        AppUtils.showDialog(activity,callbackDialog,false);
                                        disableResend();
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        try {
                            // A transport error also locks resend, toasts the error text and hides
                            // the progress dialog; if errorMessage is null, the throw skips the
                            // remaining steps.
                            disableResend();
                            UtilityFunctions.showShortThrottledToast(activity,errorMessage.toString());
                            AppUtils.showDialog(activity,progressDialog,false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            else {
                dialog.dismiss();
            }
        }
        else{
            UtilityFunctions.showShortThrottledToast(activity,activity.getString(R.string.network_error_1));
        }
    }

    /**
     * Builds the verify request with authentication for riseverifyOTP, the given mobile and the
     * typed OTP, and serializes it the same way as the resend request.
     */
    public String buildVerifyJson(Context context, String otp,String mobile){
        SalesExecutiveRequest request = new SalesExecutiveRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(context, ApiEndpoints.riseverifyOTP));
        request.setMobile(mobile);
        request.setOtp(otp);

        return AppUtils.getGson().toJson(request, new com.google.gson.reflect.TypeToken<SalesExecutiveRequest>(){}.getType());
    }


}
