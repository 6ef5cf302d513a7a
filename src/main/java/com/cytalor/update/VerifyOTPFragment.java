/*
 * Lets the user confirm a mobile number by typing a six-digit code, which is compared with a code
 * held on the device. The expected code and the update kind arrive through the fragment arguments,
 * and the number arrives through the constructor. setupOtpView prepares the header, the input
 * watcher and a one-minute countdown, after which the resend link appears. A correct code either
 * posts a Paytm number update to the server or closes the screen at once, and both success paths
 * broadcast a local "UiUpdate" intent carrying the number and update kind.
 */
package com.cytalor.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.Employeedata;
import com.model.request.PaytmRequest;
import com.model.request.SendOtpRequest;
import com.model.response.OtpResponse;
import com.model.service.base.ResponseBase;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.api.ApiClient;
import app.api.ApiService;
import app.checkin.RequestHelper;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements ApiClient.ItemClickListener so the API client can report a slow connection back to
 * this screen.
 */
public class VerifyOTPFragment extends Fragment implements ApiClient.ItemClickListener {

    /**
     * Shows the seconds left before a resend is allowed; it is hidden when the countdown ends and
     * made visible again after a successful resend.
     */
    @BindView(R.id.tv_Timer)
    public TextView tv_Timer;

    /**
     * Stays hidden until the countdown finishes, so a new code cannot be requested during the
     * first minute.
     */
    @BindView(R.id.tv_resend_otp)
    public TextView tvResendOtp;

    @BindView(R.id.ll_digit1)
    public LinearLayout llDigit1;

    @BindView(R.id.et_digit1)
    public EditText etDigit1;

    /**
     * Acts as the verify button; the text watcher enables it only while the field holds exactly
     * six characters.
     */
    @BindView(R.id.btn_verify_otp)
    public Button btnUpdateMobile;

    @BindView(R.id.tv_dialog_header)
    public TextView tvDialogHeader;

    @BindView(R.id.rl_verify_view)
    public RelativeLayout rlVerifyView;

    @BindView(R.id.rl_verify_fields_view)
    public RelativeLayout rlVerifyFieldsView;

    /**
     * Assigned in onCreateView, so the network methods that read it are only usable after the view
     * exists.
     */
    private Activity activity;
    private String mobile = "";
    /**
     * Expected code, compared locally in verifyOTP; it is replaced by the server's value after
     * each successful resend.
     */
    private String otp = "";

    /**
     * Decides what verifyOTP does on a match and is passed back to SendOTPFragment and broadcast
     * listeners unchanged.
     */
    private String whatUpdate = "";
    /**
     * One dialog is shared by every request on this screen and is created in setupOtpView.
     */
    AlertDialog progressDialog = null;

    private Context context;

    /**
     * The only way mobile is set; the arguments bundle supplies otp and whatUpdate but not the
     * number.
     */
    @SuppressLint("ValidFragment")
    public VerifyOTPFragment(Context context, String mobile) {
        this.context = context;
        this.mobile = mobile;
    }

    /**
     * With this constructor mobile stays empty, and context is filled from the host activity in
     * onCreateView.
     */
    public VerifyOTPFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflating and then clearing leaves the options menu empty while this fragment is shown.
        getActivity().getMenuInflater().inflate(R.menu.main, menu);
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_update_mobile_verify_otp, container, false);
        ButterKnife.bind(this, rootView);
        // Must run before setupOtpView, which skips all setup when context is null.
        if (context == null) {
            context = getActivity();
        }

        if (getArguments() != null) {
            otp = getArguments().getString("otp", "");
            whatUpdate = getArguments().getString("whatUpdate");
        }

        setupOtpView(rootView);
        try {
            activity = getActivity();

        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement AddProductListener");
        }
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Sends the verified number to the server under the "PaytmMobileNovalidate" action, records it
     * in the stored user data on success, and falls back to the send screen on a server rejection.
     */
    private void sendPaytmUpdateRequest() {
        if (UtilityFunctions.isInternetConnected(activity)) {
            AppUtils.showDialog(activity, progressDialog, true);
            PaytmRequest mobileRequest = new PaytmRequest();
            mobileRequest.setAuthentication(AppUtils.buildAuthRequest(getActivity(), "PaytmMobileNovalidate"));
            mobileRequest.setMobileNumber(mobile);
            // The user id is the employee code taken from the cached user data.
            mobileRequest.setUserId(UserPreference.getInstance(activity).getUserData().getEmpcode());

            Type requestType = new TypeToken<PaytmRequest>() {
            }.getType();

            String json = AppUtils.toJson(mobileRequest, requestType);

            RequestHelper.requestOnce(activity, json, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(final String response, AlertDialog progressDialog) {
                    AppUtils.showDialog(activity, VerifyOTPFragment.this.progressDialog, false);
                    Type otpResponseType = new TypeToken<OtpResponse>() {
                    }.getType();
                    // Parsed as OtpResponse but read only through the ResponseBase fields.
                    ResponseBase headerResponse = new Gson().fromJson(response, otpResponseType);

                    if (headerResponse == null) {
                        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                    } else {
                        if (headerResponse.getRes() != null) {
                            // Work continues only when checkUnauthorized returns true; otherwise
                            // nothing more happens here, since the dialog was already hidden.
                            if (AppUtils.checkUnauthorized(headerResponse.getRes().getSuccessMsg(), activity)) {
                                if (AppUtils.isTokenExpiringSoon(activity)) {
                                    AppUtils.refreshToken(activity);
                                }

                                // A success message of "1" means the server accepted the number;
                                // any other value is treated as a rejection.
                                if (headerResponse.getRes().getSuccessMsg().equalsIgnoreCase("1")) {
                                    Employeedata employeedata = UserPreference.getInstance(activity).getUserData();
                                    employeedata.setUpdatePaytmNo(true);
                                    employeedata.setDealerPaytmNumber(mobile);
                                    // The user data is saved before the back stack is popped and
                                    // the broadcast sent, so listeners reading preferences see the
                                    // new number.
                                    UserPreference.getInstance(activity).setUserData(employeedata);
                                    if (getActivity() != null) {
                                        getActivity().getSupportFragmentManager().popBackStack();
                                    }
                                    Intent intent = new Intent("UiUpdate");

                                    intent.putExtra("message", mobile);
                                    intent.putExtra("whatUpdate", whatUpdate);
                                    LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
                                } else {
                                    // Shows the server status text, then replaces this screen so
                                    // the user can request a fresh code.
                                    UtilityFunctions.showShortThrottledToast(context, "" + headerResponse.getRes().getResponseStatus());
                                    startSendOtpFragment();
                                }
                            }

                        } else {
                            // A response without a res block is treated like a rejection and also
                            // returns to the send screen.
                            UtilityFunctions.showShortThrottledToast(context, "Data not found!");
                            startSendOtpFragment();
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    // Transport errors only hide the dialog and show a toast; the user stays here
                    // and can tap verify again.
                    AppUtils.showDialog(getActivity(), progressDialog, false);
                    Toast.makeText(getActivity(), context.getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));

        }
    }

    /**
     * Called from onCreateView after view binding; it also starts the first countdown, so the
     * resend link is hidden for the first minute.
     */
    private void setupOtpView(View rootView) {
        if (context != null) {
            progressDialog = AppUtils.createProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            AppUtils.showDialog(getActivity(), progressDialog, false);
            String headerString = tvDialogHeader.getText().toString();
            StringBuilder headerStringBuilder = new StringBuilder();
            headerStringBuilder.append(headerString);
            headerStringBuilder.append(" ");
            headerStringBuilder.append(mobile);
            Spannable spannable = new SpannableString(headerStringBuilder);
            // The colour covers only the appended number: for a header of 17 characters and a
            // 10-digit number, the builder holds 28 characters and the span runs from 17 to 28.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.update_mobile_btn)), headerString.length(), headerStringBuilder.length(), 0);
            tvDialogHeader.setText(spannable);

            // The button starts disabled and grey until the watcher sees six characters.
            btnUpdateMobile.setEnabled(false);

            btnUpdateMobile.setText(getString(R.string.continue_string));
            btnUpdateMobile.setBackgroundColor(ContextCompat.getColor(context, R.color.hint_gray));

            etDigit1.requestFocus();

            etDigit1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Checked on every edit, so deleting a digit disables the button again.
                    if (isOtpFieldFilled(etDigit1)) {
                        btnUpdateMobile.setEnabled(true);
                        btnUpdateMobile.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    } else {
                        btnUpdateMobile.setEnabled(false);
                        btnUpdateMobile.setBackgroundColor(ContextCompat.getColor(context, R.color.hint_gray));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Gives the input row a two-unit stroke.
            UtilityFunctions.setStrokedBackground(llDigit1, context, R.color.update_mobile_text, 0, 2);

            tvResendOtp.setVisibility(View.GONE);

            startResendTimer();
        }
    }

    /**
     * Only an exact length of six counts: five or seven characters both return false.
     */
    private boolean isOtpFieldFilled(EditText editText) {
        if (editText != null && editText.getText().length() == 6) {
            return true;
        }
        return false;
    }

    /**
     * Removes this fragment, then opens a new SendOTPFragment with the same number and update kind
     * so the flow restarts from sending a code.
     */
    private void startSendOtpFragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm != null) {
            fm.popBackStack();
        }

        SendOTPFragment sendOTPFrag = new SendOTPFragment(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("whatUpdate", whatUpdate);

        UtilityFunctions.replaceFragment(getActivity(), sendOTPFrag, bundle);
    }

    /**
     * Compares the typed code with the stored one without a server call; only the Paytm update
     * kind makes a further request.
     */
    @OnClick(R.id.btn_verify_otp)
    public void verifyOTP() {
        String enteredOtp = getEnteredOtp();

        if (enteredOtp.equals(otp)) {
            // The match ignores case, so "paytmnumberupdate" also takes the server path.
            if (AppUtils.isNotBlank(whatUpdate) && whatUpdate.equalsIgnoreCase("PaytmNumberUpdate")) {
                sendPaytmUpdateRequest();
            } else {
                UtilityFunctions.showToast(getActivity(), getString(R.string.msg_otp_updated_successfully));
                // Non-Paytm updates pop the screen and broadcast immediately, with no stored data
                // changed here.
                getActivity().getSupportFragmentManager().popBackStack();
                Intent intent = new Intent("UiUpdate");
                intent.putExtra("message", mobile);
                intent.putExtra("whatUpdate", whatUpdate);
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
            }

        } else {
            UtilityFunctions.showShortThrottledToast(context, getString(R.string.incorrect_otp));
        }
    }

    @OnClick(R.id.tv_resend_otp)
    public void reSendOTP() {
        // Builds a "SendOTP" request for the same number used when the screen opened.
        SendOtpRequest reqObj = new SendOtpRequest();
        reqObj.setAuthentication(AppUtils.buildAuthRequest(getActivity(), "SendOTP"));
        reqObj.setMobileNumber(mobile);

        sendOtpRequest(reqObj);
    }

    /**
     * Requests a new code; on success it stores the returned code as the expected one and restarts
     * the countdown.
     */
    protected void sendOtpRequest(SendOtpRequest request) {
        if (UtilityFunctions.isInternetConnected(activity)) {
            AppUtils.showDialog(activity, progressDialog, true);
            AppUtils.getGson();
            Type requestType = new TypeToken<SendOtpRequest>() {
            }.getType();
            String json = AppUtils.toJson(request, requestType);
            // reSendOTP is passed to the client as a method reference.
            ApiService apiService = ApiClient.getClient(this::reSendOTP).create(ApiService.class);
            Call<OtpResponse> call = apiService.sendOtp(json);

            call.enqueue(new retrofit2.Callback<OtpResponse>() {
                @Override
                public void onFailure(Call<OtpResponse> call, Throwable t) {
                    if (!isAdded()) return;
                    AppUtils.showDialog(getActivity(), VerifyOTPFragment.this.progressDialog, false);
                    Toast.makeText(getActivity(), "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                    // Each step of the chain is checked before use; a status of "1" is the only
                    // success case.
                    if (response != null && response.body() != null && response.body().getResponseStatus() != null && response.body().getResponseStatus().equals("1")) {
                        AppUtils.showDialog(activity, VerifyOTPFragment.this.progressDialog, false);
                        // The new code arrives in the success message field, and from then on only
                        // this code matches in verifyOTP.
                        otp = response.body().getSuccessMsg();
                        UtilityFunctions.showShortThrottledToast(context, "Sms Sent Successfully");
                        tv_Timer.setVisibility(View.VISIBLE);
                        startResendTimer();
                    } else {
                        // On failure the success message field is shown as the toast text, or null
                        // when the body is missing.
                        UtilityFunctions.showShortThrottledToast(context, response.body() != null ? response.body().getSuccessMsg() : null);
                        AppUtils.showDialog(activity, VerifyOTPFragment.this.progressDialog, false);
                    }
                }
            });
        } else {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));

        }
    }

    /**
     * Concatenates the text of every non-blank field in the array; with the single field here, the
     * result is that field's text.
     */
    private String getEnteredOtp() {
        StringBuilder sbEnteredOtp = new StringBuilder();
        EditText[] etArray = {etDigit1};
        for (EditText et : etArray) {
            if (et != null && AppUtils.isNotBlank(et.getText().toString())) {
                sbEnteredOtp.append(et.getText().toString());
            }
        }
        return sbEnteredOtp.toString();
    }

    /**
     * Counts one minute in one-second ticks, using its own counter rather than
     * millisUntilFinished.
     */
    private void startResendTimer() {
        new CountDownTimer(60000, 1000) {
            int i = 59;

            public void onTick(long millisUntilFinished) {
                // The counter starts at 59 and drops by one per tick; values of nine or less get a
                // leading zero, so 7 shows "07".
                tv_Timer.setText(i <= 9 ? "0" + i : String.valueOf(i));
                --i;
            }

            // Reveals the resend link and hides the timer; a later resend makes the timer visible
            // again.
            public void onFinish() {
                tvResendOtp.setVisibility(View.VISIBLE);
                tv_Timer.setVisibility(View.INVISIBLE);
            }

        }.start();
    }

    /**
     * Called by the API client when it detects a slow connection; it only shows a toast.
     */
    @Override
    public void onSlowConnection() {
        Toast.makeText(activity, getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
    }
}
