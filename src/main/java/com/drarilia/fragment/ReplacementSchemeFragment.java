/*
 * Lets the user pick a replacement product from cached dropdown data, then set its quantity,
 * purchase duration, lead type and follow-up date, and hands the result to the host checkout
 * activity. Picking a product in the autocomplete shows the product card and the replacement
 * panel; tapping the product code hides them again. Each radio group listener stores a string and
 * marks exactly one of its buttons as selected, and validateInputs reads those flags. On checkout
 * a visible panel produces one validated CustomerProductLead for setServiceProviders, and a hidden
 * panel passes null.
 */
package com.drarilia.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.ProductSearchAdapter;
import com.drarilia.CustomerCheckoutActivity;
import com.drarilia.model.CustomerProductLead;
import com.solvelix.rise.R;
import com.model.ProductLNew;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.utils.AppUtils;
import com.utils.DatePickerCustomDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

public class ReplacementSchemeFragment extends Fragment {

    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.rl_img_drop_down_icon)
    RelativeLayout rl_img_drop_down_icon;
    @BindView(R.id.rlReplaceData)
    RelativeLayout rlReplaceData;
    @BindView(R.id.input_quantity)
    EditText inputQuantity;
    @BindView(R.id.cvProduct)
    CardView cvProduct;
    @BindView(R.id.tvProductCode)
    TextView tvProductCode;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.rg_purchase)
    RadioGroup rgPurchase;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.et_followup_date)
    EditText etFollowUpData;
    @BindView(R.id.rb_seven_day)
    RadioButton rbSeven;
    @BindView(R.id.rb_fifteen_day)
    RadioButton rbFifteen;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.rb_more_month)
    RadioButton rbMonthMore;
    @BindView(R.id.rb_type_hot)
    RadioButton rbHot;
    @BindView(R.id.rb_type_cold)
    RadioButton rbCold;
    @BindView(R.id.rb_type_warm)
    RadioButton rbWarm;
    /**
     * Replaced with a new adapter every time setupProductAdapter runs, which includes every touch
     * on the search box.
     */
    ProductSearchAdapter productAdapter;

    /**
     * The product from the last pick in the list. Tapping the product code hides the card but does
     * not clear this field.
     */
    ProductLNew selectedProduct;
    /**
     * Starts empty and is replaced by loadCachedProducts only when the cache has a non-empty
     * product list.
     */
    List<ProductLNew> products = new ArrayList<>();
    AppCompatActivity activity;
    /**
     * Null until a purchase button is checked; afterwards it holds "7 Days", "15 Days", "Month" or
     * "Month+" and goes into the lead as its purchase duration.
     */
    private String duration;
    /**
     * Null until a type button is checked; afterwards it holds "Hot", "Cold" or "Warm" and goes
     * into the lead as its lead type.
     */
    private String type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable options menu for this fragment
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View fragView = inflater.inflate(R.layout.fragment_replacement_scheme, container, false);

        ButterKnife.bind(this, fragView);
        activity = (AppCompatActivity) getActivity();
        // A failure in setupViews is only printed, so the inflated view is still returned,
        // possibly with fewer listeners attached.
        try {

            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragView;
    }

    private void setupViews() {

        // Both fields are read-only, so the quantity can change only through the number picker and
        // the date only through the date dialog.
        UtilityFunctions.makeEditTextReadOnly(inputQuantity);
        UtilityFunctions.makeEditTextReadOnly(etFollowUpData);

        // The cached products load before the adapter is built, and both read the same dropdown
        // data from UserPreference.
        loadCachedProducts();
        // Setup product autocomplete and adapter
        setupProductAdapter(activity);
        autoCompleteTextView.setHint(getString(R.string.replace_product));
        // Each press clears the text and rebuilds the adapter, so the full product list drops down
        // again instead of one filtered by earlier typing. Returning false lets the text view
        // still handle the touch itself.
        autoCompleteTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    autoCompleteTextView.setText("");
                    setupProductAdapter(activity);
                    autoCompleteTextView.showDropDown();
                }
                return false;
            }
        });
        inputQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQuantityPicker(inputQuantity);
            }
        });
        // Besides setting duration, each case marks exactly one of the four buttons as selected.
        // validateInputs checks these selected flags, not the group's checked id.
        rgPurchase.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_seven_day: {
                        duration = "7 Days";
                        rbSeven.setSelected(true);
                        rbFifteen.setSelected(false);
                        rbMonth.setSelected(false);
                        rbMonthMore.setSelected(false);
                        break;
                    }
                    case R.id.rb_fifteen_day: {
                        duration = "15 Days";
                        rbSeven.setSelected(false);
                        rbFifteen.setSelected(true);
                        rbMonth.setSelected(false);
                        rbMonthMore.setSelected(false);
                        break;
                    }
                    case R.id.rb_more_month: {
                        rbSeven.setSelected(false);
                        rbFifteen.setSelected(false);
                        rbMonth.setSelected(false);
                        rbMonthMore.setSelected(true);
                        duration = "Month+";
                        break;
                    }
                    case R.id.rb_month: {
                        rbSeven.setSelected(false);
                        rbFifteen.setSelected(false);
                        rbMonth.setSelected(true);
                        rbMonthMore.setSelected(false);
                        duration = "Month";
                        break;
                    }
                }
            }
        });

        // Same pattern as the purchase group: it stores type and marks one of the three buttons as
        // selected for validateInputs.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_type_hot: {
                        type = "Hot";
                        rbHot.setSelected(true);
                        rbCold.setSelected(false);
                        rbWarm.setSelected(false);
                        break;
                    }
                    case R.id.rb_type_cold: {
                        rbHot.setSelected(false);
                        rbCold.setSelected(true);
                        rbWarm.setSelected(false);
                        type = "Cold";
                        break;
                    }
                    case R.id.rb_type_warm: {
                        rbHot.setSelected(false);
                        rbCold.setSelected(false);
                        rbWarm.setSelected(true);
                        type = "Warm";
                        break;
                    }
                }
            }
        });

    }

    /**
     * Reads the cached dropdown data three times through UserPreference. If it is missing, or its
     * product list is null or empty, products keeps its current value.
     */
    private void loadCachedProducts() {

        UserPreference preference = UserPreference.getInstance(activity);
        if (preference.getDropDownServiceData() != null && preference.getDropDownServiceData().getProducts() != null
                && preference.getDropDownServiceData().getProducts().size() > 0) {
            products = (ArrayList<ProductLNew>) preference.getDropDownServiceData().getProductLNewList();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tvProductCode, R.id.btn_checkout, R.id.et_followup_date})
    void performAction(View view) {
        switch (view.getId()) {
            case R.id.tvProductCode:
                // Tapping the shown code removes the selection: the card and panel are hidden and
                // the quantity is reset to "1", so a later checkout passes null.
                cvProduct.setVisibility(View.GONE);
                rlReplaceData.setVisibility(View.GONE);
                tvProductCode.setText("");
                tvProductName.setText("");
                inputQuantity.setText("1");
                break;

            case R.id.et_followup_date:
                // The date dialog opens at the field's current value, or at today's date in
                // yyyy-MM-dd when the field is blank. The chosen date is written back in that same
                // format.
                String existingData = etFollowUpData.getText().toString();
                if (AppUtils.isBlank(existingData)) {
                    existingData = UtilityFunctions.getCurrentDateFormatted("yyyy-MM-dd");
                }
                DatePickerCustomDialog.showDateDialog(getActivity(), "yyyy-MM-dd", existingData, DatePickerCustomDialog.DateEnum.FUTURE_ONLY, 30, new DatePickerCustomDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date, Dialog dialog) {
                        etFollowUpData.setText(date);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_checkout:
                // The panel is visible only after a product has been picked, so its visibility
                // decides whether a lead is sent at all.
                if (rlReplaceData.getVisibility() == View.VISIBLE) {
                    if (!validateInputs()) return;

                    CustomerProductLead replacement = new CustomerProductLead();
                    // The product code and quantity texts must parse as integers here; the
                    // quantity is either "1" or a value set by the picker.
                    replacement.setProdCode(Integer.valueOf(tvProductCode.getText().toString()));
                    replacement.setQty(Integer.valueOf(inputQuantity.getText().toString()));
                    replacement.setPurDuration(duration);
                    replacement.setLeadType(type);
                    replacement.setFollowUpDate(etFollowUpData.getText().toString());
                    // In this branch the activity always receives a list holding exactly one lead.
                    List<CustomerProductLead> list = new ArrayList<>();
                    list.add(replacement);
                    ((CustomerCheckoutActivity) activity).setServiceProviders(list);
                } else {
                    ((CustomerCheckoutActivity) activity).setServiceProviders(null);
                }
                break;
        }
    }


    /**
     * Offers 1 to 100, starting at 1. Confirming writes the chosen number into the field and
     * dismisses the dialog; cancel and dismiss leave the field unchanged.
     */
    private void showQuantityPicker(EditText inputQuantity) {
        if(inputQuantity == null){
            return;
        }
        NumberPickerHelper.show(activity
                , activity.getString(R.string.please_select_product_quantity),
                String.valueOf(1)
                , 1
                , 100
                , 28
                , 4
                , new PickerCallback() {
            @Override
            public void onConfirm(NumberPickerDialog dialog, String selectedStringNumber) {
                inputQuantity.setText(selectedStringNumber);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Checks quantity, duration, type and date in that order and stops at the first gap with that
     * field's own toast. For example, quantity 1 and duration "7 Days" with no type checked fails
     * at the type check, and the date is never examined.
     */
    private boolean validateInputs() {
        if (AppUtils.isBlank(inputQuantity.getText().toString().trim())) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_replace_quantity));
            return false;
        }

        // These flags are set only by the radio group listeners in setupViews.
        if (!(rbSeven.isSelected() || rbFifteen.isSelected() || rbMonth.isSelected() || rbMonthMore.isSelected())) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_replace_duration));
            return false;
        }
        if (!(rbHot.isSelected() || rbCold.isSelected() || rbWarm.isSelected())) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_replace_type));
            return false;
        }
        if (AppUtils.isBlank(etFollowUpData.getText().toString().trim())) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_replace_date));
            return false;
        }
        return true;
    }

    /**
     * Returns without changes when no dropdown data is cached, leaving any earlier adapter
     * attached. Otherwise it builds a new adapter over a copy of the cached product list, or over
     * an empty list when that list is null.
     */
    void setupProductAdapter(Activity activity) {
        if (UserPreference.getInstance(activity).getDropDownServiceData() == null) {
            return;
        }
        List<ProductLNew> productsL = UserPreference.getInstance(activity).getDropDownServiceData().getProductLNewList();
        ArrayList<ProductLNew> sortedData = productsL != null ? new ArrayList<>(productsL) : new ArrayList<>();
        productAdapter = null;
        productAdapter = new ProductSearchAdapter(getContext(), R.layout.item_autocomplete, sortedData, new ProductSearchAdapter.OnProductClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onProductClick(ProductLNew selectedProduct, int position) {

                // The outer field is written through ReplacementSchemeFragment.this because the
                // callback parameter has the same name.
                ReplacementSchemeFragment.this.selectedProduct = selectedProduct;
                UtilityFunctions.hideKeyboard(activity);
                showProduct(ReplacementSchemeFragment.this.selectedProduct, position);
                rl_img_drop_down_icon.setVisibility(View.VISIBLE);
                // The search text is cleared after a pick; the chosen product appears in the card
                // instead.
                autoCompleteTextView.setText("");

            }
        });
        autoCompleteTextView.setAdapter(productAdapter);
    }


    /**
     * For a null product it only shows the invalid-product toast and leaves the card and panel as
     * they were.
     */
    private void showProduct(ProductLNew itemData, int lastPos) {

        if (itemData == null) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.invalid_product));
            return;
        }
        cvProduct.setVisibility(View.VISIBLE);
        rlReplaceData.setVisibility(View.VISIBLE);
        // Reads productAdapter, which the pick callback's own setupProductAdapter call has already
        // assigned.
        productAdapter.notifyDataSetChanged();
        tvProductCode.setText(itemData.getProductCode());
        tvProductName.setText(itemData.getProductName());
        // Every new pick resets the quantity to 1, the same value the picker starts at.
        inputQuantity.setText("1");
    }

}
