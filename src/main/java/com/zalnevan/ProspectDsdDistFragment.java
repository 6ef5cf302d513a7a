/*
 * A prospect form used for two kinds of prospect, chosen by the "type" argument: "PROS0001"
 * selects the non-distributor labels and product list, and any other value selects the distributor
 * ones. createInstance packs the type, read mode, prospect data, database row id and three image
 * arrays into the fragment arguments. initViews reads the type, fills the numeric fields from
 * extra_data, configures the inputs and picks the labels. refreshViews repopulates the fields and
 * switches the whole form between editable and read-only. buildRequest extends the request built
 * by the base class with this form's fields, and validateForm must pass before that request is
 * used.
 */
package com.zalnevan;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.base.ProspectiveBaseFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.model.request.ProspectRetailerRequest;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

import app.checkin.ApiEndpoints;

public class ProspectDsdDistFragment extends ProspectiveBaseFragment {
    public static final int PERMISSIONS = 0;
    /**
     * Replaced on every createInstance call, so it refers to the most recently created fragment.
     */
    public static ProspectDsdDistFragment instance;
    @BindView(R.id.et_busineessname)
    EditText etBusineessname;
    @BindView(R.id.et_existing_business)
    EditText etExistingBusiness;
    @BindView(R.id.et_contactperson)
    EditText etContactperson;
    @BindView(R.id.et_contactperson_mobile)
    EditText etContactpersonMobile;
    @BindView(R.id.et_brands_dealing_in)
    EditText etBrandsDealingIn;
    @BindView(R.id.et_month_turnover)
    EditText etMonthTurnover;
    @BindView(R.id.et_upfront_investment)
    EditText et_upfront_investment;
    @BindView(R.id.et_no_of_person)
    EditText etNoOfPerson;
    @BindView(R.id.ti_busineessname)
    TextInputLayout ti_busineessname;
    @BindView(R.id.ti_no_sale_person)
    TextInputLayout tiNoSalePerson;
    @BindView(R.id.ll_purifier_company)
    LinearLayout ll_purifier_company;
    private ProspectRetailerRequest prospectRetailerRequest;
    /**
     * Chosen in initViews from type. It only changes which error text is shown for an empty people
     * count.
     */
    private boolean isDistributor = false;
    /**
     * Empty until initViews reads the argument. Both onAfterClick and buildRequest pass this value
     * on to the base class.
     */
    String type = "";

    /**
     * Disables the form's text fields, hides submit, and locks the product rows by disabling the
     * grandchildren of ll_purifier_company and making the adapter non-editable.
     */
    private void setFormReadOnly() {
        UtilityFunctions.setEditTextsEnabled(new EditText[]{
                etBusineessname,
                etExistingBusiness,
                etContactperson,
                etContactpersonMobile,
                etBrandsDealingIn,
                etMonthTurnover,
                et_upfront_investment,
                etNoOfPerson,
                et_expected_closure_date,
                et_followup_date,
                et_remarks,
                et_ADDRESS_1,
                et_ADDRESS_2
        }, false);

        btn_submit.setVisibility(View.GONE);
        // The three click-driven numeric fields are disabled a second time, which matches the
        // three-field step in setFormEditable.
        UtilityFunctions.setEditTextsEnabled(new EditText[]{
                etNoOfPerson,
                etMonthTurnover,
                et_upfront_investment
        }, false);


        UtilityFunctions.setGrandchildrenEnabled(ll_purifier_company, false);
        pAdapter.setEditable(false);
        // Needed so that rows already on screen re-render with the new editable flag.
        pAdapter.notifyDataSetChanged();
    }


    /**
     * Unlike setFormReadOnly, this leaves the two date fields untouched.
     */
    private void setFormEditable() {
        UtilityFunctions.makeEditTextsEditable(new EditText[]{
                etBusineessname,
                etExistingBusiness,
                etContactperson,
                etContactpersonMobile,
                etBrandsDealingIn,
                etMonthTurnover,
                et_upfront_investment,
                etNoOfPerson,
                et_remarks,
                et_ADDRESS_1,
                et_ADDRESS_2
        });

        btn_submit.setVisibility(View.VISIBLE);
        // The three numeric fields are first enabled so they still receive clicks, then made
        // read-only again. Their values are entered through handleNumericOrPickerField in
        // onAfterClick, not by typing.
        UtilityFunctions.setEditTextsEnabled(new EditText[]{
                etNoOfPerson,
                etMonthTurnover,
                et_upfront_investment
        }, true);

        UtilityFunctions.makeEditTextsReadOnly(new EditText[]{
                etNoOfPerson,
                etMonthTurnover,
                et_upfront_investment
        });

        UtilityFunctions.setGrandchildrenEnabled(ll_purifier_company, true);
        pAdapter.setEditable(true);
        pAdapter.notifyDataSetChanged();
    }


    /**
     * The image arrays are stored as-is under their own keys. A null array is simply stored as
     * null.
     */
    public static ProspectDsdDistFragment createInstance(String type, boolean isReadMode, ProspectRetailerRequest extraData, int dbRowId, byte[] images1, byte[] images2, byte[] images3) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("isReadMode", isReadMode);
        args.putParcelable(Constant.EXTRA_DATA, extraData);
        args.putInt(Constant.DB_ROW_ID, dbRowId);
        args.putByteArray(Constant.DB_IMAGES1, images1);
        args.putByteArray(Constant.DB_IMAGES2, images2);
        args.putByteArray(Constant.DB_IMAGES3, images3);

        ProspectDsdDistFragment fragment = new ProspectDsdDistFragment();
        fragment.setArguments(args);
        instance = fragment;

        return fragment;
    }

    @Override
    public void refreshViews() {
        // Fields are filled first, so the editable or read-only switch that follows applies to the
        // populated form.
        populateFromRequest();
        if (extra_data.isEditable())
            setFormEditable();
        else
            setFormReadOnly();

    }


    /**
     * Does nothing unless prospectRetailerRequest was set in initViews, which happens only when
     * extra_data is not editable. Upfront investment is read from extra_data, while the other
     * values come from the request. Any exception is printed and the remaining fields are left as
     * they were.
     */
    public void populateFromRequest() {
        try {
            if (prospectRetailerRequest != null) {
                extra_data.getProspectDetails();
                etExistingBusiness.setText(prospectRetailerRequest.getExistingBusiness());
                etNoOfPerson.setText(prospectRetailerRequest.getNoOfPerson());
                etBrandsDealingIn.setText(prospectRetailerRequest.getBrandsDealingIn());
                etMonthTurnover.setText(prospectRetailerRequest.getMonthTurnover());
                et_upfront_investment.setText(extra_data.getUpfrontInvestment());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.prospect_dsd_dist_fragment;
    }

    @Override
    public void setupUi() {

    }

    @Override
    public void onAfterClick(View view) {
        // Clicks on the three click-driven fields end up here, and the current prospect type
        // decides how the base handler treats them.
        handleNumericOrPickerField(view, type);
    }

    @Override
    public void initViews(View view) {
        activity = getActivity();
        try {
            type = getArguments().getString("type");

            // Keeps the data as the request to display only when it is not editable.
            if (extra_data != null && !extra_data.isEditable()) prospectRetailerRequest = extra_data;

            // A dbRowId above -1 marks data loaded from a stored row. setTextOrHide fills each
            // numeric field, or hides it when the value is empty.
            if (extra_data != null && dbRowId > -1) {
                UtilityFunctions.setTextOrHide(etNoOfPerson, extra_data.getNoOfPerson());
                UtilityFunctions.setTextOrHide(etExistingBusiness, extra_data.getExistingBusiness());
                UtilityFunctions.setTextOrHide(etBrandsDealingIn, extra_data.getBrandsDealingIn());
                UtilityFunctions.setTextOrHide(etMonthTurnover, extra_data.getMonthTurnover());
                UtilityFunctions.setTextOrHide(et_upfront_investment, extra_data.getUpfrontInvestment());
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            AppLogger.error(getTag(), ex.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.error(getTag(), e.getMessage());
        }

        // The business name is always cleared, even when stored data was loaded above.
        etBusineessname.setText("");

        etContactpersonMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] FilterArray = new InputFilter[1];
        // Limits the mobile number to 10 characters. validateForm still checks the format
        // separately.
        FilterArray[0] = new InputFilter.LengthFilter(10);
        etContactpersonMobile.setFilters(FilterArray);
        UtilityFunctions.makeEditTextReadOnly(etNoOfPerson);
        etNoOfPerson.setInputType(InputType.TYPE_CLASS_NUMBER);
        etNoOfPerson.setOnClickListener(this);
        UtilityFunctions.makeEditTextReadOnly(etMonthTurnover);
        etMonthTurnover.setInputType(InputType.TYPE_CLASS_NUMBER);
        etMonthTurnover.setOnClickListener(this);
        et_upfront_investment.setOnClickListener(this);
        UtilityFunctions.makeEditTextReadOnly(et_upfront_investment);

        // AppUtils.isNotBlank guards against a missing argument, which falls through to the
        // distributor branch.
        if (AppUtils.isNotBlank(type) && type.equals("PROS0001")) {
            isDistributor = false;
            ti_busineessname.setHint(getString(R.string.dsd_name));
            tiNoSalePerson.setHint(getString(R.string.no_of_sales_person));
            setupProductList(ll_purifier_company, "PROS0001");
        } else {
            isDistributor = true;
            ti_busineessname.setHint(getString(R.string.distributor_name));
            tiNoSalePerson.setHint(getString(R.string.no_of_associated));
            setupProductList(ll_purifier_company, "PROS0003");
        }

        if (prospectRetailerRequest != null && prospectRetailerRequest.isEditable()) {
            btn_submit.setVisibility(View.GONE);
            setFormReadOnly();
            populateFromRequest();
        }
    }

    @Override
    public ProspectRetailerRequest buildRequest() {
        final String endUrl = ApiEndpoints.addProsDsdDistributor;

        // The base class builds the common fields for this type and endpoint. Only the
        // form-specific fields are added here.
        final ProspectRetailerRequest request = buildRetailerRequest(type, endUrl);
        try {
            request.setNoOfPerson(etNoOfPerson.getText().toString().trim());
            request.setProducts(pAdapter.getInterestedProducts());
            // Existing business is the only value that is not trimmed.
            request.setExistingBusiness(etExistingBusiness.getText().toString());
            request.setBrandsDealingIn(etBrandsDealingIn.getText().toString().trim());
            request.setMonthTurnover(etMonthTurnover.getText().toString().trim());
            request.setUpfrontInvestment(et_upfront_investment.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return request;
    }


    @Override
    public boolean validateForm() {
        if (AppUtils.isBlank(etBusineessname.getText().toString())) {
            // The message reuses the current hint in lower case, so it matches the dsd or
            // distributor label chosen in initViews. "business name" is used only when no hint is
            // set.
            String hint = ti_busineessname.getHint() != null ? ti_busineessname.getHint().toString().toLowerCase() : "business name";
            UtilityFunctions.showFieldError(getActivity(), etBusineessname, "Please enter ".concat(hint).concat("."), false);
        } else if (AppUtils.isBlank(etContactperson.getText().toString())) {
            UtilityFunctions.showFieldError(getActivity(), etContactperson, "Please enter contact person name", false);
        } else if (AppUtils.isBlank(etContactpersonMobile.getText().toString())) {
            UtilityFunctions.showFieldError(getActivity(), etContactpersonMobile, "Please enter contact person mobile number", false);
        } else if (ValidationUtils.isValidPhoneWithPrefix(etContactpersonMobile.getText().toString()) == false) {
            UtilityFunctions.showFieldError(getActivity(), etContactpersonMobile, "Please enter valid contact person mobile.", false);
        } else if (AppUtils.isBlank(etNoOfPerson.getText().toString())) {
            UtilityFunctions.showFieldError(getActivity(), etNoOfPerson, isDistributor ? "Please enter no. of retailers associated." : "Please enter no. of sales persons.", true);
        } else if (AppUtils.isBlank(etExistingBusiness.getText().toString())) {
            UtilityFunctions.showFieldError(getActivity(), etExistingBusiness, "Please enter existing business.", false);
        } else if (AppUtils.isBlank(etBrandsDealingIn.getText().toString())) {
            UtilityFunctions.showFieldError(getActivity(), etBrandsDealingIn, "Please enter brands dealing in.", false);
        } else if (AppUtils.isBlank(etMonthTurnover.getText().toString())) {
            UtilityFunctions.showShortThrottledToast(getActivity(), "Please enter monthly turnover");
        } else if (!pAdapter.validateInputs()) {
            // product selection is invalid
        } else if (AppUtils.isBlank(et_upfront_investment.getText().toString())) {
            UtilityFunctions.showFieldError(getActivity(), et_upfront_investment, "Please enter upfront investment.", true);
        } else if (validateFields() && validateImages() && validateDates()) {
            return true;
        }
        return false;
    }

}
