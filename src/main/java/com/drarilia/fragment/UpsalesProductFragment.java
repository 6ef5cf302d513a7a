/*
 * Lets the user pick one upsell product from the product list stored in UserPreference, then set
 * its quantity, purchase window, lead temperature and follow-up date, and hand the result to the
 * hosting CustomerCheckoutActivity. onCreateView binds the views and stores the host activity,
 * then setupListeners wires the search box, the quantity picker and both radio groups. Picking a
 * suggestion reveals the product card and sale form and raises the host's pendingFlag, while
 * tapping the product code clears that choice again. The Next button either validates and submits
 * a one-item LeadVisitDetails list or, when no product is shown, passes null items, and both paths
 * move the host to page 3. The host must be a CustomerCheckoutActivity, because every hand-off
 * casts to it.
 */
package com.drarilia.fragment;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.ProductSearchAdapter;
import com.drarilia.CustomerCheckoutActivity;
import com.drarilia.model.LeadVisitDetails;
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

public class UpsalesProductFragment extends Fragment {

    @BindView(R.id.input_quantity)
    EditText inputQuantity;
    @BindView(R.id.cvProduct)
    CardView cvProduct;
    @BindView(R.id.tvProductCode)
    TextView tvProductCode;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.rl_img_drop_down_icon)
    RelativeLayout rl_img_drop_down_icon;
    @BindView(R.id.rlSaleData)
    RelativeLayout rlSaleData;
    @BindView(R.id.et_followup_date)
    EditText etFollowUpData;
    @BindView(R.id.rg_purchase)
    RadioGroup rgPurchase;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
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
     * Rebuilt by setupAdapter on every touch of the search box, and left as it was when no
     * drop-down data is stored.
     */
    ProductSearchAdapter productAdapter;
    ProductLNew selectedProduct; // selected product details
    AppCompatActivity activity;

    /**
     * Written only by the two radio group listeners and passed unchanged by submitProducts; they
     * stay null until a button in the matching group is checked.
     */
    private String duration, customerType;

    public UpsalesProductFragment() {
        ArrayList<ProductLNew> otherProducts = new ArrayList<>();
    }

    // display product details
    private void showProduct(ProductLNew product, int position) {
        // Reached only from the adapter's click callback; a null product shows a toast and leaves
        // the card, form and pendingFlag untouched.
        if (product == null) {
            UtilityFunctions.showShortThrottledToast(this.activity, getString(R.string.invalid_product));
            return;
        }

        cvProduct.setVisibility(View.VISIBLE);
        rlSaleData.setVisibility(View.VISIBLE);
        // productAdapter is not null here, because this method runs only from a click on that
        // adapter.
        productAdapter.notifyDataSetChanged();

        tvProductCode.setText(product.getProductCode());
        tvProductName.setText(product.getProductName());

        // Quantity starts at 1, the picker's minimum, so the quantity check in validateInputs
        // passes unless the user clears it.
        inputQuantity.setText("1");
        ((CustomerCheckoutActivity) activity).pendingFlag = true;
    }

    private void setupListeners() {

        // Both fields are made read-only, and their values come from the quantity picker and the
        // date picker instead.
        UtilityFunctions.makeEditTextReadOnly(inputQuantity);
        UtilityFunctions.makeEditTextReadOnly(etFollowUpData);

        loadSavedProducts();
        // The adapter is built before the touch listener is attached, so the first press already
        // has suggestions to show.
        setupAdapter(this.activity);

        autoCompleteTextView.setHint(getString(R.string.upsells_product));

        autoCompleteTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On each press the query is cleared and the adapter rebuilt from preferences
                // before the drop-down opens, so the list starts from an empty query; returning
                // false lets the text view still handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    autoCompleteTextView.setText("");
                    setupAdapter(activity);
                    autoCompleteTextView.showDropDown();
                }
                return false;
            }
        });

        inputQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuantityPicker(inputQuantity);
            }
        });

        // Each branch stores the duration text and also marks exactly one button with setSelected;
        // validateInputs reads this selected state rather than the checked state, so each branch
        // must keep all four setSelected calls in step.
        rgPurchase.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_seven_day:
                        duration = "7 Days";
                        rbSeven.setSelected(true);
                        rbFifteen.setSelected(false);
                        rbMonth.setSelected(false);
                        rbMonthMore.setSelected(false);
                        break;

                    case R.id.rb_fifteen_day:
                        duration = "15 Days";
                        rbSeven.setSelected(false);
                        rbFifteen.setSelected(true);
                        rbMonth.setSelected(false);
                        rbMonthMore.setSelected(false);
                        break;

                    case R.id.rb_month:
                        rbSeven.setSelected(false);
                        rbFifteen.setSelected(false);
                        rbMonth.setSelected(true);
                        rbMonthMore.setSelected(false);
                        duration = "Month";
                        break;

                    case R.id.rb_more_month:
                        rbSeven.setSelected(false);
                        rbFifteen.setSelected(false);
                        rbMonth.setSelected(false);
                        rbMonthMore.setSelected(true);
                        duration = "Month+";
                        break;
                }
            }
        });

        // Same pattern as the duration group: each branch sets customerType and marks exactly one
        // of the three buttons as selected, which validateInputs relies on.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_type_hot:
                        customerType = "Hot";
                        rbHot.setSelected(true);
                        rbCold.setSelected(false);
                        rbWarm.setSelected(false);
                        break;

                    case R.id.rb_type_cold:
                        rbHot.setSelected(false);
                        rbCold.setSelected(true);
                        rbWarm.setSelected(false);
                        customerType = "Cold";
                        break;

                    case R.id.rb_type_warm:
                        rbHot.setSelected(false);
                        rbCold.setSelected(false);
                        rbWarm.setSelected(true);
                        customerType = "Warm";
                        break;
                }
            }
        });
    }

    private void loadSavedProducts() {
        final ArrayList<ProductLNew> saleArrayList;
        UserPreference pref = UserPreference.getInstance(activity);
        if (pref.getDropDownServiceData() != null && pref.getDropDownServiceData().getProductLNewList() != null && pref.getDropDownServiceData().getProductLNewList().size() > 0) {
            saleArrayList = (ArrayList<ProductLNew>) pref.getDropDownServiceData().getProductLNewList();
        }
    }

    private void showQuantityPicker(final EditText quantity) {
        // A null field returns before any dialog is shown.
        if (quantity == null) return;

        final int minQ = 1;
        final int maxQ = 100;
        final String defaultQ = String.valueOf(minQ);

        // The picker is limited to 1 through 100 and starts at 1. Confirm writes the chosen text
        // into the field and closes the dialog, while cancel and dismiss leave the field
        // unchanged.
        NumberPickerHelper.show(
                this.activity,
                this.activity.getString(R.string.please_select_product_quantity),
                defaultQ,
                minQ,
                maxQ,
                28, 4, new PickerCallback() {
                    @Override
                    public void onConfirm(NumberPickerDialog dialog, String selected) {
                        quantity.setText(selected);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each tap shows at most one
     * toast: quantity, then duration, then type, then follow-up date. For example, with quantity
     * 1, no duration, Hot selected and no date, only the duration toast appears and false is
     * returned.
     */
    public boolean validateInputs() {
        if (AppUtils.isBlank(inputQuantity.getText().toString().trim())) {
            UtilityFunctions.showShortThrottledToast(this.activity, getString(R.string.error_upsale_quantity));
            return false;
        } else if (!rbSeven.isSelected() && !rbFifteen.isSelected() && !rbMonth.isSelected() && !rbMonthMore.isSelected()) {
            UtilityFunctions.showShortThrottledToast(this.activity, getString(R.string.error_upsale_duration));
            return false;
        } else if (!rbHot.isSelected() && !rbCold.isSelected() && !rbWarm.isSelected()) {
            UtilityFunctions.showShortThrottledToast(this.activity, getString(R.string.error_upsale_type));
            return false;
        } else if (AppUtils.isBlank(etFollowUpData.getText().toString().trim())) {
            UtilityFunctions.showShortThrottledToast(this.activity, getString(R.string.error_upsale_date));
            return false;
        }
        return true;
    }

    /**
     * Expects validateInputs to have passed first. The product code and quantity texts go through
     * Integer.valueOf, which throws NumberFormatException for text that is not an integer; a
     * picker value of "1" becomes 1.
     */
    public void submitProducts() {
        LeadVisitDetails productItem = new LeadVisitDetails();
        productItem.setProductCode(Integer.valueOf(tvProductCode.getText().toString()));
        productItem.setQuantity(Integer.valueOf(inputQuantity.getText().toString()));   // int quantity
        productItem.setPurchaseDuration(duration);
        productItem.setLeadType(customerType);
        productItem.setFollowUpDate(etFollowUpData.getText().toString());

        List<LeadVisitDetails> productItemList = new ArrayList<>();
        // The list always holds exactly this one product before it is handed to the host, which
        // then moves to page 3.
        productItemList.add(productItem);

        ((CustomerCheckoutActivity)activity).setProductItems(productItemList);  // to submit upsale products
        ((CustomerCheckoutActivity)activity).setPage(3);
    }

    void setupAdapter(final Activity host) {
        UserPreference pref = UserPreference.getInstance(host);
        // With no stored drop-down data the method returns early and keeps any previous adapter.
        if (pref.getDropDownServiceData() == null) {
            return;
        }
        List<ProductLNew> productList = UserPreference.getInstance(host).getDropDownServiceData().getProductLNewList();
        // A null product list gives an empty adapter; otherwise a new ArrayList copy is passed, so
        // the adapter does not hold the list kept by preferences.
        ArrayList<ProductLNew> allProducts = productList != null ? new ArrayList<ProductLNew>(productList) : new ArrayList<ProductLNew>();

        productAdapter = null;
        productAdapter = new ProductSearchAdapter(
                getContext(),
                R.layout.item_autocomplete,
                allProducts,
                new ProductSearchAdapter.OnProductClickListener() {

                    @Override
                    public void onProductClick(ProductLNew product, int position) {
                        // Keeps the pick, hides the keyboard and shows the product. It also clears
                        // the query so the next touch starts from an empty search.
                        selectedProduct = product;
                        UtilityFunctions.hideKeyboard(host);
                        showProduct(selectedProduct, position);
                        rl_img_drop_down_icon.setVisibility(View.VISIBLE);
                        autoCompleteTextView.setText("");
                    }
                }
        );
        autoCompleteTextView.setAdapter(productAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upsales_product, container, false);
        ButterKnife.bind(this, view);

        // activity must be set before setupListeners, which uses it for preferences, toasts and
        // the adapter. Binding must come first as well, because setup reads the bound views.
        this.activity = (AppCompatActivity) getActivity();

        // Any exception during setup is printed and the view is still returned, so the form can
        // appear with only part of its listeners attached.
        try {
            setupListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @OnClick({R.id.btn_next, R.id.et_followup_date, R.id.tvProductCode})
    void performAction(View v) {
        // Shared click handler for the Next button, the follow-up date field and the product code
        // text, chosen by view id.
        switch (v.getId()) {
            case R.id.btn_next:
                // The sale form becomes visible only after a product is picked, so its visibility
                // decides between submitting that product and moving on with null items.
                if (rlSaleData.getVisibility() == View.VISIBLE) {
                    if (validateInputs()) {
                        submitProducts();
                    }
                } else {
                    ((CustomerCheckoutActivity) activity).setPage(3);
                    ((CustomerCheckoutActivity) activity).setProductItems(null);
                }
                break;

            case R.id.et_followup_date:
                // show date picker dialog
                String dateText = etFollowUpData.getText().toString();
                // An empty field opens the picker on today's date in yyyy-MM-dd; otherwise it
                // opens on the date already shown, which this picker wrote in the same pattern.
                String initDateString = AppUtils.isBlank(dateText) ? UtilityFunctions.getCurrentDateFormatted("yyyy-MM-dd") : dateText;

                DatePickerCustomDialog.showDateDialog(getActivity(),
                        "yyyy-MM-dd", // pattern for shown date
                        initDateString, // initial date
                        DatePickerCustomDialog.DateEnum.FUTURE_ONLY,
                        30,
                        new DatePickerCustomDialog.DateSelectListener() {
                            @Override
                            public void onDateSelected(String date, Dialog dialog) {
                                // set to views
                                etFollowUpData.setText(date);
                                dialog.dismiss();
                            }
                        });
                break;

            // Undoes showProduct: it hides the card and form, clears the texts, resets quantity to
            // 1 and lowers pendingFlag, so a later Next passes null items.
            case R.id.tvProductCode:
                // remove already added product details
                cvProduct.setVisibility(View.GONE);
                rlSaleData.setVisibility(View.GONE);
                tvProductCode.setText("");
                tvProductName.setText("");
                inputQuantity.setText("1");
                ((CustomerCheckoutActivity)activity).pendingFlag = false;
            break;
        }
    }
}
