/*
 * Drives one prospect-entry form: it binds its text fields, fills them from the shared request
 * data and collects them into a ProspectRetailerRequest. Two static factories build the fragment
 * and record it in a static field. One carries a saved request, its images and a row id. The other
 * carries only a type string. initViews reads that type and wires the click-driven fields before
 * the base class can call refreshViews, validateForm or buildRequest. validateForm checks the
 * fields in a fixed order and stops at the first empty or invalid one, then defers to the
 * base-class field, image and date checks.
 */
package com.zalnevan;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import app.checkin.ApiEndpoints;
import com.base.ProspectiveBaseFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.model.request.ProspectRetailerRequest;
import com.utils.Constant;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

public class ProspectSfFragment extends ProspectiveBaseFragment {
    /**
     * Holds the fragment most recently made by either factory method, so it is overwritten each
     * time one is called.
     */
    public static ProspectSfFragment instance;

    /**
     * Packs the saved request, type, row id and three image byte arrays into the arguments Bundle,
     * using the same keys the fragment and its base class read back.
     */
    public static ProspectSfFragment newInstanceWithRequest(ProspectRetailerRequest request, String type, int row, byte[] images1, byte[] images2, byte[] images3) {
        ProspectSfFragment fragment = new ProspectSfFragment();
        Bundle args = new Bundle();
        args.putParcelable(Constant.EXTRA_DATA, request);
        args.putString("type", type);
        args.putByteArray(Constant.DB_IMAGES1, images1);
        args.putByteArray(Constant.DB_IMAGES2, images2);
        args.putByteArray(Constant.DB_IMAGES3, images3);
        args.putInt(Constant.DB_ROW_ID, row);
        fragment.setArguments(args);
        instance = fragment;
        return fragment;
    }

    /**
     * Used for a fresh entry, so no request or row id is stored and extra_data may stay null.
     */
    public static ProspectSfFragment newInstanceForType(String type) {
        ProspectSfFragment fragment = new ProspectSfFragment();

        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        instance = fragment;

        return fragment;
    }

    @BindView(R.id.et_existing_business)
    EditText et_existing_business;
    @BindView(R.id.et_office_size)
    EditText et_office_size;
    @BindView(R.id.et_busineessname)
    EditText et_busineessname;
    @BindView(R.id.et_contactperson)
    EditText et_contactperson;
    @BindView(R.id.et_contactperson_mobile)
    EditText et_contactperson_mobile;
    @BindView(R.id.et_no_of_person)
    protected EditText et_no_of_person;
    @BindView(R.id.et_month_turnover)
    EditText et_month_turnover;
    @BindView(R.id.et_brands_dealing_in)
    EditText et_brands_dealing_in;
    @BindView(R.id.et_upfront_investment)
    protected EditText et_upfront_investment;
    @BindView(R.id.ti_upfront_investment)
    TextInputLayout ti_upfront_investment;


    FragmentActivity activity;
    String type = "";

    @Override
    public void setupUi() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.prospect_sf_fragment;
    }

    /**
     * Expects extra_data to be set, since isEditable is read from it without a null check.
     * Editable mode shows the done view, enables the six business fields and restores the click
     * handlers. Read-only mode does the reverse, so a tap on a picker field does nothing. Either
     * way the fields are refilled afterwards.
     */
    private void setEditableState() {
        EditText[] editTextArray = {et_no_of_person, et_existing_business, et_brands_dealing_in, et_month_turnover, et_office_size, et_upfront_investment};
        if (extra_data.isEditable()) {
            v_done.setVisibility(View.VISIBLE);
            UtilityFunctions.setEditTextsEnabled(editTextArray, true);
            et_upfront_investment.setOnClickListener(this);
            et_month_turnover.setOnClickListener(this);
            et_no_of_person.setOnClickListener(this);
        } else {
            v_done.setVisibility(View.GONE);
            UtilityFunctions.setEditTextsEnabled(editTextArray, false);
            et_upfront_investment.setOnClickListener(null);
            et_month_turnover.setOnClickListener(null);
            et_no_of_person.setOnClickListener(null);
        }

        // Refilling after toggling means every refresh shows the current extra_data values rather
        // than anything typed since.
        populateFields();
    }

    @Override
    public void refreshViews() {
        setEditableState();
    }

    public void populateFields() {
        try {
            // Each field is overwritten with the stored value. Any exception is only logged, so a
            // failure part-way leaves the earlier fields set and the later ones unchanged.
            if (extra_data != null) {
                et_no_of_person.setText(extra_data.getNoOfPerson());
                et_existing_business.setText(extra_data.getExistingBusiness());
                et_brands_dealing_in.setText(extra_data.getBrandsDealingIn());
                et_month_turnover.setText(extra_data.getMonthTurnover());
                et_office_size.setText(extra_data.getOfficeSize());
                et_upfront_investment.setText(extra_data.getUpfrontInvestment());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAfterClick(View view) {
        // The stored type is passed through, so the base handler can choose its picker or numeric
        // input per form type.
        handleNumericOrPickerField(view, type);
    }

    @Override
    public void initViews(View view) {
        // Must run before buildRequest and onAfterClick, which both use this value. Without a
        // "type" argument it becomes null.
        type = getArguments().getString("type");
        et_upfront_investment.setOnClickListener(this);
        et_month_turnover.setOnClickListener(this);
        et_no_of_person.setOnClickListener(this);

        // these fields are filled through a click handler rather than typing
        UtilityFunctions.disableKeyboard(et_no_of_person);
        UtilityFunctions.disableKeyboard(et_upfront_investment);
        UtilityFunctions.disableKeyboard(et_month_turnover);

        // Only onTextChanged acts: once the field holds any text, the error shown on its
        // TextInputLayout by validateForm is cleared.
        et_upfront_investment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ti_upfront_investment.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Prefills only when a saved row was passed in, so a form opened with newInstanceForType,
        // where extra_data is null, starts empty.
        if (extra_data != null && dbRowId > -1) {
            UtilityFunctions.setFieldText(et_existing_business, extra_data.getExistingBusiness());
            UtilityFunctions.setFieldText(et_brands_dealing_in, extra_data.getBrandsDealingIn());
            UtilityFunctions.setFieldText(et_month_turnover, extra_data.getMonthTurnover());
            UtilityFunctions.setFieldText(et_office_size, extra_data.getOfficeSize());
            UtilityFunctions.setFieldText(et_upfront_investment, extra_data.getUpfrontInvestment());
            UtilityFunctions.setFieldText(et_no_of_person, extra_data.getNoOfPerson());
        }
    }

    @Override
    public ProspectRetailerRequest buildRequest() {
        // The base class builds the shared part of the request for this type and endpoint, and
        // only the six business fields are added here. The name and contact fields are validated
        // below but are not copied in this method.
        ProspectRetailerRequest request = buildRetailerRequest(type, ApiEndpoints.addProsSF);

        // Every value is trimmed, so an all-space field is sent as an empty string. An exception
        // stops the copying but the partly filled request is still returned.
        try {
            request.setExistingBusiness(et_existing_business.getText().toString().trim());
            request.setOfficeSize(et_office_size.getText().toString().trim());
            request.setNoOfPerson(et_no_of_person.getText().toString().trim());
            request.setBrandsDealingIn(et_brands_dealing_in.getText().toString().trim());
            request.setMonthTurnover(et_month_turnover.getText().toString().trim());
            request.setUpfrontInvestment(et_upfront_investment.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return request;
    }


    @Override
    public boolean validateForm() {
        // Unlike the other checks, the mobile number is not trimmed: "  " passes the isEmpty test
        // and is then rejected by the phone-format check.
        String contact_mobile = et_contactperson_mobile.getText().toString();
        if (et_busineessname.getText().toString().trim().isEmpty()) {
            UtilityFunctions.showFieldError(getActivity(), et_busineessname, "Please enter business name", false);
            return false;
        } else if (et_contactperson.getText().toString().trim().isEmpty()) {
            UtilityFunctions.showFieldError(getActivity(), et_contactperson, "Please enter contact person name", false);
            return false;
        } else if (TextUtils.isEmpty(contact_mobile)) {
            UtilityFunctions.showFieldError(getActivity(), et_contactperson_mobile, "Please enter contact person mobile number", false);
            return false;
        } else if (!ValidationUtils.isValidPhoneWithPrefix(contact_mobile)) {
            UtilityFunctions.showFieldError(getActivity(), et_contactperson_mobile, "Please enter valid contact person mobile.", false);
            return false;
        } else if (et_no_of_person.getText().toString().trim().isEmpty()) {
            UtilityFunctions.showFieldError(getActivity(), et_no_of_person, "Please enter no. of Service Technicians", true);
            return false;
        } else if (et_existing_business.getText().toString().trim().isEmpty()) {
            UtilityFunctions.showFieldError(getActivity(), et_existing_business, "Please enter existing business.", false);
            return false;
        } else if (et_brands_dealing_in.getText().toString().trim().isEmpty()) {
            UtilityFunctions.showFieldError(getActivity(), et_brands_dealing_in, "Please enter brands dealing in.", false);
            return false;
        } else if (et_month_turnover.getText().toString().trim().isEmpty()) {
            UtilityFunctions.showMessage(getActivity(), "Please enter monthly turnover");
            return false;
        } else if (et_office_size.getText().toString().trim().isEmpty()) {
            UtilityFunctions.showFieldError(getActivity(), et_office_size, "Please enter office size", false);
            return false;
        } else if (et_upfront_investment.getText().toString().trim().isEmpty()) {
            // The error is attached to the TextInputLayout rather than the EditText, which is what
            // the TextWatcher in initViews clears once text is entered.
            UtilityFunctions.showFieldError(getActivity(), ti_upfront_investment, "Please enter upfront investment.", false);
            return false;
        } else if (!validateFields() || !validateImages() || !validateDates()) {
            return false;
        }
        return true;
    }
}
