/*
 * Drives a screen that adds, edits or only shows a sales executive, choosing its behaviour from
 * the integer mode read out of the fragment arguments (0 add, 1 edit, 2 view). In add mode the
 * mobile number must pass an OTP check first: verifyMobile asks the server through
 * checkMobileRegistered, an OtpDialog confirms the code, and onMobileVerified stores the verified
 * number and enables submit. A TextWatcher on the mobile field reverts that state whenever the
 * number moves away from the verified or stored one. Submitting validates the fields, posts an add
 * or update request built from them, and on success hands the first returned executive back to the
 * host activity as a result and finishes it.
 */
package com.lms.salesexecutive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.lms.salesexecutive.models.SalesExecutiveListResponse;
import com.lms.salesexecutive.models.SalesExecutiveModel;
import com.lms.salesexecutive.models.SalesExecutiveRequest;
import com.model.Authentication;
import com.model.service.base.ResponseBase;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.ResultCallback;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The views below are injected by ButterKnife.bind in onCreateView, so every method that touches
 * them, including setupListeners and setupMode, must run after that call.
 */
public class AddEditSalesExecutiveFragment extends Fragment {

    /**
     * Read-only in every mode; it only ever shows the employee code, copied by usernameWatcher or
     * set by populateFields.
     */
    @BindView(R.id.username)
    EditText username;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.mobile)
    EditText mobile;

    /**
     * Acts both as the verify button (clicks go to verifyMobile) and as the verified label;
     * updateVerifyState switches between the two looks and leaves it clickable only while
     * verification is still needed.
     */
    @BindView(R.id.tv_verify)
    TextView mobileVerifiedText;

    @BindView(R.id.confirm_pasword)
    EditText confirm_pasword;

    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.employee_id)
    EditText employee_id;

    @BindView(R.id.email)
    EditText email;

    /**
     * Hidden in add and edit mode, and in view mode only when useMobileAsId is set.
     */
    @BindView(R.id.lay_emp)
    LinearLayout lay_emp;

    @BindView(R.id.mobile_text_input_layout)
    TextInputLayout mobile_text_input_layout;

    @BindView(R.id.name_text_input_layout)
    TextInputLayout name_text_input_layout;

    @BindView(R.id.username_text_input_layout)
    TextInputLayout username_text_input_layout;

    @BindView(R.id.password_text_input_layout)
    TextInputLayout password_text_input_layout;

    @BindView(R.id.confirm_pasword_text_input_layout)
    TextInputLayout confirm_pasword_text_input_layout;

    /**
     * Disabled while the mobile still needs verification in add mode; removed entirely in view
     * mode.
     */
    @BindView(R.id.lms_view_submit_btn)
    Button lms_view_submit_btn;

    @BindView(R.id.email_text_input_layout)
    TextInputLayout email_text_input_layout;

    /**
     * Captured in onCreateView and re-read in onPause; every toast, dialog and request goes
     * through it, so it is null until the view has been created.
     */
    private Activity activity = null;

    /**
     * Taken from the "visitOf" argument and set as the activity title in every mode.
     */
    String title = "";

    /**
     * Set from AppUtils.isEmployeeW; when true in add mode, the OTP request uses the mobile number
     * as the employee code instead of the employee id field.
     */
    private boolean useMobileAsId = false;

    /**
     * Empty until an OTP check succeeds; after that it holds the mobile text from that moment, and
     * mobileWatcher compares later edits against it in add mode.
     */
    private String verifiedMobile = "";

    /**
     * Both watchers are created and attached at the end of setupListeners, after setupMode has
     * run.
     */
    TextWatcher usernameWatcher, mobileWatcher;

    /**
     * Executive passed in under Constant.EXTRA_DATA; populateFields copies it into the form and
     * mobileWatcher reads its mobile in edit mode.
     */
    SalesExecutiveModel salesExecutive = null;

    /**
     * 0 adds, 1 edits, 2 only shows; read from the "isReadMode" argument. Any other value makes
     * setupMode do nothing and leaves buildRequestJson without authentication.
     */
    int mode = 0;

    /**
     * Row index returned with the edit result; it stays -1 only when there are no arguments, since
     * Bundle.getInt gives 0 for a missing key.
     */
    int position = -1;

    /**
     * Posts the add or update request and, on status "1", returns the first executive in the
     * response to the host activity. The progress dialog is shown before the call and hidden first
     * in both callbacks, so it never outlives the request.
     */
    private void saveExecutive(){

        final String request = buildRequestJson();

        final AlertDialog progressDialog = AppUtils.createProgressDialog(activity);

        AppUtils.showDialog(activity, progressDialog, true);

        RequestHelper.requestWithDialog(activity, request, false, new RequestHelper.ResponseCallback() {

            @Override
            public void onSuccess(String result, final AlertDialog dialog) {

                Gson gson = new Gson();
                final Type type = new TypeToken<SalesExecutiveListResponse>() {
                }.getType();

                // Hidden before parsing, so every early return below already has it closed.
                AppUtils.showDialog(activity, progressDialog, false);

                final SalesExecutiveListResponse response = gson.fromJson(result, type);

                // A null parse result (for example from an empty body) and a null status both end
                // with a generic error toast and closing the helper's dialog.
                if (response == null) {

                    UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));

                    AppUtils.showDialog(activity, dialog, false);

                    return;
                }

                if (response.getRes().getStatus() == null) {

                    UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));

                    AppUtils.showDialog(activity, dialog, false);

                    return;

                }

                // Everything below runs only when AppUtils.checkUnauthorized returns true for the
                // status. The token is refreshed before the result is handled if it is close to
                // expiry.
                if (AppUtils.checkUnauthorized(response.getRes().getStatus(), activity)) {

                    if (AppUtils.isTokenExpiringSoon(activity)) {

                        AppUtils.refreshToken(activity);

                    }

                    if (response.getRes().getStatus().equals("1")) {

                        ArrayList<SalesExecutiveModel> visitsList = new ArrayList<>();

                        visitsList.clear();

                        List<SalesExecutiveModel> executiveList = response.getExecutives();

                        // With status "1" but no executives in the response, nothing further
                        // happens and the screen stays open.
                        if(executiveList != null && !executiveList.isEmpty()){

                            SalesExecutiveModel executive = executiveList.get(0);

                            executive.setEmployeeCode(executive.getEmployeeCode());
                            executive.setEmail(executive.getEmail());
                            executive.setMobile(executive.getMobile());
                            executive.setName(executive.getName());
                            executive.setPassword(executive.getPassword());
                            executive.setExtraInfo(executive.getExtraInfo());
                            executive.setCreatedBy("1");

                            Intent intent = new Intent();

                            intent.putExtra(Constant.EXTRA_DATA, executive);

                            // The activity may already be gone when the response arrives; in that
                            // case the result is dropped.
                            if (getActivity() == null) {

                                return;
                            }

                            // Result code 501 marks a new executive; 401 marks an edit and also
                            // carries the row position so the caller can replace that row. In any
                            // other mode no result is set before finish.
                            if (mode == 0) {

                                getActivity().setResult(501, intent);

                            } else if (mode == 1) {

                                intent.putExtra("position", position);

                                getActivity().setResult(401, intent);

                            }

                            getActivity().finish();
                        }

                    } else {

                        UtilityFunctions.showToast(activity, response.getRes().getMessage());

                        AppUtils.showDialog(activity, dialog, false);

                    }
                }
            }

            // Only hides the progress dialog; any exception raised while doing so is printed and
            // swallowed.
            @Override
            public void onError(String result) {

                try {

                    AppUtils.showDialog(activity, progressDialog, false);

                    if (!AppUtils.isBlank(result)) {

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }

    public AddEditSalesExecutiveFragment() {
    }

    /**
     * Click handler for the verify label. It checks the format locally first, so no request is
     * made for a malformed number, and then needs connectivity before calling
     * checkMobileRegistered, which checks connectivity again.
     */
    @OnClick(R.id.tv_verify)
    public void verifyMobile() {
        String mobileNumber = mobile.getText().toString().trim();

        if (!ValidationUtils.isValidPhoneWithPrefix(mobileNumber)) {
            UtilityFunctions.showFieldError(activity, mobile,
                    getString(R.string.valid_mobile_error_msg), false);
            return;
        }

        if (UtilityFunctions.isInternetConnected(getActivity())) {
            checkMobileRegistered();
        } else {
            UtilityFunctions.showToast(activity, getString(R.string.network_error_1));
        }
    }

    /**
     * Passing true means the number still needs verification: the label reads verify, is clickable
     * and uses the primary colour, and submit is disabled and grey. Passing false shows the
     * verified look and enables submit. The label is made visible in both cases.
     */
    private void updateVerifyState(boolean isBlank) {
        if (isBlank) {
            mobileVerifiedText.setVisibility(View.VISIBLE);

            mobileVerifiedText.setText(R.string.verify);
            mobileVerifiedText.setEnabled(true);
            mobileVerifiedText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));

            lms_view_submit_btn.setEnabled(false);
            lms_view_submit_btn.setBackgroundResource(R.color.gray);
        } else {
            mobileVerifiedText.setVisibility(View.VISIBLE);

            mobileVerifiedText.setText(R.string.verfied);
            mobileVerifiedText.setEnabled(false);
            mobileVerifiedText.setTextColor(ContextCompat.getColor(activity, R.color.gray));

            lms_view_submit_btn.setEnabled(true);
            lms_view_submit_btn.setBackgroundResource(R.drawable.button_selector_blue);
        }
    }

    /**
     * Submit handler, also reached from the IME done action on the confirm field. Nothing is sent
     * unless validateInput passes and the device is online.
     */
    @OnClick(R.id.lms_view_submit_btn)
    public void addExecutiveSubmission() {

        if (validateInput()) {

            if (UtilityFunctions.isInternetConnected(getActivity())) {

                saveExecutive();

            } else {

                UtilityFunctions.showToast(activity, getString(R.string.network_error_1));

            }
        }
    }

    /**
     * Serialises the form into a SalesExecutiveRequest. Mode 0 targets addLMSExecutive and mode 1
     * updateLMSExecutive, and the manager id comes from the stored user data. Field texts are sent
     * untrimmed, and the confirm and username fields are not sent.
     */
    private String buildRequestJson() {

        SalesExecutiveRequest vsRequest = new SalesExecutiveRequest();

        Authentication authentication = null;

        if (mode == 0) {

            authentication = AppUtils.buildAuthRequest(activity,
                    ApiEndpoints.addLMSExecutive);

        } else if (mode == 1) {

            authentication = AppUtils.buildAuthRequest(activity,
                    ApiEndpoints.updateLMSExecutive);
        }

        vsRequest.setAuthentication(authentication);
        vsRequest.setMobile(mobile.getText().toString());
        vsRequest.setManagerUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        vsRequest.setName(name.getText().toString());
        vsRequest.setEmployeeCode(employee_id.getText().toString());
        vsRequest.setEmail(email.getText().toString());
        vsRequest.setPassword(password.getText().toString());

        return AppUtils.getGson().toJson(vsRequest,
                new TypeToken<SalesExecutiveRequest>() {
                }.getType());
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lms_add_sales_executive, container, false);

        // Set before bind and setupListeners, because setupMode and updateVerifyState use it for
        // the title and colours.
        activity = getActivity();

        useMobileAsId = AppUtils.isEmployeeW(activity);

        // Without arguments, mode stays 0 and position stays -1, so the screen opens in add mode.
        if (getArguments() != null) {
            title = getArguments().getString("visitOf");
            mode = getArguments().getInt("isReadMode");
            position = getArguments().getInt("position");

            // Needed for edit and view mode, where populateFields and mobileWatcher read the
            // executive.
            if (getArguments().get(Constant.EXTRA_DATA) != null) {
                salesExecutive = (SalesExecutiveModel) getArguments().get(Constant.EXTRA_DATA);
            }
        }

        // Must come before setupListeners, which touches the bound views straight away.
        ButterKnife.bind(this, view);

        setupListeners();

        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onPause() {

        super.onPause();

        // Refreshes the reference so later callbacks use the current host activity.
        activity = getActivity();
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Applies the mode first, then wires the IME chain and the watchers. Because the watchers are
     * attached last, the texts that populateFields writes in edit and view mode do not trigger
     * them.
     */
    public void setupListeners() {

        setupMode(mode);

        // Each IME next action moves focus along name, employee id, mobile, email, password and
        // confirm. Returning true consumes the action, so the keyboard does not move focus on its
        // own as well.
        name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean returnValue = false;

                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    employee_id.requestFocus();

                    returnValue = true;

                } else {

                    returnValue = false;
                }

                return returnValue;
            }
        });

        employee_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean returnValue = false;

                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    mobile.requestFocus();

                    returnValue = true;

                } else {

                    returnValue = false;
                }

                return returnValue;
            }
        });

        mobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean returnValue = false;

                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    email.requestFocus();

                    returnValue = true;

                } else {

                    returnValue = false;
                }

                return returnValue;
            }
        });

        email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean returnValue = false;

                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    password.requestFocus();

                    returnValue = true;

                } else {

                    returnValue = false;
                }

                return returnValue;
            }
        });

        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean returnValue = false;

                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    confirm_pasword.requestFocus();

                    returnValue = true;

                } else {

                    returnValue = false;
                }

                return returnValue;
            }
        });

        confirm_pasword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean returnValue = false;

                // Done on the last field hides the keyboard and clicks submit only if it is
                // enabled, so an unverified mobile in add mode cannot be submitted this way
                // either.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    UtilityFunctions.hideKeyboard(activity);

                    if (lms_view_submit_btn.isEnabled()) lms_view_submit_btn.performClick();

                    returnValue = true;

                } else {

                    returnValue = false;
                }

                return returnValue;
            }
        });

        // Mirrors the employee id into the read-only username field
        usernameWatcher = new TextWatcher() {

            // Runs on every edit of the employee id, including the one made by onMobileVerified,
            // so username always follows it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().isEmpty()) {

                    username.setText("");

                } else {

                    username.setText(s.toString());

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Re-evaluates the verify state whenever the mobile number changes
        mobileWatcher = new TextWatcher() {
            // Runs on every keystroke in the mobile field and decides whether the current number
            // still needs an OTP check.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mobile = s.toString();

                // In every mode, an invalid number puts the label back to verify, disables submit
                // and shows the field error.
                if (!ValidationUtils.isValidPhoneWithPrefix(mobile)) {
                    updateVerifyState(true);
                    UtilityFunctions.showFieldError(activity, AddEditSalesExecutiveFragment.this.mobile,
                            getString(R.string.valid_mobile_error_msg), false);
                } else {
                    // In add mode the number counts as verified only while it matches
                    // verifiedMobile under PhoneNumberUtils.compare, which tolerates formatting
                    // differences such as separators. Before any OTP success it always needs
                    // verification.
                    if (mode == 0) {
                        if (AppUtils.isBlank(verifiedMobile)) {
                            updateVerifyState(true);
                        } else {
                            if (PhoneNumberUtils.compare(activity, verifiedMobile, AddEditSalesExecutiveFragment.this.mobile.getText().toString())) {
                                updateVerifyState(false);
                            } else {
                                updateVerifyState(true);
                            }
                        }
                    } else if (mode == 1) {
                        // In edit mode the stored number needs no OTP: putting the original mobile
                        // back re-enables submit, while any other valid number needs verification.
                        if (PhoneNumberUtils.compare(activity, salesExecutive.getMobile(),
                                AddEditSalesExecutiveFragment.this.mobile.getText().toString())) {
                            updateVerifyState(false);
                        } else {
                            updateVerifyState(true);
                        }
                    } else {
                        // View mode keeps the label hidden.
                        mobileVerifiedText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        employee_id.addTextChangedListener(usernameWatcher);
        mobile.addTextChangedListener(mobileWatcher);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing its error on that
     * field: name, mobile present and well formed, email present and well formed, password present
     * and at least four characters, confirm present and equal. For example, password "abc" passes
     * the empty check but fails the length check because 3 < 4. The employee id and the verify
     * state are not checked here; verification is enforced only through the submit button's
     * enabled state.
     */
    public boolean validateInput() {

        if (TextUtils.isEmpty(name.getText().toString())) {

            UtilityFunctions.showFieldError(activity, name, getString(R.string.first_name_error_msg), false);

            return false;
        }if (TextUtils.isEmpty(mobile.getText().toString())) {

            UtilityFunctions.showFieldError(activity, mobile, getString(R.string.mobile_check_error_msg), false);

            return false;

        } else if (!ValidationUtils.isValidPhoneWithPrefix(mobile.getText().toString())) {

            UtilityFunctions.showFieldError(activity, mobile, getString(R.string.valid_mobile_error_msg), false);

            return false;

        } else if (TextUtils.isEmpty(email.getText().toString())) {

            UtilityFunctions.showFieldError(activity, email, getString(R.string.email_error_msg), false);

            return false;

        } else if (!ValidationUtils.isValidEmail(email.getText().toString())) {

            UtilityFunctions.showFieldError(activity, email, getString(R.string.valid_email_error_msg), false);

            return false;

        } else if (TextUtils.isEmpty(password.getText().toString())) {

            UtilityFunctions.showFieldError(activity, password, getString(R.string.password_error_msg), false);

            return false;

        } else if (password.getText().toString().length() < 4) {

            UtilityFunctions.showFieldError(activity, password,
                    getString(R.string.validate_password_count_error_msg), false);

            return false;

        } else if (TextUtils.isEmpty(confirm_pasword.getText().toString())) {

            UtilityFunctions.showFieldError(activity, confirm_pasword, getString(R.string.confirm_error_msg), false);

            return false;

        } else if (!password.getText().toString().equals(confirm_pasword.getText().toString())) {
            UtilityFunctions.showFieldError(activity, confirm_pasword,
                    getString(R.string.valid_password_error_msg), false);
            return false;
        }

        return true;
    }

    /**
     * Sends the OTP request and, when the server answers status "1", opens the OTP dialog for the
     * entered employee id and mobile. A blank request from buildMobileCheckJson is reported as a
     * missing employee id without contacting the server.
     */
    public void checkMobileRegistered() {

        if (UtilityFunctions.isInternetConnected(activity)) {

            final String request = buildMobileCheckJson();

            if (!AppUtils.isNotBlank(request)) {
                UtilityFunctions.showFieldError(activity, employee_id,
                        getString(R.string.employee_id_error_msg), false);
                return;
            }

            final AlertDialog progressDialog = AppUtils.createProgressDialog(activity);

            AppUtils.showDialog(activity, progressDialog, true);

            RequestHelper.requestWithDialog(activity, request, false, new RequestHelper.ResponseCallback() {

                @Override
                public void onSuccess(String result, final AlertDialog dialog) {

                    Gson gson = new Gson();
                    final Type type = new TypeToken<ResponseBase>() {
                    }.getType();

                    // Hidden before parsing, so every branch below starts with the progress dialog
                    // closed.
                    AppUtils.showDialog(activity, progressDialog, false);

                    final ResponseBase response = gson.fromJson(result, type);

                    if (response == null) {

                        UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));

                        AppUtils.showDialog(activity, dialog, false);

                        return;
                    }

                    if (response.getRes().getStatus() == null) {

                        UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));

                        AppUtils.showDialog(activity, dialog, false);

                        return;
                    }

                    // As in saveExecutive, the response is handled only when
                    // AppUtils.checkUnauthorized returns true, with a token refresh first if it is
                    // close to expiry.
                    if (AppUtils.checkUnauthorized(response.getRes().getStatus(), activity)) {

                        if (AppUtils.isTokenExpiringSoon(activity)) {

                            AppUtils.refreshToken(activity);

                        }

                        if (response.getRes().getStatus().equals("1")) {

                            // The dialog gets the employee id field's text even when the request
                            // was keyed by the mobile number.
                            registerEmployee(employee_id.getText().toString(),mobile.getText().toString() );

                        } else {

                            UtilityFunctions.showToast(activity, response.getRes().getMessage());

                            AppUtils.showDialog(activity, dialog, false);
                        }
                    }
                }

                // Only hides the progress dialog; the number stays unverified.
                @Override
                public void onError(String result) {

                    try {

                        AppUtils.showDialog(activity, progressDialog, false);

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });

        } else {

            UtilityFunctions.showToast(activity, getString(R.string.network_error_1));
        }
    }

    /**
     * Returns an empty string when the chosen key is blank, which checkMobileRegistered treats as
     * an error. The key is the trimmed mobile when useMobileAsId is set in add mode and the
     * employee id otherwise; it goes into employeeCode, while the mobile is sent as typed. Status
     * is null for add and "update" for edit.
     */
    public String buildMobileCheckJson() {
        String request = "";

        String userInput;
        if (useMobileAsId && mode == 0) {
            userInput = mobile.getText().toString().trim();
        } else {
            userInput = employee_id.getText().toString();
        }

        if (AppUtils.isNotBlank(userInput)) {
            SalesExecutiveRequest vsRequest = new SalesExecutiveRequest();

            Authentication authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.lmsSendOTP);

            if (mode == 0) {
                vsRequest.setStatus(null);
            } else if (mode == 1) {
                vsRequest.setStatus("update");
            }

            vsRequest.setAuthentication(authentication);
            vsRequest.setMobile(mobile.getText().toString());
            vsRequest.setEmployeeCode(userInput.trim());

            request = AppUtils.getGson().toJson(vsRequest, new TypeToken<SalesExecutiveRequest>() {
            }.getType());
        }

        return request;
    }

    /**
     * Only a successful OTP result changes any state; failure and error leave the number
     * unverified and submit as it was.
     */
    public void registerEmployee(String uName,String mobile) {
        new OtpDialog().show(activity, uName, mobile, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onMobileVerified();
            }

            @Override
            public void onFailure(Object result) {

            }

            @Override
            public void onError(Object error, AlertDialog progress) {

            }
        });
    }

    /**
     * Marks the current mobile as verified and remembers it for mobileWatcher. In add mode it also
     * copies the number into the employee id, which usernameWatcher then mirrors into username.
     */
    public void onMobileVerified() {
        updateVerifyState(false);
        verifiedMobile = mobile.getText().toString();
        if (mode == 0) {
            if (!AppUtils.isBlank(verifiedMobile)) {
                employee_id.setText(verifiedMobile);
            }
        }
    }

    /**
     * Fills the form from the passed executive, writing the password into both password fields so
     * that validateInput's match check passes without changes. It sets username directly because
     * it runs from setupMode before usernameWatcher is attached. Does nothing when there is no
     * executive.
     */
    public void populateFields() {

        if (salesExecutive == null) {
            return;
        }
        name.setText(salesExecutive.getName());
        mobile.setText(salesExecutive.getMobile());
        employee_id.setText(salesExecutive.getEmployeeCode());
        email.setText(salesExecutive.getEmail());
        password.setText(salesExecutive.getPassword());
        confirm_pasword.setText(salesExecutive.getPassword());
        username.setText(salesExecutive.getEmployeeCode());
    }

    /**
     * Configures the views for the mode, and every branch sets the title. Add mode starts in the
     * needs-verification state with submit disabled. Edit mode locks the employee id, relabels
     * submit and hides the verify label, leaving submit as laid out. View mode disables every
     * field, makes it read-only and removes submit.
     */
    public void setupMode(int mode) {

        if (mode == 0) {
            activity.setTitle(title);
            username.setEnabled(false);
            lay_emp.setVisibility(View.GONE);
            UtilityFunctions.makeEditTextReadOnly(username);

            mobileVerifiedText.setVisibility(View.VISIBLE);
            updateVerifyState(true);
        } else if (mode == 1) {
            activity.setTitle(title);
            employee_id.setEnabled(false);
            username.setEnabled(false);
            lay_emp.setVisibility(View.GONE);
            lms_view_submit_btn.setText(getString(R.string.update));

            mobileVerifiedText.setVisibility(View.GONE);
            populateFields();
        } else if (mode == 2) {
            activity.setTitle(title);
            if (useMobileAsId) {
                lay_emp.setVisibility(View.GONE);
            }

            mobileVerifiedText.setVisibility(View.GONE);
            name.setEnabled(false);
            mobile.setEnabled(false);
            employee_id.setEnabled(false);
            email.setEnabled(false);
            password.setEnabled(false);
            confirm_pasword.setEnabled(false);
            username.setEnabled(false);

            // With the toggles off, the masked password fields cannot be switched to plain text in
            // view mode.
            password_text_input_layout.setPasswordVisibilityToggleEnabled(false);
            confirm_pasword_text_input_layout.setPasswordVisibilityToggleEnabled(false);

            UtilityFunctions.makeEditTextReadOnly(name);
            UtilityFunctions.makeEditTextReadOnly(mobile);
            UtilityFunctions.makeEditTextReadOnly(employee_id);
            UtilityFunctions.makeEditTextReadOnly(email);
            UtilityFunctions.makeEditTextReadOnly(password);
            UtilityFunctions.makeEditTextReadOnly(confirm_pasword);
            UtilityFunctions.makeEditTextReadOnly(username);

            lms_view_submit_btn.setVisibility(View.GONE);

            populateFields();
        }
    }
}
