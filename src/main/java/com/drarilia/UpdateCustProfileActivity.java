/*
 * Lets the user edit a customer's name, mobile, address, pin code, city and state, and returns the
 * edited values to the calling screen as activity result extras. onCreate fills the fields from
 * the "CustomerData" parcelable and attaches watchers that show a verify button once the mobile
 * reaches 10 characters or the pin reaches 6 and differs from the stored value. Pin verification
 * posts a request and fills the city and state from the reply; mobile verification sends an OTP
 * request and opens OtpVerifyDialog. The dialog's listener calls handleVerificationResult with the
 * mode passed in, and that mode decides whether the mobile is marked verified or the result is
 * returned. The save button validates, checks the verify buttons, then either returns the result
 * directly or goes through the OTP flow first.
 */
package com.drarilia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.ui.listener.ItemClickListener;
import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;
import com.drarilia.model.Customervisit;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbetor.models.AuthModel;
import com.lanbetor.models.LocationResponse;
import com.solvelix.rise.R;
import com.lms.createorder.r.ApiConstants;
import com.lms.createorder.r.RequestSender;
import com.lms.salesexecutive.models.SalesExecutiveRequest;
import com.model.service.base.ResponseBase;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Implements ItemClickListener, but onItemClicked has an empty body here; all user actions go
 * through performBtnAction and the two text watchers.
 */
public class UpdateCustProfileActivity extends AppCompatActivity implements ItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_cust_name)
    EditText etCustName;

    @BindView(R.id.et_cust_mobile)
    EditText etCustMobile;

    @BindView(R.id.et_cust_address1)
    EditText etCustAddress1;

    @BindView(R.id.et_cust_address2)
    EditText etCustAddress2;

    @BindView(R.id.et_pin_code)
    EditText etCustPin;

    @BindView(R.id.et_cust_city)
    EditText etCustCity;

    @BindView(R.id.et_cust_state)
    EditText etCustState;

    /**
     * Hidden in onCreate and shown only by the pin watcher; after a successful lookup its text
     * becomes the verified string, it is disabled and its alpha drops to 0.5.
     */
    @BindView(R.id.btn_verify_pinCode)
    Button btnVerifyPin;

    /**
     * Shown and hidden by the mobile watcher; handleVerificationResult with the first mode marks
     * it verified, disables it and dims it.
     */
    @BindView(R.id.btn_verify_mobile)
    Button btnVerifyMobile;

    @BindView(R.id.til_cust_mobile)
    TextInputLayout tilCustMobile;

    @BindView(R.id.til_cust_city)
    TextInputLayout tilCustCity;

    @BindView(R.id.til_cust_state)
    TextInputLayout tilCustState;


    /**
     * Customer record passed in by the caller; it is the baseline for the watchers and
     * hasProfileChanged. When it is null the fields start empty and saving does nothing after
     * validation.
     */
    private Customervisit customerData;
    /**
     * Set to this activity in onCreate and used for toasts, strings, dialogs and preferences; the
     * callbacks cast it to Activity when refreshing the token.
     */
    private Context context;
    /**
     * Static handle assigned in onCreate and returned by getInstance.
     */
    public static UpdateCustProfileActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cust_profile_update);
        instance = this;
        // Binding must come after setContentView so ButterKnife can find the views, and before
        // setSupportActionBar, which needs the bound toolbar.
        ButterKnife.bind(UpdateCustProfileActivity.this);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_profile_update));
        }

        context = this;

        // May be null if the caller put no "CustomerData" extra; every later use checks for that.
        customerData = getIntent().getParcelableExtra("CustomerData");

        // City and state start read-only because they are meant to be filled from a pin code
        // lookup; verifyPinCode makes them editable again when the lookup fails.
        UtilityFunctions.makeEditTextReadOnly(etCustCity);
        UtilityFunctions.makeEditTextReadOnly(etCustState);

        // Both verify buttons start hidden; setText below fires the watchers, which show a button
        // only when the loaded value has the full length and differs from the stored value.
        btnVerifyMobile.setVisibility(View.GONE);
        btnVerifyPin.setVisibility(View.GONE);

        if (customerData != null) {
            etCustName.setText(customerData.getCustomerName());
            etCustMobile.setText(customerData.getMobileNo());
            etCustAddress1.setText(customerData.getAddressLine1());
            etCustAddress2.setText(customerData.getAddressLine2());
            // The pin is stored as an int, so it is turned into text here; a stored 560001 becomes
            // "560001" and makes the pin watcher hide the verify button.
            etCustPin.setText(String.valueOf(customerData.getPinCode()));
            etCustCity.setText(customerData.getCityName());
            etCustState.setText(customerData.getStateName());
        }

        // Builds a RequestSender with this context; the object is not kept in any field here.
        new RequestSender(context);
        addTextWatchers();
    }

    /**
     * Compares each trimmed field with the original record, ignoring case, and returns true if any
     * of them differs; "abc" against a stored "ABC" counts as unchanged. All seven comparisons
     * run, and the result is sent as the "profileUpdated" extra.
     */
    private boolean hasProfileChanged(Customervisit original) {
        boolean changed = false;

        // NAME
        if (!etCustName.getText().toString().trim().equalsIgnoreCase(original.getCustomerName())) {
            changed = true;
        }

        // MOBILE
        if (!etCustMobile.getText().toString().trim().equalsIgnoreCase(original.getMobileNo())) {
            changed = true;
        }

        // ADDRESS 1
        if (!etCustAddress1.getText().toString().trim().equalsIgnoreCase(original.getAddressLine1())) {
            changed = true;
        }

        // ADDRESS 2
        if (!etCustAddress2.getText().toString().trim().equalsIgnoreCase(original.getAddressLine2())) {
            changed = true;
        }

        // PINCODE (int vs string compare)
        if (!etCustPin.getText().toString().trim()
                .equalsIgnoreCase(String.valueOf(original.getPinCode()))) {
            // Pin 560001 stored as an int is compared as "560001", so an entered "560001" counts
            // as unchanged.
            changed = true;
        }

        // CITY
        if (!etCustCity.getText().toString().trim().equalsIgnoreCase(original.getCityName())) {
            changed = true;
        }

        // STATE
        if (!etCustState.getText().toString().trim().equalsIgnoreCase(original.getStateName())) {
            changed = true;
        }

        // True if at least one of the seven comparisons above found a difference.
        return changed;
    }

    /**
     * Called once from onCreate after the fields are filled; the watchers read the current text on
     * every change and compare it with customerData.
     */
    private void addTextWatchers() {

        etCustMobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The button depends only on the length being exactly 10: typing "9876543210"
                // shows or hides it by comparing with the stored number, and deleting one digit
                // hides and disables it.
                if (s.length() == 10) {

                    // Without "CustomerData" there is no stored number, so any full number can
                    // be verified.
                    if (customerData != null && customerData.getMobileNo()
                            .equals(etCustMobile.getText().toString().trim())) {

                        btnVerifyMobile.setVisibility(View.GONE);   // same as the stored number
                    } else {

                        btnVerifyMobile.setVisibility(View.VISIBLE);
                        btnVerifyMobile.setText(R.string.Varify);
                        btnVerifyMobile.setEnabled(true);
                    }

                    // Restores full opacity, since a verified button is dimmed to 0.5 and may come
                    // back after the number is edited.
                    btnVerifyMobile.setAlpha(1f);

                } else {

                    // Any length other than 10 hides the button, so a partly typed number cannot
                    // be verified.
                    btnVerifyMobile.setVisibility(View.GONE);
                    btnVerifyMobile.setEnabled(false);
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
        });


        // Works like the mobile watcher but triggers at 6 characters and compares the entered pin
        // as an int with the stored int pin code.
        etCustPin.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 6) {

                    // Integer.parseInt runs only after the length check has passed, on the trimmed
                    // text; "560001" becomes 560001, and a match with the stored pin hides the
                    // button.
                    if (customerData != null && customerData.getPinCode()
                            == Integer.parseInt(etCustPin.getText().toString().trim())) {

                        btnVerifyPin.setVisibility(View.GONE);
                    } else {

                        btnVerifyPin.setVisibility(View.VISIBLE);
                        btnVerifyPin.setText(R.string.Varify);
                        btnVerifyPin.setEnabled(true);
                    }

                    btnVerifyPin.setAlpha(1f);

                } else {

                    btnVerifyPin.setVisibility(View.GONE);
                    btnVerifyPin.setEnabled(false);
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
        });

    }

    /**
     * Returns the instance stored by onCreate, or a new object built with the constructor if
     * onCreate has not run yet.
     */
    public static UpdateCustProfileActivity getInstance() {
        if (instance == null)
            instance = new UpdateCustProfileActivity();
        return instance;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key; the call to super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // ---------------- BUTTON CLICK ----------------

    @OnClick({R.id.btn_save,R.id.btn_verify_pinCode, R.id.btn_verify_mobile})
    void performBtnAction(View view) {

        // One handler serves three buttons, chosen by view id.
        switch (view.getId()) {

            case R.id.btn_save:
                // Validation comes first; on failure validateInputs has already shown the toast
                // for the first bad field.
                if (!validateInputs()) return;


                if (customerData != null) {

                    // Saving stops while a verify button is visible and its text matches the
                    // verify string, so the user has to verify the changed mobile first; the pin
                    // check below works the same way.
                    if (btnVerifyMobile.getVisibility() == View.VISIBLE &&
                            btnVerifyMobile.getText().toString().trim().equalsIgnoreCase(getString(R.string.verify))) {
                        UtilityFunctions.showShortThrottledToast(context,
                                getString(R.string.verify_mobile));
                        return;
                    }

                    if (btnVerifyPin.getVisibility() == View.VISIBLE &&
                            btnVerifyPin.getText().toString().trim().equalsIgnoreCase(getString(R.string.verify))) {
                        UtilityFunctions.showShortThrottledToast(context,
                                getString(R.string.verify_pincode));
                        return;
                    }

                    // When the entered mobile differs from the stored one, the result is returned
                    // at once; when it matches, an OTP request in the second mode runs first and
                    // handleVerificationResult returns the result after the OTP is confirmed.
                    if (!customerData.getMobileNo().equalsIgnoreCase(
                            etCustMobile.getText().toString().trim())) {

                        // Extras carry the trimmed field values as strings, pin included, plus the
                        // hasProfileChanged flag; handleVerificationResult builds the same set of
                        // extras.
                        Intent intent = new Intent();
                        intent.putExtra("profileUpdated", hasProfileChanged(customerData));
                        intent.putExtra("name", etCustName.getText().toString().trim());
                        intent.putExtra("mobile", etCustMobile.getText().toString().trim());
                        intent.putExtra("address1", etCustAddress1.getText().toString().trim());
                        intent.putExtra("address2", etCustAddress2.getText().toString().trim());
                        intent.putExtra("pinCode", etCustPin.getText().toString().trim());
                        intent.putExtra("city", etCustCity.getText().toString().trim());
                        intent.putExtra("state", etCustState.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                        // The toast is shown through the context after finish; finish does not
                        // destroy the activity at once, so the call still works.
                        UtilityFunctions.showShortThrottledToast(context,
                                getString(R.string.data_save));

                    } else {
                        requestMobileOtp(ApiConstants.MODE_TWO);
                    }
                }

                break;

            // The mobile must pass isValidPhoneWithPrefix and the device must be online before the
            // OTP request in the first mode is sent.
            case R.id.btn_verify_mobile:
                if (ValidationUtils.isValidPhoneWithPrefix(etCustMobile.getText().toString().trim())) {
                    if (UtilityFunctions.isInternetConnected(context)) {
                        requestMobileOtp(ApiConstants.MODE_ONE);
                    } else {
                        UtilityFunctions.showShortThrottledToast(context, getString(R.string.network_error_1));
                    }


                } else {
                    UtilityFunctions.showFieldError(UpdateCustProfileActivity.this, etCustMobile,
                            getString(R.string.valid_mobile_error_msg), false);
                }
                break;

                // Builds an AuthModel with the "Pincodeverification" authentication and the
                // trimmed pin, serializes it to JSON and hands it to verifyPinCode.
                case R.id.btn_verify_pinCode:
                    AuthModel authModel = new AuthModel();
                    authModel.setAuthentication(AppUtils.buildIspModel(context,
                            "Pincodeverification"));
                    authModel.setPincode(etCustPin.getText().toString().trim());
                    String requestData = AppUtils.toJson(authModel, new TypeToken<AuthModel>() {
                    }.getType());
                    verifyPinCode(requestData, etCustCity, etCustState, btnVerifyPin);
                    break;
        }
    }

    /**
     * Posts the pin request once and, on success, fills city and state from the first data entry.
     * The call from performBtnAction passes etCustCity, etCustState and btnVerifyPin, so the
     * parameters and the fields refer to the same views here.
     */
    private void verifyPinCode(final String requestData,
                               final EditText etCity, final EditText etState, final Button btnVerify) {
        // Offline, it shows an error toast and sends nothing.
        if (!UtilityFunctions.isInternetConnected(context)) {
            UtilityFunctions.showErrorToast(context, getString(R.string.network_error_1));
            return;
        }

        RequestHelper.requestOnce(this, requestData, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result, androidx.appcompat.app.AlertDialog dialog) {
                try {
                    // Hides the dialog supplied by RequestHelper before any early return, so no
                    // failure path below leaves it on screen.
                    AppUtils.showDialog(context, dialog, false);
                    if (TextUtils.isEmpty(result)) {
                        UtilityFunctions.showShortThrottledToast(context, getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<LocationResponse>() {
                    }.getType();
                    // Gson returns null for an empty JSON body; that case and a missing response
                    // block both return without any UI change.
                    LocationResponse locationResponse = gson.fromJson(result, type);

                    if (locationResponse == null)
                        return;
                    if (locationResponse.getResponse() == null)
                        return;
                    // The remaining handling runs only when AppUtils.checkUnauthorized returns
                    // true for the status; a token close to expiry is refreshed before the reply
                    // is used.
                    if (AppUtils.checkUnauthorized(locationResponse.getResponse().getStatus(), context)) {
                        if (AppUtils.isTokenExpiringSoon(context)) {
                            AppUtils.refreshToken((Activity) context);
                        }
                        // Status "1" means success; any other status shows the server message and
                        // resets city, state and the verify button so they can be entered by hand.
                        if (locationResponse.getResponse().getStatus().equals("1")) {
                            // Only the first data entry is used; an empty list leaves the fields
                            // and the button unchanged.
                            if (locationResponse.getData() != null && locationResponse.getData().size() > 0) {
                                String cityName = locationResponse.getData().get(0).getCity();
                                String statename = locationResponse.getData().get(0).getState();

                                // A blank city clears the field and makes it editable, while a
                                // non-blank one is filled in and locked; the state gets the same
                                // treatment.
                                if (AppUtils.isBlank(cityName)) {
                                    etCustCity.setEnabled(true);
                                    etCustCity.setText("");
                                } else {
                                    etCustCity.setText(cityName);
                                    etCustCity.setEnabled(false);
                                }

                                if (AppUtils.isBlank(statename)) {
                                    etCustState.setText("");
                                    etCustState.setEnabled(true);
                                } else {
                                    etCustState.setText(statename);
                                    etCustState.setEnabled(false);
                                }
                                // Marks the pin verified, so the save check for an unverified pin
                                // no longer blocks.
                                btnVerifyPin.setEnabled(false);
                                btnVerifyPin.setText(context.getString(R.string.verfied));
                                btnVerifyPin.setAlpha(.5f);
                            }
                        } else {
                            // Resets the same views as the catch block below, so a rejected pin
                            // and a parse failure both leave city and state editable with the
                            // button ready for a retry.
                            Toast.makeText(context, locationResponse.getResponse().getMsg(), Toast.LENGTH_SHORT).show();
                            etCustCity.setText("");
                            etCustState.setText("");
                            etCity.setEnabled(true);
                            etState.setEnabled(true);
                            UtilityFunctions.makeEditTextEditable(etCity);
                            UtilityFunctions.makeEditTextEditable(etState);
                            btnVerify.setEnabled(true);
                            btnVerify.setAlpha(1);
                            btnVerify.setBackground(context.getResources().getDrawable(R.drawable.button_selector_blue));
                            btnVerify.setText(context.getResources().getString(R.string.Varify));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating views, a JSON syntax error for
                    // example, ends here and resets the views as above.
                    e.printStackTrace();
                    UtilityFunctions.showShortThrottledToast(context, context.getString(R.string.some_thing_went_wrong));
                    etCustCity.setText("");
                    etCustState.setText("");
                    etCity.setEnabled(true);
                    etState.setEnabled(true);
                    UtilityFunctions.makeEditTextEditable(etCity);
                    UtilityFunctions.makeEditTextEditable(etState);
                    btnVerify.setEnabled(true);
                    btnVerify.setAlpha(1);
                    btnVerify.setBackground(context.getResources().getDrawable(R.drawable.button_selector_blue));
                    btnVerify.setText(context.getResources().getString(R.string.Varify));
                }
            }

            @Override
            public void onError(String message) {
                // On a request error only a toast appears; the button and fields stay as they
                // were.
                UtilityFunctions.showShortThrottledToast(context, context.getString(R.string.some_thing_went_wrong));
            }
        });
    }


    /**
     * Handles a pin lookup result given as a code, a message and a JSON string. Code "0" reads
     * "city" and "state" from msg; any other code shows the message.
     */
    public void applyPinCodeDetails(String msgcd, String message, String msg) {
        if (msgcd.equalsIgnoreCase("0")) {
            try {
                // JSONObject.getString throws when "city" or "state" is missing; the catch block
                // below only prints the stack trace, so the views stay unchanged.
                JSONObject jsonObject = new JSONObject(msg);
                String cityName = jsonObject.getString("city");
                String state = jsonObject.getString("state");
                // Unlike verifyPinCode, a blank city only unlocks the field and keeps its current
                // text; the state works the same way.
                if (AppUtils.isBlank(cityName)) {
                    etCustCity.setEnabled(true);
                } else {
                    etCustCity.setText(cityName);
                    etCustCity.setEnabled(false);
                }
                if (AppUtils.isBlank(state)) {
                    etCustState.setEnabled(true);
                } else {
                    etCustState.setText(state);
                    etCustState.setEnabled(false);
                }
                btnVerifyPin.setEnabled(false);
                btnVerifyPin.setText(context.getString(R.string.verfied));
                btnVerifyPin.setAlpha(.5f);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the OTP request for the entered mobile and passes mode on to the OTP dialog;
     * performBtnAction calls it with the first mode from the verify button and the second mode
     * from save.
     */
    public void requestMobileOtp(int mode) {
        if (UtilityFunctions.isInternetConnected(context)) {
            // An empty or blank request is not sent; a field error is shown on the mobile field
            // instead.
            String request = buildMobileRequest();
            if (AppUtils.isNotBlank(request)) {
                // This progress dialog belongs to this method and is hidden on success and on
                // error; the dialog handed to the callback is hidden only on the failure branches.
                final androidx.appcompat.app.AlertDialog progressDialog = AppUtils.createProgressDialog(UpdateCustProfileActivity.this.context);
                AppUtils.showDialog(context, progressDialog, true);
                RequestHelper.requestWithDialog(this, request, false, new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String result, androidx.appcompat.app.AlertDialog alertDialog) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ResponseBase>() {
                        }.getType();
                        // The progress dialog is hidden before parsing, so it also goes away when
                        // respBase is null.
                        AppUtils.showDialog(context, progressDialog, false);
                        ResponseBase respBase = gson.fromJson(result, type);
                        if (respBase == null) {
                            UtilityFunctions.showShortThrottledToast(context, getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(context, alertDialog, false);
                            return;
                        }
                        // A reply with no status gets the generic error toast.
                        if (respBase.getRes().getStatus() == null) {
                            UtilityFunctions.showShortThrottledToast(context,
                                    getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(context, alertDialog, false);
                            return;
                        }
                        // As in verifyPinCode, the reply is handled only when checkUnauthorized
                        // returns true, after a token refresh if one is due.
                        if (AppUtils.checkUnauthorized(respBase.getRes().getStatus(), context)) {
                            if (AppUtils.isTokenExpiringSoon(context)) {
                                AppUtils.refreshToken((Activity) context);
                            }
                            // Status "1" opens the OTP dialog for the stored employee code and the
                            // current mobile text, with the same mode.
                            if (respBase.getRes().getStatus().equals("1")) {
                                final UserPreference userPreference = UserPreference.getInstance(context);
                                String employeeCode = userPreference.getUserData().getEmployeeCode();
                                startOtpVerification(employeeCode, etCustMobile.getText().toString().trim(), mode);
                            } else {
                                UtilityFunctions.showShortThrottledToast(context,
                                        respBase.getRes().getMessage());
                                AppUtils.showDialog(context, alertDialog, false);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        try {
                            // On error only the progress dialog is hidden, and a failure to hide
                            // it is caught so it cannot crash the callback.
                            AppUtils.showDialog(context, progressDialog, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                UtilityFunctions.showFieldError(UpdateCustProfileActivity.this, etCustMobile, getString(R.string.employee_id_error_msg), false);
            }
        } else {
            UtilityFunctions.showShortThrottledToast(context, getString(R.string.network_error_1));
        }
    }

    /**
     * Builds the JSON body for the OTP request: SEND_OTP authentication, a null status, the
     * trimmed mobile and the logged-in employee code read from UserPreference.
     */
    public String buildMobileRequest() {
        SalesExecutiveRequest request = new SalesExecutiveRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(context, ApiEndpoints.SEND_OTP));
        request.setStatus(null);
        request.setMobile(etCustMobile.getText().toString().trim());
        final UserPreference userPreference = UserPreference.getInstance(context);
        String employeeCode = userPreference.getUserData().getEmployeeCode();
        request.setEmployeeCode(employeeCode);
        Gson gson = AppUtils.getGson();
        Type type = new TypeToken<SalesExecutiveRequest>() {
        }.getType();
        // Serializes with the shared Gson from AppUtils and the explicit SalesExecutiveRequest
        // type.
        return gson.toJson(request, type);
    }

    /**
     * Opens OtpVerifyDialog; its listener gets a mode back and passes it to
     * handleVerificationResult, which picks the action.
     */
    public void startOtpVerification(String empId, String empMobile, int mode) {
        new OtpVerifyDialog().show(this,
                empId,
                empMobile,
                mode, new OtpVerifiedListener() {
                    @Override
                    public void onVerified(int mode) {
                        handleVerificationResult(mode);
                    }
                });
    }


    /**
     * Reopens OTP verification using the stored employee code and the current mobile text; the
     * status argument is not read.
     */
    public void showVerificationDialog(String status, int mode) {
        startOtpVerification(UserPreference.getInstance(context).getUserData().getEmployeeCode(), etCustMobile.getText().toString().trim(), mode);
    }

    @Override
    public void onItemClicked() {

    }

    /**
     * Checks the fields in screen order and stops at the first failure with a field-specific
     * toast. The pin must be non-blank and exactly 6 characters after trimming, so "56000" fails.
     */
    private boolean validateInputs() {

        if (AppUtils.isBlank(etCustName.getText().toString().trim())) {
            UtilityFunctions.showShortThrottledToast(context,
                    getString(R.string.err_cust_name));
            return false;
        }

        // The mobile checks use the untrimmed text, while every other field is trimmed first.
        if (AppUtils.isBlank(etCustMobile.getText().toString())
                || !ValidationUtils.isValidPhoneWithPrefix(etCustMobile.getText().toString())) {
            UtilityFunctions.showShortThrottledToast(context,
                    getString(R.string.err_cust_mobile));
            return false;
        }

        if (AppUtils.isBlank(etCustAddress1.getText().toString().trim())) {
            UtilityFunctions.showShortThrottledToast(context,
                    getString(R.string.err_cust_address1));
            return false;
        }

        if (AppUtils.isBlank(etCustAddress2.getText().toString().trim())) {
            UtilityFunctions.showShortThrottledToast(context,
                    getString(R.string.err_cust_address2));
            return false;
        }

        if (AppUtils.isBlank(etCustPin.getText().toString().trim())) {
            UtilityFunctions.showShortThrottledToast(context,
                    getString(R.string.err_cust_pin));
            return false;
        }

        // Only the length is checked here; "56000" fails, while any 6 characters pass this check.
        if (etCustPin.getText().toString().trim().length() != 6) {
            UtilityFunctions.showShortThrottledToast(context,
                    getString(R.string.err_cust_pin));
            return false;
        }

        if (AppUtils.isBlank(etCustCity.getText().toString().trim())) {
            UtilityFunctions.showShortThrottledToast(context,
                    getString(R.string.err_cust_city));
            return false;
        }

        if (AppUtils.isBlank(etCustState.getText().toString().trim())) {
            UtilityFunctions.showShortThrottledToast(context,
                    getString(R.string.err_cust_state));
            return false;
        }

        // City and state are checked last; a failed pin lookup clears both, so saving is blocked
        // until they are filled.
        return true;
    }

    /**
     * Callback target of the OTP dialog. The first mode marks the mobile verified so save is no
     * longer blocked; the second mode returns the edited profile and closes the screen; any other
     * mode does nothing.
     */
    public void handleVerificationResult(int mode) {
        if (mode == ApiConstants.MODE_ONE) {
            // SUCCESS
            btnVerifyMobile.setText(R.string.verfied);
            btnVerifyMobile.setEnabled(false);
            btnVerifyMobile.setAlpha(.5f);
            UtilityFunctions.showShortThrottledToast(context,
                    getString(R.string.succ_mobile_update));

        } else if (mode == ApiConstants.MODE_TWO) {
            // Same extras as the direct save path, with hasProfileChanged computed against
            // customerData at the moment the OTP is confirmed.
            Intent intent = new Intent();
            intent.putExtra("profileUpdated", hasProfileChanged(customerData));
            intent.putExtra("name", etCustName.getText().toString().trim());
            intent.putExtra("mobile", etCustMobile.getText().toString().trim());
            intent.putExtra("address1", etCustAddress1.getText().toString().trim());
            intent.putExtra("address2", etCustAddress2.getText().toString().trim());
            intent.putExtra("pinCode", etCustPin.getText().toString().trim());
            intent.putExtra("city", etCustCity.getText().toString().trim());
            intent.putExtra("state", etCustState.getText().toString().trim());
            setResult(RESULT_OK, intent);
            // Ends the screen after setting the result, so the caller receives RESULT_OK with the
            // extras above.
            finish();
            UtilityFunctions.showShortThrottledToast(context,
                    getString(R.string.data_save));
        }

    }
}
