/*
 * Runs the retailer prospect form: it fills the views from a saved request (extra_data), builds
 * the potential radio list from drop-down data, and turns the form back into a
 * ProspectRetailerRequest. initViews calls setupViews, which builds the potential options, the
 * product list under ll_purifier_company and the retailer-type listeners. refreshViews then
 * applies the saved values and the editable or read-only state. Each potential button uses its
 * list index as its view id, so buildRequest reads the selection straight back from the shared
 * response list. validateForm checks fields in a fixed order and stops at the first failure.
 */
package com.zalnevan;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import app.checkin.ApiEndpoints;
import app.checkin.CheckinFlow;

import com.base.ProspectiveBaseFragment;
import com.solvelix.rise.R;
import com.model.PotiantialL;
import com.model.request.ProspectRetailerRequest;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

public class ProspectRetailerFragment extends ProspectiveBaseFragment {

    @BindView(R.id.et_brands_dealing_in)
    EditText et_brands_dealing_in;

    @BindView(R.id.et_month_turnover)
    EditText et_month_turnover;

    @BindView(R.id.rg_potential)
    RadioGroup rg_potential;

    @BindView(R.id.rg_purchase_cat)
    RadioGroup rg_purchase_cat;

    @BindView(R.id.rb_stock)
    RadioButton rb_stock;

    @BindView(R.id.rb_display)
    RadioButton rb_display;

    @BindView(R.id.radio_AddSingleRetail)
    public RadioButton radio_AddSingleRetail;

    @BindView(R.id.rg_retailer_type)
    public RadioGroup rg_retailer_type;

    @BindView(R.id.radio_AddModernRetail)
    public RadioButton radio_AddModernRetail;

    @BindView(R.id.radio_ChainRetail)
    public RadioButton radio_ChainRetail;

    @BindView(R.id.radio_modern_kitchen)
    public RadioButton radio_modern_kitchen;

    @BindView(R.id.radio_sanitary)
    public RadioButton radio_sanitary;

    @BindView(R.id.ll_purifier_company)
            LinearLayout ll_purifier_company;

    /**
     * Holds the fragment most recently created by newInstance; each call overwrites it.
     */
    public static ProspectRetailerFragment instance;

    /**
     * Packs the saved request, three image byte arrays and the row id into the arguments bundle
     * under Constant keys, then records the new fragment in instance before returning it.
     */
    public static ProspectRetailerFragment newInstance(int rowId, ProspectRetailerRequest extra_data,
                                                       byte[] images1, byte[] images2, byte[] images3) {

        ProspectRetailerFragment fragment = new ProspectRetailerFragment();
        Bundle arguments = new Bundle();

        arguments.putParcelable(Constant.EXTRA_DATA, extra_data);
        arguments.putByteArray(Constant.DB_IMAGES1, images1);
        arguments.putByteArray(Constant.DB_IMAGES2, images2);
        arguments.putByteArray(Constant.DB_IMAGES3, images3);
        arguments.putInt(Constant.DB_ROW_ID, rowId);

        fragment.setArguments(arguments);
        instance = fragment;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.prospect_retailer_fragment;
    }

    /**
     * Starts from the shared fields that buildRetailerRequest fills for code PROS0002 and the
     * retailerProspect endpoint, then adds this form's own fields. Each selection read is wrapped
     * in try/catch, so a group with nothing checked leaves its value as an empty string instead of
     * stopping the build.
     */
    @Override
    public ProspectRetailerRequest buildRequest() {

        // "PROS0002" is the same code passed to setupProductList; keep the two in step.
        ProspectRetailerRequest request = buildRetailerRequest("PROS0002",
                ApiEndpoints.retailerProspect);

        request.setBrandsDealingIn(et_brands_dealing_in.getText().toString());
        request.setMonthlyTurnover(et_month_turnover.getText().toString());

        // Takes the trimmed label of the first checked retailer-type button in this fixed order;
        // if none is checked, the value stays empty.
        String retailerType = "";
        try {
            if (radio_AddSingleRetail.isChecked()) {
                retailerType = radio_AddSingleRetail.getText().toString().trim();
            } else if (radio_AddModernRetail.isChecked()) {
                retailerType = radio_AddModernRetail.getText().toString().trim();
            } else if (radio_ChainRetail.isChecked()) {
                retailerType = radio_ChainRetail.getText().toString().trim();
            } else if (radio_modern_kitchen.isChecked()) {
                retailerType = radio_modern_kitchen.getText().toString().trim();
            } else if (radio_sanitary.isChecked()) {
                retailerType = radio_sanitary.getText().toString().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String radioText = "";
        try {
            // Button ids are list indexes (see addPotentialRadioButtons), so the checked id
            // indexes response.getPotentials() directly. Example: with the third button checked
            // the id is 2, and the third entry's text is used. With nothing checked the id is -1,
            // get(-1) throws, and the catch keeps the potential empty.
            int selectedPosition = rg_potential.getCheckedRadioButtonId();
            PotiantialL model = response.getPotentials().get(selectedPosition);
            radioText = model.getPotiantial().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.setRetailerType(retailerType);
        request.setPotential(radioText);

        String brandText = "";
        try {
            // The category stored is the checked button's visible text. If nothing is checked, the
            // lookup fails and the catch leaves it empty.
            brandText = ((RadioButton) rg_purchase_cat.findViewById(rg_purchase_cat.getCheckedRadioButtonId()))
                    .getText().toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        request.setPurchaseCategory(brandText);
        // This form always sends additional info and remarks as empty strings.
        request.setAdditionalInfo("");
        request.setAdditionalRemarks("");

        // Interested products are set only when the product adapter exists; otherwise this method
        // leaves them unset.
        if (pAdapter != null)
            request.setInterestedProducts(pAdapter.getInterestedProducts());

        return request;
    }

    /**
     * Applies the saved request to the views in this order: values, then the editable or read-only
     * state, then the option menu, the retailer type and the purchase category.
     */
    @Override
    public void refreshViews() {

        // Brands is filled and disabled here. Turnover is overwritten only when the saved value is
        // not blank.
        if (extra_data != null) {
            et_brands_dealing_in.setText(extra_data.getBrandsDealingIn());

            if (AppUtils.isNotBlank(extra_data.getMonthlyTurnover())) {
                et_month_turnover.setText(extra_data.getMonthlyTurnover());
            }

            UtilityFunctions.setEditTextsEnabled(new EditText[]{et_brands_dealing_in}, false);
        }

        // Rebuilds the potential buttons so that their checked state follows extra_data.
        setupPotentialOptions();

        if (extra_data.isEditable()) {

            // When the record is editable, turnover is enabled but left read-only, so its value
            // changes only through the list picker set up in initViews. Brands becomes directly
            // editable.
            UtilityFunctions.makeEditTextsEditable(new EditText[]{et_month_turnover});
            UtilityFunctions.setEditTextsEnabled(new EditText[]{et_month_turnover}, true);
            UtilityFunctions.makeEditTextsReadOnly(new EditText[]{et_month_turnover});

            UtilityFunctions.makeEditTextEditable(et_brands_dealing_in);

            UtilityFunctions.setGrandchildrenEnabled(ll_purifier_company, true);

            // The adapter is told its new mode and then redrawn, so its rows pick up the change.
            pAdapter.setEditable(true);
            pAdapter.notifyDataSetChanged();

        } else {

            UtilityFunctions.setEditTextsEnabled(new EditText[]{et_month_turnover}, false);
            UtilityFunctions.makeEditTextsReadOnly(new EditText[]{et_month_turnover});

            UtilityFunctions.makeEditTextReadOnly(et_brands_dealing_in);

            UtilityFunctions.setGrandchildrenEnabled(ll_purifier_company, false);

            pAdapter.setEditable(false);
            pAdapter.notifyDataSetChanged();
        }

        String status = extra_data.getStatus();

        // Any status other than status_success (compared ignoring case), including an empty one,
        // keeps the option menu. A successful record hides the menu and asks the adapter to show
        // distributors.
        if (TextUtils.isEmpty(status) || !status.equalsIgnoreCase(getString(R.string.status_success))) {
            setShowOptionMenu(true);
        } else {
            if (pAdapter != null)
                pAdapter.setShowDistributors(true);
            setShowOptionMenu(false);
        }


        // Clears the group, then matches the saved type against each button's trimmed label,
        // ignoring case. A type that matches no label leaves the group cleared.
        if (!TextUtils.isEmpty(extra_data.getRetailerType())) {
            rg_retailer_type.clearCheck();
            if (extra_data.getRetailerType().equalsIgnoreCase(radio_AddSingleRetail.getText().toString().trim()))
                checkRetailerButton(radio_AddSingleRetail);
            else if (extra_data.getRetailerType().equalsIgnoreCase(radio_ChainRetail.getText().toString().trim()))
                checkRetailerButton(radio_ChainRetail);
            else if (extra_data.getRetailerType().equalsIgnoreCase(radio_sanitary.getText().toString().trim()))
                checkRetailerButton(radio_sanitary);
            else if (extra_data.getRetailerType().equalsIgnoreCase(radio_modern_kitchen.getText().toString().trim()))
                checkRetailerButton(radio_modern_kitchen);
            else if (extra_data.getRetailerType().equalsIgnoreCase(radio_AddModernRetail.getText().toString().trim()))
                checkRetailerButton(radio_AddModernRetail);
        }

        // "Yes" (trimmed, any case) checks rb_stock, and any other non-empty value checks
        // rb_display. The checked button is shown. The other button is shown only when the record
        // is editable; otherwise it goes through setRadioVisibility.
        if (!TextUtils.isEmpty(extra_data.getPurchaseCategory())) {
            rg_purchase_cat.clearCheck();
            if (extra_data.getPurchaseCategory().trim().equalsIgnoreCase("Yes")) {
                rb_stock.setChecked(true);
                rb_stock.setVisibility(View.VISIBLE);
                if (extra_data.isEditable()) {
                    rb_display.setVisibility(View.VISIBLE);
                } else {
                    setRadioVisibility(rb_display);
                }
            } else {
                rb_display.setChecked(true);
                rb_display.setVisibility(View.VISIBLE);
                if (extra_data.isEditable()) {
                    rb_stock.setVisibility(View.VISIBLE);
                } else {
                    setRadioVisibility(rb_stock);
                }
            }
        }
    }

    /**
     * Clears and rebuilds the potential buttons. If response already holds the list, the buttons
     * are added at once; otherwise they are added in the callback after fetchDropDownData has
     * stored the list.
     */
    private void setupPotentialOptions() {

        rg_potential.removeAllViews();
        rg_potential.setOrientation(LinearLayout.VERTICAL);
        rg_potential.clearCheck();

        if (response != null && response.getPotentials() != null) {
            addPotentialRadioButtons();
            return;
        }
        fetchDropDownData(ProspectRetailerFragment.this::addPotentialRadioButtons);
    }

    /**
     * Creates one button per potential entry. Labels get a sales-range suffix tested in the order
     * "A", "B", "C", so text containing both "A" and "B" gets the "A" suffix, and text containing
     * none of them gets no label at all. For a new prospect (extra_data null), the "A" button
     * starts checked.
     */
    private void addPotentialRadioButtons() {
        // Every entry of the potential list gets a button.
        for (int i = 0; i < response.getPotentials().size(); i++) {

            RadioButton rb = new RadioButton(activity);
            // The button id is the index into the potential list, read back in buildRequest()
            rb.setId(i);
            String potentialText = response.getPotentials().get(i).getPotiantial();

            if (potentialText.contains("A")) {
                rb.setText(potentialText + " " + getString(R.string.sales_more_than_10));
                if (extra_data == null) {
                    rb.setChecked(true);
                }
            } else if (potentialText.contains("B")) {
                rb.setText(potentialText + " " + getString(R.string.sales_between_5_10));
            } else if (potentialText.contains("C")) {
                rb.setText(potentialText + " " + getString(R.string.sales_less_than_5));
            }
            rb.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

            // A read-only saved record adds only the button whose text equals the saved potential,
            // so the group shows just that choice. An editable record adds every button and checks
            // the one that matches. Example: a read-only saved "B" with list A, B, C gives a
            // single checked button whose id is 1.
            if (extra_data != null) {
                if (!extra_data.isEditable()) {
                    if (extra_data.getPotential().equalsIgnoreCase(potentialText)) {
                        rg_potential.addView(rb);
                        rb.setChecked(true);
                    }
                } else {
                    rg_potential.addView(rb);
                    if (extra_data.getPotential().equalsIgnoreCase(potentialText)) {
                        rb.setChecked(true);
                    } else {
                        rb.setChecked(false);
                    }
                }
            } else {
                rg_potential.addView(rb);
            }
        }
    }

    /**
     * Builds the potential options and the product list for code PROS0002, then attaches the
     * retailer-type listeners.
     */
    private void setupViews() {

        setupPotentialOptions();
        setupProductList(ll_purifier_company, "PROS0002");

        registerCheckListeners();
    }

    private void registerCheckListeners() {
        radio_AddSingleRetail.setOnCheckedChangeListener(checkListener);
        radio_AddModernRetail.setOnCheckedChangeListener(checkListener);
        radio_ChainRetail.setOnCheckedChangeListener(checkListener);
        radio_modern_kitchen.setOnCheckedChangeListener(checkListener);
        radio_sanitary.setOnCheckedChangeListener(checkListener);
    }

    /**
     * Reacts only when a button becomes checked and routes it to checkRetailerButton. That
     * method's setChecked(true) on the already-checked button does not change its state, so this
     * listener is not fired again.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {

                switch (compoundButton.getId()) {

                    case R.id.radio_AddSingleRetail:
                        checkRetailerButton(radio_AddSingleRetail);
                        break;

                    case R.id.radio_AddModernRetail:
                        checkRetailerButton(radio_AddModernRetail);
                        break;

                    case R.id.radio_ChainRetail:
                        checkRetailerButton(radio_ChainRetail);
                        break;

                    case R.id.radio_modern_kitchen:
                        checkRetailerButton(radio_modern_kitchen);
                        break;

                    case R.id.radio_sanitary:
                        checkRetailerButton(radio_sanitary);
                        break;

                }
            }
        }
    };

    /**
     * Passes all five retailer-type buttons through setRadioVisibility, then checks the chosen one
     * and makes it visible. Because this comes after those calls, the chosen button is left
     * visible whatever they set.
     */
    public void checkRetailerButton(RadioButton radioButton) {

        setRadioVisibility(radio_AddSingleRetail);
        setRadioVisibility(radio_AddModernRetail);
        setRadioVisibility(radio_ChainRetail);
        setRadioVisibility(radio_modern_kitchen);
        setRadioVisibility(radio_sanitary);

        radioButton.setChecked(true);
        radioButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAfterClick(View view) {
    }


    @Override
    public void setupUi() {

    }


    /**
     * Checks, in order: business name, contact person, a mobile number that passes
     * isValidPhoneWithPrefix, brands, and turnover. It stops at the first failure, and turnover
     * reports through a throttled toast instead of a field error. It then checks the product
     * adapter, and finally validateFields, validateImages and validateDates, which short-circuit
     * left to right.
     */
    @Override
    public boolean validateForm() {

        if (TextUtils.isEmpty(et_BUSINESSNAME.getText().toString())) {
            UtilityFunctions.showFieldError(activity, et_BUSINESSNAME, "Please enter business name", false);
            return false;
        }

        if (TextUtils.isEmpty(et_CONTACTPERSON.getText().toString())) {
            UtilityFunctions.showFieldError(activity, et_CONTACTPERSON, "Please enter contact person name", false);
            return false;
        }

        if (TextUtils.isEmpty(et_CONTACTPERSON_MOBILE.getText().toString()) ||
                !ValidationUtils.isValidPhoneWithPrefix(
                        et_CONTACTPERSON_MOBILE.getText().toString())) {
            UtilityFunctions.showFieldError(activity, et_CONTACTPERSON_MOBILE, "Please enter valid contact person mobile number", false);
            return false;
        }

        if (TextUtils.isEmpty(et_brands_dealing_in.getText().toString())) {
            UtilityFunctions.showFieldError(activity, et_brands_dealing_in, "Please enter brands dealing in", false);
            return false;
        }

        if (TextUtils.isEmpty(et_month_turnover.getText().toString())) {
            UtilityFunctions.showShortThrottledToast(activity, "Please enter monthly turnover");
            return false;
        }

        if (pAdapter != null && !pAdapter.validateInputs()) {
            return false;
        }

        return validateFields() && validateImages() && validateDates();
    }

    /**
     * Fetches drop-down data through CheckinFlow, then reads it back from UserPreference. Only
     * when the data and its potentials list both exist is it stored in response and the callback
     * run. Otherwise showErrorAndFinish is called with data_not_available.
     */
    void fetchDropDownData(ProspectsCheckInFragment.DropDownCallback dropDownSuccessResponse) {
        CheckinFlow.fetchDropDowns(activity, true, true, new CheckinFlow.DropDownListener() {
            @Override
            public void getResponse() {
                if (UserPreference.getInstance(activity).getDropDownServiceData() != null) {
                    if (UserPreference.getInstance(activity).getDropDownServiceData().getPotentials() != null) {
                        response = UserPreference.getInstance(activity).getDropDownServiceData();
                        dropDownSuccessResponse.onDataReady();
                    } else {
                        AppUtils.showErrorAndFinish(activity, getString(R.string.data_not_available), true);
                    }
                } else {
                    AppUtils.showErrorAndFinish(activity, getString(R.string.data_not_available), true);
                }
            }
        });
    }

    /**
     * Builds the views, then fills brands and turnover with setTextOrHide only for a saved record
     * (extra_data present and dbRowId above -1).
     */
    @Override
    public void initViews(View view) {

        setupViews();

        if (extra_data != null && (dbRowId > -1)) {
            UtilityFunctions.setTextOrHide(et_brands_dealing_in, extra_data.getBrandsDealingIn());
            UtilityFunctions.setTextOrHide(et_month_turnover, extra_data.getMonthlyTurnover());
        }


        // Turnover cannot be typed into. A tap opens a list picker over R.array.turnover_array,
        // titled monthly_turnover, that starts from the current text.
        UtilityFunctions.makeEditTextReadOnly(et_month_turnover);

        et_month_turnover.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_month_turnover.setOnClickListener((View v) -> {
            String[] turnoverModels = activity.getResources().getStringArray(R.array.turnover_array);
            if (v instanceof EditText) {
                EditText editText = (EditText) v;
                showListPicker(editText, getString(R.string.monthly_turnover),
                        editText.getText().toString(), 3, 9, turnoverModels);
            }
        });
    }
}
