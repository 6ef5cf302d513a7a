/*
 * Validates the mobile number typed on this screen and asks the server to send an OTP to it, using
 * a Retrofit service built on each tap. The fragment's arguments supply the starting number and a
 * "whatUpdate" value that is passed on unchanged. On a reply with status "1", the top back-stack
 * entry is popped and VerifyOTPFragment is shown with the returned message as "otp". Any other
 * reply, or a failed call, only shows a throttled toast.
 */
package com.cytalor.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.model.request.SendOtpRequest;
import com.model.response.OtpResponse;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import app.api.ApiClient;
import app.api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of a mobile number change: the user confirms the number ("mobile"), the server sends
 * an OTP to it, and VerifyOTPFragment takes this screen's place with that OTP and "whatUpdate".
 */
public class SendOTPFragment extends Fragment {
    /**
     * Only the one-argument constructor sets this, and it is passed on to VerifyOTPFragment; with
     * the no-argument constructor it stays null.
     */
    private Context context;
    private EditText etMobile;

    /**
     * Lint's ValidFragment check is silenced for this constructor; a fragment re-created by the
     * framework goes through the no-argument constructor instead, so context is not set then.
     */
    @SuppressLint("ValidFragment")
    public SendOTPFragment(Context context) {
        this.context = context;
    }

    public SendOTPFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_update_mobile_send_otp, container, false);
        etMobile = rootView.findViewById(R.id.et_mobile);
        // getArguments() must be non-null here; if the "mobile" key is missing, the field starts
        // empty.
        etMobile.setText(getArguments().getString("mobile", ""));
        rootView.findViewById(R.id.btn_send_otp).setOnClickListener(v -> sendOtp());
        return rootView;
    }

    void sendOtp() {
        String mobile = etMobile.getText().toString().trim();
        // Only the trimmed length is checked, not whether the characters are digits: " 98765 43210
        // " trims to eleven characters and is refused, while ten letters would pass.
        if (mobile.length() != 10) {
            UtilityFunctions.showShortThrottledToast(getActivity(), getString(R.string.please_enter_10_digit_Mobile));
            return;
        }
        SendOtpRequest request = new SendOtpRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(getActivity(), "SendOTP"));
        request.setMobileNumber(mobile);
        // getClient does not read its listener, so null is accepted; its callback executor posts
        // to the main looper, so onResponse and onFailure run on the UI thread.
        ApiService apiService = ApiClient.getClient(null).create(ApiService.class);
        apiService.sendOtp(AppUtils.getGson().toJson(request)).enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                // The reply can arrive after the fragment has been removed; without this guard,
                // getActivity() and getArguments() below could return null.
                if (!isAdded()) return;
                OtpResponse body = response.body();
                // Success needs both a parsed body and the status "1"; the OTP itself comes back
                // in the success-message field.
                if (body != null && "1".equals(body.getResponseStatus())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("otp", body.getSuccessMsg());
                    bundle.putString("whatUpdate", getArguments().getString("whatUpdate"));
                    // The pop comes before the replace, so VerifyOTPFragment takes this screen's
                    // place with the bundle and the number captured at the tap.
                    getActivity().getSupportFragmentManager().popBackStack();
                    UtilityFunctions.replaceFragment(getActivity(), new VerifyOTPFragment(context, mobile), bundle);
                } else {
                    // Retrofit gives a null body for unsuccessful HTTP replies, and those fall
                    // back to the generic message.
                    UtilityFunctions.showShortThrottledToast(getActivity(), body != null ? body.getSuccessMsg() : getString(R.string.some_thing_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                // Network and conversion failures land here, and the user sees the throwable's
                // localized message.
                UtilityFunctions.showShortThrottledToast(getActivity(), t.getLocalizedMessage());
            }
        });
    }
}
