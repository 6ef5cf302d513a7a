/*
 * Checks a phone entry as it is typed and, when the field loses focus holding a valid 10-character
 * number, asks the server whether the number is registered. afterTextChanged flags a full but
 * invalid number and reports every other length to the listener through onNumberIncomplete. The
 * focus listener, installed by the constructor, drives checkRegisteredNumber. The response reaches
 * the listener's onDealersFound only while numberVerified is still true. setSource and setListener
 * take effect only if they are called before the check runs.
 */
package com.torvenex;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import com.google.gson.Gson;
import com.solvelix.rise.R;
import com.model.request.MobileCheckingRetailerRequest;
import com.model.response.MobileCheckingResponse;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

import java.lang.reflect.Type;

public class MobileNumberValidator implements TextWatcher {

    private EditText phoneField;
    Activity activity;
    /**
     * Sent as the dealer id; it stays empty unless setSource is called.
     */
    String source = "";
    /**
     * 1 selects the owner error wording and 0 the manager wording; the value is also sent as the
     * request type string.
     */
    int userType = 0 ;
    /**
     * True from a focus loss with a valid number until focus returns, so a response that arrives
     * after the user refocuses is not passed on.
     */
    boolean numberVerified = false ;

    DealerSelectionListener listener;

    /**
     * Only the focus listener is installed here; text callbacks arrive once a caller adds this
     * object with addTextChangedListener. focusChangeListener is already set because field
     * initialisers run before the constructor body.
     */
    public MobileNumberValidator(Activity activity, EditText phoneField,int type) {
        this.phoneField = phoneField ;
        this.activity = activity;
        this.userType = type ;
        phoneField.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phoneNumber = s.toString().trim();
        // Exactly 10 characters after trimming. For example, 9 digits clears the error and fires
        // onNumberIncomplete.
        if (phoneNumber.length() == 10) {
            if (!ValidationUtils.isValidPhoneWithPrefix(phoneNumber)) {
                // A userType other than 0 or 1 leaves an invalid number without an error.
                if(userType == 1){
                    phoneField.setError("Please enter a valid owner number");
                }else if(userType == 0){
                    phoneField.setError("Please enter a valid manager number");
                }
            } else {
                phoneField.setError(null);
            }
        } else {
            phoneField.setError(null);
            if (listener != null) {
                listener.onNumberIncomplete(userType);
            }
        }
    }


    // checks the entered mobile number with the server once the field loses focus
    protected View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {

            if (!hasFocus) {
                String mobileNumber = phoneField.getText().toString().trim();
                if (mobileNumber.length() == 10 && ValidationUtils.isValidPhoneWithPrefix(mobileNumber)) {
                    // Get the mobile number and check isVerified with API
                    numberVerified = true ;
                    // The server check runs only when the activity's launching intent has no
                    // action.
                    if(AppUtils.isBlank(activity.getIntent().getAction()))
                    checkRegisteredNumber(mobileNumber);
                }
            }else{
                numberVerified = false ;
            }

        }

    };

    public void checkRegisteredNumber(String mobile)
    {
        MobileCheckingRetailerRequest request = new MobileCheckingRetailerRequest();
        // A userType of 1 is sent as "1".
        request.setType(userType+"");
        request.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.CHECK_MOBILE));
        request.setMobile(mobile);
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setDealerId(source);
        String requestString = AppUtils.getGson().toJson(request,
            new com.google.gson.reflect.TypeToken<MobileCheckingRetailerRequest>() {
            }.getType());

        RequestHelper.requestWithDialog(activity, requestString, false,
            new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String response, AlertDialog dialog) {
                    final Type type = new com.google.gson.reflect.TypeToken<MobileCheckingResponse>(){}.getType();
                    final MobileCheckingResponse objResponse = new Gson().fromJson(response, type);

                    // A null parse result or a null status shows the generic error toast.
                    if (null == objResponse) {
                        UtilityFunctions.showShortThrottledToast(activity,
                            activity.getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    if (objResponse.getRes().getStatus() == null) {
                        UtilityFunctions.showShortThrottledToast(activity,
                            activity.getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    String status = objResponse.getRes().getStatus();
                    if (AppUtils.checkUnauthorized(status,activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        // Status "2" is not forwarded. Any other status reaches the listener with
                        // the server message rendered from HTML, but only if focus has not
                        // returned to the field since the check began.
                        if (!status.equals("2") && numberVerified && listener != null) {
                            String msg = objResponse.getRes().getMessage() + "";
                            SpannableString message = new SpannableString(Html.fromHtml(msg));
                            listener.onDealersFound(objResponse.getDealerList(), message, status);
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    // Network errors are only logged; the listener gets no callback.
                    AppLogger.debug("sales_app", "response->" + errorMessage);

                }
            });

    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setListener(DealerSelectionListener listener) {
        this.listener = listener;
    }
}
