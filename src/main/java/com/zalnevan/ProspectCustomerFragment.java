/*
 * Drives a form for recording a customer prospect. It binds the layout's views, lets the user pick
 * interested products either by name through a search field or by category through generated
 * checkboxes, and collects lead status, reasons and invoice details through popup pickers. When
 * the fragment is opened with existing data, refreshViews locks or unlocks inputs and fills them
 * from extra_data. For a new entry, an LMS lead id can be fetched from the server to prefill the
 * contact details. Which status section is visible (waiting, lost or success) is the shared state
 * that the status popup and applyLeadStatus set, and that validateForm and buildRequest read to
 * decide what to check and what to send.
 */
package com.zalnevan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meldeto.ExpectedSaleAdapter;
import com.meldeto.InterestedProductAdapter;
import com.meldeto.ProductSearchAdapter;
import com.meldeto.SpinnerRowAdapter;
import com.base.ProspectiveBaseFragment;
import com.torvenex.NonFocusingScrollView;
import com.torvenex.PhonePrefixWatcher;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.lms.dashboard.DashboardListCache;
import com.model.CustomerProduct;
import com.model.ProductLNew;
import com.model.ProductsModel;
import com.model.request.InterestedProduct;
import com.model.request.ProspectRetailerRequest;
import com.model.request.RequestLMsCrmData;
import com.model.response.GetLMSCRMRespoance;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.ScreenUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fills in the base fragment's hooks for layout, UI setup, clicks, validation and request
 * building. Fields used here but not declared here, such as extra_data, dbRowId, pAdapter,
 * productsList, response and the contact and date fields, come from the base class.
 */
public class ProspectCustomerFragment extends ProspectiveBaseFragment {

    /**
     * Together with rb_by_category, selects whether interested products are chosen by name (search
     * field plus list) or by category (checkbox grid); the radio group listener switches the
     * product section when the check changes.
     */
    RadioButton rb_by_name;
    RadioButton rb_by_category;
    RadioGroup radio_product_type;
    FragmentActivity activity;
    @BindView(R.id.et_compnany_name)
    EditText et_compnany_name;
    /**
     * Container shown with the waiting, lost or success section when the status popup picks one of
     * those statuses, and hidden for any other status.
     */
    View lost_succes_view;
    @BindView(R.id.ti_company_name)
    TextInputLayout ti_company_name;

    LinearLayout ll_lost;
    EditText edt_lead_lost;
    EditText edt_lead_waiting;
    InterestedProductAdapter categoryAdapter;
    /**
     * Lead status choices, taken in initCustomerViews from one of two string arrays depending on
     * extra_data's new-lead flag. applyLeadStatus and configureLeadStatusViews match against it,
     * and configureLeadStatusViews treats entry 0 specially.
     */
    String[] leadArray;
    LinearLayout ll_waiting;
    LinearLayout ll_success;
    @BindView(R.id.rl_btn_add)
    RelativeLayout rl_btn_add;
    RelativeLayout rl_invoice_date, rl_invoice_cal;
    TextView txt_product_deals_in;
    RelativeLayout ll_input_layout_product;
    RelativeLayout rl_img_drop_down_icon;
    AutoCompleteTextView acTv_product_purchased;
    EditText edt_product_qty;
    EditText edt_gstin;
    EditText edt_invoice_no, et_lms_lead_id, edt_invoice_date, edt_invoice_amount;
    /**
     * A single popup shared by the lost-reason, waiting-reason and lead-status pickers. It is
     * created on first use, and each show method resets its width, height, content view and item
     * handler before returning it.
     */
    private PopupWindow popupWindow;
    NonFocusingScrollView scroll;
    TextInputLayout ti_invoice_date, ti_lead_status, ti_lms_lead_id;
    RecyclerView rv_product_and_quality;
    /**
     * Products chosen by name. The same list object is handed to categoryAdapter, so it is only
     * cleared and filled in place, and the adapter must be notified after each change for the rows
     * to match.
     */
    ArrayList<InterestedProduct> productListByName = new ArrayList<>();
    public Button btn_getlmsLeaddata;
    private RelativeLayout btn_call_contact_customer;
    private EditText et_lead_id;
    private AutoCompleteTextView autoCompleteTextView;
    ArrayList<ProductLNew> products;
    /**
     * Last product picked in the search dropdown; the add button passes it to addSelectedProduct.
     */
    ProductLNew selectedProduct;
    ProductSearchAdapter autoCompleteAdapter;
    public static final int PERMISSIONS = 0;
    EditText sp_lead_status;
    LinearLayout ll_purifier_company;
    /**
     * Remove handler given to each categoryAdapter; position is the row index into
     * productListByName.
     */
    InterestedProductAdapter.ProductClickListener listener = new InterestedProductAdapter.ProductClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            removeProductAt(position);
        }

    };
    View rl_appointment_date;
    EditText et_appointment_date;

    /**
     * Static reference to the most recently created fragment, set by newInstance.
     */
    public static ProspectCustomerFragment instance;

    /**
     * Packs the prospect data, the three image byte arrays and the database row id into the
     * fragment's arguments under keys from Constant. The initViews code reads the row id back as
     * dbRowId, where a value of -1 or less skips prefilling the company name.
     */
    public static ProspectCustomerFragment newInstance(ProspectRetailerRequest extraData, int dbRowId, byte[] images1, byte[] images2, byte[] images3) {
        ProspectCustomerFragment fragment = new ProspectCustomerFragment();
        Bundle args = new Bundle();
        args.putParcelable(Constant.EXTRA_DATA, extraData);
        args.putByteArray(Constant.DB_IMAGES1, images1);
        args.putByteArray(Constant.DB_IMAGES2, images2);
        args.putByteArray(Constant.DB_IMAGES3, images3);
        args.putInt(Constant.DB_ROW_ID, dbRowId);
        fragment.setArguments(args);
        instance = fragment;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.prospect_customer_fragment;
    }

    @Override
    public void setupUi() {

        ll_business_detail.setVisibility(View.GONE);
        ll_visiting_card.setVisibility(View.VISIBLE);
        ll_shop_inside.setVisibility(View.GONE);
        ll_shop_outside.setVisibility(View.GONE);
    }

    @Override
    public void onAfterClick(View v) {
        // Dispatches every click registered with this fragment as listener by view id: lead fetch,
        // dial, add product, the product-purchased dropdown, the quantity picker and the four
        // invoice date views.
        switch (v.getId()) {
            case R.id.btn_getlmsLeaddata:
                String leadId = et_lead_id.getText().toString();
                // A blank or whitespace-only id only shows a message, so no request is sent.
                if (leadId.trim().equals(""))
                    UtilityFunctions.showMessage(getContext(), "Please enter LMS id");
                else fetchLmsLeadData(leadId);


                break;


            case R.id.btn_call_contact_customer:
                String contanctno = et_CONTACTPERSON_MOBILE.getText().toString().trim();
                // The stored mobile may carry the country prefix added by PhonePrefixWatcher. It
                // is stripped so the dialer receives only the local number, and ACTION_DIAL opens
                // the dialer with that number filled in without placing the call.
                if (contanctno.startsWith(PhonePrefixWatcher.countryCodePrefix)) {
                    contanctno = contanctno.substring(PhonePrefixWatcher.countryCodePrefix.length(), contanctno.length());
                }


                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contanctno));
                activity.startActivity(intent);

                break;

            case R.id.rl_btn_add:
                // Uses the last dropdown pick. If nothing was picked yet, addSelectedProduct
                // receives null and shows the not-available toast.
                addSelectedProduct(selectedProduct);
                break;

            case R.id.acTv_product_purchased:
                acTv_product_purchased.showDropDown();

                break;
            case R.id.edt_product_qty:
                // Opens the quantity picker titled with the product-quantity string; the chosen
                // number is written back into edt_product_qty.
                showNumberPicker(edt_product_qty, activity.getResources().getString(R.string.product_quantity));

                break;
            case R.id.ti_invoice_date:
            case R.id.rl_invoice_date:
            case R.id.edt_invoice_date:
            case R.id.rl_invoice_cal:
                // The invoice date text, its layout, its container and the calendar icon all route
                // here. Focus is cleared from whichever view holds it before the date picker
                // writes into edt_invoice_date.
                View view = activity.getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
                showDatePickerFromLastYear(edt_invoice_date, ti_invoice_date);
                break;

        }
    }

    /**
     * Turns a dropdown pick into a row of productListByName. A null product, or one lacking a code
     * or name, is refused with a toast, and a product whose name is already in the list is refused
     * as a duplicate.
     */
    private void addSelectedProduct(ProductLNew selectedProduct) {
        if (selectedProduct == null) {
            UtilityFunctions.showToast(activity, getString(R.string.product_not_available));
            return;
        } else if (selectedProduct.getProductCode() == null) {
            UtilityFunctions.showToast(activity, getString(R.string.product_not_available));
            return;
        } else if (selectedProduct.getProductName() == null) {
            UtilityFunctions.showToast(activity, getString(R.string.product_not_available));
            return;
        }


        // Duplicates are detected by product name, not code, so two products with the same name
        // but different codes cannot both be added.
        for (InterestedProduct product : productListByName) {
            if (product.getProductName().equals(selectedProduct.getProductName())) {
                UtilityFunctions.showToast(getContext(), getString(R.string.already_added_prodcu));
                return;
            }
        }
        CustomerProduct customerProduct1 = new CustomerProduct(selectedProduct.getProductCode(), selectedProduct.getProductName(), "");

        InterestedProduct interestedProduct = new InterestedProduct(customerProduct1);
        try {
            // Stores the pick's index in the search adapter's current list. indexOf gives -1 if
            // the product is no longer there, and any exception, such as a missing adapter, is
            // printed and leaves the position at its default.
            interestedProduct.setPosition(autoCompleteAdapter.getProducts().indexOf(selectedProduct));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After the row is added, the search text is cleared, the list is refreshed and the add
        // button is swapped back for the dropdown icon.
        productListByName.add(interestedProduct);
        autoCompleteTextView.setText("");
        categoryAdapter.notifyDataSetChanged();
        rl_btn_add.setVisibility(View.GONE);
        rl_img_drop_down_icon.setVisibility(View.VISIBLE);
        autoCompleteAdapter.notifyDataSetChanged();
    }

    @Override
    public ProspectRetailerRequest buildRequest() {

        // Starts from the base request, built with this form's prospect type code and the customer
        // prospect endpoint, then overwrites the customer-specific fields from the current views.
        ProspectRetailerRequest request = buildRetailerRequest("PROS0005", ApiEndpoints.sendCustomerProspets);
        request.getContactDetails().setRemark("");
        // An empty lead id is sent as an empty string rather than left unset.
        if (TextUtils.isEmpty(et_lead_id.getText().toString())) {
            request.setLeadId("");
        } else {
            request.setLeadId(et_lead_id.getText().toString());
        }
        if (extra_data != null)
            request.setReferenceId(extra_data.getReferenceId());

        String companyName = et_compnany_name.getText().toString();
        if (!TextUtils.isEmpty(companyName)) {
            companyName = companyName.trim();
        }
        request.setCompanyName(et_compnany_name.getText().toString());
        request.setInterestedProducts(productListByName);
        request.getContactDetails().setContactPersonName(et_CONTACTPERSON.getText().toString());
        request.getContactDetails().setContactPersonMobile(et_CONTACTPERSON_MOBILE.getText().toString());
        request.setAppointmentDate(et_appointment_date.getText().toString());
        request.getContactDetails().setImage(null);
        // Lead status is sent only while its field is visible, so a status text left in a hidden
        // field is sent as empty.
        if (sp_lead_status.getVisibility() == View.VISIBLE)
            request.setLeadStatus(sp_lead_status.getText().toString());
        else
            request.setLeadStatus("");
        // The interested products sent depend on the visible section: checkbox mode sends
        // pAdapter's category entries, and name mode sends categoryAdapter's list. Either one
        // replaces the list set a few lines above.
        if (ll_purifier_company.getVisibility() == View.VISIBLE) {
            request.setProductSelectionType(Constant.ByCategory);
            request.setInterestedProducts(pAdapter.getInterestedProducts());
        } else {
            request.setProductSelectionType(Constant.ByProduct);
            request.setInterestedProducts(categoryAdapter.getProducts());
        }
        if (extra_data != null) {
            // Normalises the new-lead flag: any non-empty value other than "0" becomes "1" (for
            // example "2" gives "1"), while empty or "0" gives "0". Both branches copy the
            // prospect code and the original appointment date from extra_data.
            if (!TextUtils.isEmpty(extra_data.getNewLeadFlag()) && !extra_data.getNewLeadFlag().equalsIgnoreCase("0")) {

                request.setNewLeadFlag("1");
                request.setProspectCode(extra_data.getProspectCode());
                request.getContactDetails().setAppointmentDate(extra_data.getContactDetails().getAppointmentDate());
            } else {
                request.setNewLeadFlag("0");
                request.setProspectCode(extra_data.getProspectCode());
                request.getContactDetails().setAppointmentDate(extra_data.getContactDetails().getAppointmentDate());

            }
        }
        // Only one status section is read. Waiting is checked first, then lost, then success. All
        // three send the purchase and invoice fields, and they differ only in which reason is
        // filled and which is blanked; if no section is visible, none of these fields is set.
        if (ll_waiting.getVisibility() == LinearLayout.VISIBLE) {
            request.setWaitingReason(edt_lead_waiting.getText().toString().trim());
            request.setLostReason("");
            request.setProductPurchased(acTv_product_purchased.getText().toString().trim());
            request.setProductQuantity(edt_product_qty.getText().toString().trim());
            request.setGstin(edt_gstin.getText().toString().trim());
            request.setInvoiceNo(edt_invoice_no.getText().toString().trim());
            request.setInvoiceDate(edt_invoice_date.getText().toString().trim());
            request.setInvoiceAmount(edt_invoice_amount.getText().toString().trim());
        } else if (ll_lost.getVisibility() == LinearLayout.VISIBLE) {
            request.setWaitingReason("");
            request.setLostReason(edt_lead_lost.getText().toString().trim());
            request.setProductPurchased(acTv_product_purchased.getText().toString().trim());
            request.setProductQuantity(edt_product_qty.getText().toString().trim());
            request.setGstin(edt_gstin.getText().toString().trim());
            request.setInvoiceNo(edt_invoice_no.getText().toString().trim());
            request.setInvoiceDate(edt_invoice_date.getText().toString().trim());
            request.setInvoiceAmount(edt_invoice_amount.getText().toString().trim());
        } else if (ll_success.getVisibility() == LinearLayout.VISIBLE) {
            request.setLostReason("");
            request.setWaitingReason("");
            request.setProductPurchased(acTv_product_purchased.getText().toString().trim());
            request.setProductQuantity(edt_product_qty.getText().toString().trim());
            request.setGstin(edt_gstin.getText().toString().trim());
            request.setInvoiceNo(edt_invoice_no.getText().toString().trim());
            request.setInvoiceDate(edt_invoice_date.getText().toString().trim());
            request.setInvoiceAmount(edt_invoice_amount.getText().toString().trim());
        }
        return request;
    }

    @Override
    public boolean validateForm() {
        // Checks run in a fixed order and stop at the first failure, which is shown on the field
        // or as a message. A typed LMS id must have been verified by a successful fetch, since
        // lead_verify turns false on every edit of the id.
        if (!TextUtils.isEmpty(et_lead_id.getText().toString()) && !lead_verify) {
            UtilityFunctions.showFieldError(activity, et_lead_id, "Please verify LMS id", false);
            return false;
        }
        // Contact name, then mobile, are required, and the mobile must pass the prefixed phone
        // check. After that, the product selection is checked by validateProducts.
        if (TextUtils.isEmpty(et_CONTACTPERSON.getText().toString())) {
            UtilityFunctions.showFieldError(activity, et_CONTACTPERSON, "Please enter contact person name", false);
            return false;
        } else if (TextUtils.isEmpty(et_CONTACTPERSON_MOBILE.getText().toString())) {
            UtilityFunctions.showFieldError(activity, et_CONTACTPERSON_MOBILE, "Please enter contact person mobile number", false);
            return false;

        } else if (!ValidationUtils.isValidPhoneWithPrefix(et_CONTACTPERSON_MOBILE.getText().toString())) {
            UtilityFunctions.showFieldError(activity, et_CONTACTPERSON_MOBILE, "Please enter a valid contact person mobile number", false);
            return false;
        } else if (!validateProducts(productListByName)) {
            return false;
        }
        // A status is required only while its field is visible, and, for existing data, only when
        // the new-lead flag is not "1".
        if (extra_data != null) {
            if (!extra_data.getNewLeadFlag().equalsIgnoreCase("1")) {
                if (sp_lead_status.getVisibility() == View.VISIBLE && TextUtils.isEmpty(sp_lead_status.getText())) {
                    UtilityFunctions.showMessage(getContext(), "Please select lead status");
                    return false;
                }
            }
        } else {
            if (sp_lead_status.getVisibility() == View.VISIBLE && TextUtils.isEmpty(sp_lead_status.getText())) {
                UtilityFunctions.showMessage(getContext(), "Please select lead status");
                return false;
            }
        }
        // The waiting and lost reasons are required only while their section is visible.
        if (ll_waiting.getVisibility() == LinearLayout.VISIBLE && TextUtils.isEmpty(edt_lead_waiting.getText())) {
            UtilityFunctions.showMessage(getContext(), "Please select waiting reason");
            return false;
        }
        if (ll_lost.getVisibility() == LinearLayout.VISIBLE && TextUtils.isEmpty(edt_lead_lost.getText())) {
            UtilityFunctions.showMessage(getContext(), "Please select lost reason");
            return false;
        }
        // For a success status, the invoice number is always required. The date and amount, and
        // the rule against a leading zero, apply only when extra_data is not editable.
        if (ll_success.getVisibility() == LinearLayout.VISIBLE) {

            String invoice_no = edt_invoice_no.getText().toString();
            String invoice_amount = edt_invoice_amount.getText().toString();
            if (!TextUtils.isEmpty(invoice_no)) {
                invoice_no = invoice_no.trim();
            }
            if (!TextUtils.isEmpty(invoice_amount)) {
                invoice_amount = invoice_amount.trim();
            }

            if (TextUtils.isEmpty(invoice_no)) {
                UtilityFunctions.showMessage(getContext(), "Please enter invoice number");
                return false;
            } else if (TextUtils.isEmpty(edt_invoice_date.getText()) && !extra_data.isEditable()) {
                UtilityFunctions.showMessage(getContext(), "Please enter invoice date");
                return false;
            } else if (TextUtils.isEmpty(invoice_amount) && !extra_data.isEditable()) {
                UtilityFunctions.showMessage(getContext(), "Please enter invoice amount");
                return false;
            } else if (invoice_amount.startsWith("0") && !extra_data.isEditable()) {
                UtilityFunctions.showMessage(getContext(), "Amount can not be start with 0, please enter valid amount");
                return false;
            }
        }


        // Both dates are required, and the follow-up and closure pair must pass isDateNotBefore
        // with the follow-up date first. Only then does the base validateFields decide the result.
        if (TextUtils.isEmpty(et_followup_date.getText().toString())) {
            UtilityFunctions.showFieldError(activity, et_followup_date, "Please select follow up date", true);
            return false;
        } else if (TextUtils.isEmpty(et_expected_closure_date.getText().toString())) {
            UtilityFunctions.showFieldError(activity, et_expected_closure_date, "Please select expected closure date", true);
            return false;
        } else if (!ProspectiveBaseFragment.isDateNotBefore(et_followup_date.getText().toString(), et_expected_closure_date.getText().toString())) {
            UtilityFunctions.showMessage(getContext(), "Expected closure date should be greater than follow up date");
            return false;
        } else {
            return validateFields();

        }
    }

    /**
     * In category mode the name input is hidden, so the result comes from pAdapter.validateInputs,
     * and it is false if no adapter was built yet. In name mode, an empty list fails with a
     * message chosen by the checked radio button.
     */
    public boolean validateProducts(ArrayList<InterestedProduct> productListByName) {
        if (ll_input_layout_product.getVisibility() != View.VISIBLE) {
            return pAdapter != null && pAdapter.validateInputs();
        } else if (productListByName.size() < 1) {
            if (rb_by_name.isChecked()) {
                UtilityFunctions.showMessage(activity, getResources().getString(R.string.search_product));
            } else {
                UtilityFunctions.showMessage(activity, getResources().getString(R.string.please_select_interested_product_category));
            }

            return false;
        } else {
            // Every row needs a quantity. The first row without one fails, and its product name is
            // quoted in the message.
            for (int i = 0; i < productListByName.size(); i++) {
                if (TextUtils.isEmpty(productListByName.get(i).getQuantity())) {
                    UtilityFunctions.showMessage(this.activity, getResources().getString(R.string.please_select_product_quantity) + " for \"" + productListByName.get(i).getProductName() + "\"");
                    return false;
                }
            }
        }


        return true;
    }

    /**
     * Views are bound before the product list is set up, because setupProductList and the
     * listeners use fields filled in initCustomerViews.
     */
    @Override
    public void initViews(View view) {
        // The lat-long button is hidden for a new entry. Any exception here is printed and setup
        // continues.
        try {
            if (extra_data == null) {
                btn_view_lat_long.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rv_product_and_quality = (RecyclerView) view.findViewById(R.id.rv_product_and_quality);
        et_appointment_date = (EditText) view.findViewById(R.id.et_appointment_date);
        rl_appointment_date = (View) view.findViewById(R.id.rl_appointment_date);

        scroll = (NonFocusingScrollView) view.findViewById(R.id.scroll);
        radio_product_type = (RadioGroup) view.findViewById(R.id.radio_product_type);
        rb_by_name = (RadioButton) view.findViewById(R.id.rb_by_name);
        rb_by_category = (RadioButton) view.findViewById(R.id.rb_by_category);
        radio_product_type = (RadioGroup) view.findViewById(R.id.radio_product_type);
        // The customer views must be bound before setupProductList, because its adapter and the
        // product listeners refer to fields bound there.
        this.initCustomerViews(view);
        setupProductList(view, rv_product_and_quality);

        if (extra_data != null) {
            // The company name is prefilled only for a row that came from the local database
            // (dbRowId above -1).
            if (dbRowId > -1) UtilityFunctions.setFieldText(et_compnany_name, extra_data.getCompanyName());
        }
    }


    private void initCustomerViews(View v) {
        // The activity is cached here, and every popup, toast and adapter below uses it.
        activity = getActivity();
        /**
         * Lead Status layout
         */

        ll_purifier_company = (LinearLayout) v.findViewById(R.id.ll_purifier_company);

        sp_lead_status = (EditText) v.findViewById(R.id.sp_lead_status);
        ti_lead_status = (TextInputLayout) v.findViewById(R.id.ti_lead_status);
        // Existing data flagged as a new lead ("1") gets the new-lead status array. Everything
        // else, including a blank form, gets the regular array.
        if (extra_data != null) {
            if (!extra_data.getNewLeadFlag().equalsIgnoreCase("1"))
                leadArray = getResources().getStringArray(R.array.lead_status_array);
            else
                leadArray = getResources().getStringArray(R.array.new_lead_status_array);
        } else
            leadArray = getResources().getStringArray(R.array.lead_status_array);

        List<String> dashboard_dropdown_names = new ArrayList<>();
        dashboard_dropdown_names.addAll(Arrays.asList(leadArray));

        final SpinnerRowAdapter dataAdapter = new SpinnerRowAdapter(activity, R.layout.spinner_rows, dashboard_dropdown_names);
        // The status field acts as a picker: a tap opens the status popup under it, and nothing
        // happens if the activity is no longer active.
        sp_lead_status.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!AppUtils.isActivityActive(activity)) {
                    return;
                }
                showLeadStatusPopup(activity, dataAdapter).showAsDropDown(v, 0, 0);
            }
        });
        // With no key listener and no focus, the field cannot be typed into, so its text only
        // comes from the popup or from code. The status field also starts hidden, and
        // applyLeadStatus or refreshViews shows it.
        sp_lead_status.setOnKeyListener(null);
        sp_lead_status.setFocusable(false);
        sp_lead_status.setVisibility(View.GONE);
        ti_lead_status.setVisibility(View.GONE);

        ll_waiting = (LinearLayout) v.findViewById(R.id.ll_waiting);
        edt_lead_waiting = (EditText) v.findViewById(R.id.edt_lead_waiting);

        ll_lost = (LinearLayout) v.findViewById(R.id.ll_lost);
        edt_lead_lost = (EditText) v.findViewById(R.id.edt_lead_lost);
        lost_succes_view = (LinearLayout) v.findViewById(R.id.lost_succes_view);
        ll_success = (LinearLayout) v.findViewById(R.id.ll_success);
        acTv_product_purchased = (AutoCompleteTextView) v.findViewById(R.id.acTv_product_purchased);
        edt_product_qty = (EditText) v.findViewById(R.id.edt_product_qty);
        edt_gstin = (EditText) v.findViewById(R.id.edt_gstin);
        edt_invoice_no = (EditText) v.findViewById(R.id.edt_invoice_no);
        rl_invoice_date = (RelativeLayout) v.findViewById(R.id.rl_invoice_date);
        rl_invoice_cal = (RelativeLayout) v.findViewById(R.id.rl_invoice_cal);
        ti_invoice_date = (TextInputLayout) v.findViewById(R.id.ti_invoice_date);
        edt_invoice_date = (EditText) v.findViewById(R.id.edt_invoice_date);
        edt_invoice_amount = (EditText) v.findViewById(R.id.edt_invoice_amount);

        ti_lms_lead_id = (TextInputLayout) v.findViewById(R.id.ti_lms_lead_id);
        et_lms_lead_id = (EditText) v.findViewById(R.id.et_lms_lead_id);


        // These views route their clicks to onAfterClick, which opens the quantity picker or the
        // invoice date picker.
        edt_product_qty.setOnClickListener(this);
        ti_invoice_date.setOnClickListener(this);
        rl_invoice_date.setOnClickListener(this);
        edt_invoice_date.setOnClickListener(this);
        rl_invoice_cal.setOnClickListener(this);


        // Product purchased, quantity and GSTIN inputs start hidden, and nothing in this class
        // shows them again.
        acTv_product_purchased.setVisibility(View.GONE);
        edt_product_qty.setVisibility(View.GONE);
        edt_gstin.setVisibility(View.GONE);
        List<String> Prodlostreasonnmaelist = new ArrayList<String>();
        List<String> waitingarraylist = new ArrayList<String>();
        // Lost reasons come from the cached product names and waiting reasons from the cached
        // other names. If either cache is null or empty, its popup gets an empty list.
        if (DashboardListCache.getProductNames(activity) != null && DashboardListCache.getProductNames(activity).length > 0) {
            Prodlostreasonnmaelist = (java.util.Arrays.asList(DashboardListCache.getProductNames(activity)));
        }
        if (DashboardListCache.getOtherNames(activity) != null && DashboardListCache.getOtherNames(activity).length > 0) {
            waitingarraylist = (java.util.Arrays.asList(DashboardListCache.getOtherNames(activity)));
        }


        final SpinnerRowAdapter Prodlostreason = new SpinnerRowAdapter(activity, R.layout.spinner_rows, Prodlostreasonnmaelist);
        final SpinnerRowAdapter waitingadapter = new SpinnerRowAdapter(activity, R.layout.spinner_rows, waitingarraylist);

        edt_lead_lost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AppUtils.isActivityActive(activity)) {
                    return;
                }
                showLostReasonPopup(activity, Prodlostreason).showAsDropDown(v, 0, 0);
            }
        });
        // As with the status field, the reason fields accept no keys and no focus, so only their
        // popups set them.
        edt_lead_lost.setOnKeyListener(null);
        edt_lead_lost.setFocusable(false);

        edt_lead_waiting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!AppUtils.isActivityActive(activity)) {
                    return;
                }
                showWaitingReasonPopup(activity, waitingadapter).showAsDropDown(v, 0, 0);
            }
        });
        edt_lead_waiting.setOnKeyListener(null);
        edt_lead_waiting.setFocusable(false);


        txt_product_deals_in = (TextView) v.findViewById(R.id.txt_product_deals_in);
        ll_input_layout_product = (RelativeLayout) v.findViewById(R.id.ll_input_layout_product);
        rl_img_drop_down_icon = v.findViewById(R.id.rl_img_drop_down_icon);
        et_lead_id = (EditText) v.findViewById(R.id.et_lead_id);
        et_CONTACTPERSON_MOBILE = (EditText) v.findViewById(R.id.et_contactperson_mobile_customer);
        btn_call_contact_customer = (RelativeLayout) v.findViewById(R.id.btn_call_contact_customer);
        et_CONTACTPERSON = (EditText) v.findViewById(R.id.et_contactperson_customer);
        rl_btn_add.setOnClickListener(this);
        et_appointment_date.setEnabled(false);
        rl_btn_add.setOnClickListener(this);
        btn_call_contact_customer.setOnClickListener(this);
        btn_getlmsLeaddata = (Button) v.findViewById(R.id.btn_getlmsLeaddata);
        btn_getlmsLeaddata.setOnClickListener(this);
        autoCompleteTextView = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteTextView);
        autoCompleteTextView.setThreshold(0);
        // When the search text is cleared, the add button is hidden and the dropdown icon shown
        // again.
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(autoCompleteTextView.getText())) {
                    rl_btn_add.setVisibility(View.GONE);
                    rl_img_drop_down_icon.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The stored user's products feed both search adapters. They are copied into a new list so
        // the adapters get their own ArrayList.
        List<ProductLNew> products = UserPreference.getInstance(activity).getUserData().getProducts();
        ArrayList<ProductLNew> arrayProductList = new ArrayList<ProductLNew>(products);
        // Editing the LMS id resets the verification only for a blank form, because existing data
        // locks the id in refreshViews.
        if (extra_data == null) {
            watchLeadIdInput(et_lead_id);
        }

        setupProductAutoComplete(arrayProductList);
        // Setup starts in name mode, and the search input is forced visible afterwards even when
        // setProductSectionVisibility hid it for non-editable data.
        setProductSectionVisibility(View.GONE);
        ll_input_layout_product.setVisibility(View.VISIBLE);

        // Switching to category mode builds the checkbox grid and shows it. Switching to name mode
        // rebuilds the name list, which clears productListByName, and hides the category section.
        radio_product_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (radio_product_type.getCheckedRadioButtonId()) {
                    case R.id.rb_by_category:
                        populateProductCheckboxes(ll_purifier_company);
                        setProductSectionVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_by_name:
                        setupProductList(v, rv_product_and_quality);
                        setProductSectionVisibility(View.GONE);
                        break;
                }
            }
        });
        // Every touch on the product-purchased field clears it and opens its dropdown. Returning
        // false lets the field handle the touch as usual as well.
        acTv_product_purchased.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                acTv_product_purchased.setText("");
                acTv_product_purchased.showDropDown();
                return false;
            }
        });

    }

    /**
     * VISIBLE shows the category controls and hides the name search. Any other value clears the
     * search text and shows the name search, unless extra_data exists and is not editable, in
     * which case the search stays hidden.
     */
    private void setProductSectionVisibility(int show) {
        ll_purifier_company.setVisibility(show);
        txt_product_deals_in.setVisibility(show);
        rl_btn_add.setVisibility(show);
        if (show == View.VISIBLE) {
            ll_input_layout_product.setVisibility(View.GONE);
        } else {
            autoCompleteTextView.setText("");
            if (extra_data != null)
                if (!extra_data.isEditable()) {
                    ll_input_layout_product.setVisibility(View.GONE);
                } else {
                    ll_input_layout_product.setVisibility(View.VISIBLE);
                }
            else {
                ll_input_layout_product.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The picker starts at the field's current value when that is a valid number, otherwise at
     * "0". Confirming writes the number into the field and closes the dialog, while cancel and
     * dismiss change nothing.
     */
    private void showNumberPicker(EditText et_number, String title) {

        String selectedNumber = "0";
        if (AppUtils.isValidNumber(et_number.getText().toString()))
            selectedNumber = et_number.getText().toString();
        NumberPickerHelper.show(this.activity,
                title,
                selectedNumber,
                0,
                101,
                28,
                4,
                new PickerCallback() {
                    @Override
                    public void onConfirm(NumberPickerDialog dialog, String selectedNumber) {
                        et_number.setText(selectedNumber);

                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                }
        );
    }

    /**
     * Removes the row at position, which must be a valid index into productListByName. The scroll
     * offset is saved before the change and restored after it, so the list update does not move
     * the surrounding scroll view.
     */
    public void removeProductAt(int position) {
        int scrollYPosition = scroll.getScrollY();
        InterestedProduct removeProduct = productListByName.get(position);
        autoCompleteAdapter.notifyDataSetChanged();

        productListByName.remove(position);
        categoryAdapter.notifyDataSetChanged();
        scroll.setScrollY(scrollYPosition);

        String product_name = removeProduct.getProductName();
        String product_code = removeProduct.getProductCode();

        autoCompleteAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds category mode from scratch. The grid is emptied, productsList is cleared, and a new
     * ExpectedSaleAdapter over that list replaces the name adapter on the same RecyclerView, so
     * the recycler now shows category rows.
     */
    protected void populateProductCheckboxes(LinearLayout purifierCompanyCheckBox) {

        purifierCompanyCheckBox.removeAllViews();
        productsList.clear();
        pAdapter = new ExpectedSaleAdapter(activity, productsList, "PROS0005");
        pAdapter.setInterestedMode(true);
        // Category rows are read-only only when existing data is not editable. A blank form or
        // editable data gives editable rows.
        if ((extra_data != null && !extra_data.isEditable())) {
            pAdapter.setEditable(false);
        } else {
            pAdapter.setEditable(true);
        }
        LinearLayoutManager mLayout = new LinearLayoutManager(activity);
        rv_product_and_quality.setLayoutManager(mLayout);
        rv_product_and_quality.setAdapter(pAdapter);
        rv_product_and_quality.setNestedScrollingEnabled(false);


        // Checkboxes are laid out six to a row
        int linearLayoutIndex = response.getProductList().size() / 6;
        // One row more than size/6 is allocated. For 13 products, 13/6 = 2 gives 3 rows holding 6,
        // 6 and 1. For exactly 12, the third row stays unused; for none, a single empty row is
        // still attached.
        LinearLayout[] lNewLl = new LinearLayout[linearLayoutIndex + 1];
        for (int i = 0; i < linearLayoutIndex + 1; i++) {
            lNewLl[i] = new LinearLayout(activity);
            lNewLl[i].setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lNewLl[i].setWeightSum(6.0F);
            lNewLl[i].setLayoutParams(params);

        }

        int linearLayoutPostion = 0;
        // Each checkbox's id is its product index j, which lets the restore loop below find it
        // again by id. Each one takes an equal share of its row's six-unit weight.
        for (int j = 0; j < response.getProductList().size(); j++) {
            CheckBox cb = new CheckBox(activity);
            cb.setId(j);
            cb.setTextSize(10f);
            cb.setText(response.getProductList().get(j).getName());
            cb.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            try {
                // When the current row already has six boxes (and this is not the first box), that
                // row is attached to the grid and filling moves to the next one. For example, at j
                // = 6 row 0 is attached and box 6 starts row 1.
                if (lNewLl[linearLayoutPostion].getChildCount() % 6 == 0 && j != 0) {
                    purifierCompanyCheckBox.addView(lNewLl[linearLayoutPostion]);
                    linearLayoutPostion++;
                }
                lNewLl[linearLayoutPostion].addView(cb);
                cb.setOnClickListener(checkClickLisner);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        // The last partly filled row is attached here, because the loop attaches a row only when
        // the next row begins.
        purifierCompanyCheckBox.addView(lNewLl[linearLayoutPostion]);


        // Restores the saved selection. For each product and each saved interested product with a
        // matching category id, the product's checkbox is checked and a row with the saved
        // quantity and quoted price is added to the category adapter.
        for (int j = 0; j < response.getProductList().size(); j++) {

            if (extra_data != null) {

                for (InterestedProduct product : extra_data.getInterestedProducts()) {
                    String interestProductName = "";
                    String InterestProductId = "";
                    String quantity = "";
                    String quotedPrice = "";
                    // Saved entries without a category id belong to name mode and are skipped
                    // here.
                    if (AppUtils.isEmptyString(product.getCategoryId())) {
                        continue;
                    }

                    if (product.getCategoryId().equalsIgnoreCase(response.getProductList().get(j).getCategoryId())) {
                        Object view = purifierCompanyCheckBox.findViewById(j);
                        ((CheckBox) view).setChecked(true);
                        quantity = product.getCategoryQuantity();
                        quotedPrice = product.getQuotedPrice();
                        interestProductName = response.getProductList().get(j).getProductName();
                        InterestProductId = response.getProductList().get(j).getProductId();

                        ProductsModel productsModel = new ProductsModel(getContext(), response.getProductList().get(j).getCode(), j, interestProductName, InterestProductId, "", "", "", response.getProductList().get(j).getName(), response.getProductList().get(j).getCategoryId());
                        productsModel.setQuantity(quantity);
                        productsModel.setQuotedPrice(quotedPrice);
                        productsList.add(productsModel);
                        pAdapter.notifyDataSetChanged();
                    }
                }
            }

        }


    }

    /**
     * Configures the shared popup as a white list, 90 percent of the screen wide and as tall as
     * the list's items plus 20. Elevation is set only above LOLLIPOP. Picking an item writes it
     * into the lost-reason field and closes the popup.
     */
    private PopupWindow showLostReasonPopup(final Activity context, final SpinnerRowAdapter dataAdapter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popuplayout = inflater.inflate(R.layout.popup, null);
        Display display = context.getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        final ListView list = (ListView) popuplayout.findViewById(R.id.popuplist);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        popupWindow.setFocusable(true);
        int width = (int) ScreenUtils.percentOfScreenWidth(context, 90.0F);
        list.setAdapter(dataAdapter);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19.0f);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }
        int count = dataAdapter.getItems().size();
        int height1 = UtilityFunctions.getListViewHeight(list, count);
        int totalheight = height1 + 20;
        popupWindow.setHeight(totalheight);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String propotedSales = ((String) dataAdapter.getItem(position)).toString();

                edt_lead_lost.setText(propotedSales);
                popupWindow.dismiss();

            }
        });
        popupWindow.setContentView(popuplayout);
        return popupWindow;
    }

    /**
     * Same popup setup as the lost-reason picker, but a pick is written into the waiting-reason
     * field.
     */
    private PopupWindow showWaitingReasonPopup(final Activity context, final SpinnerRowAdapter dataAdapter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popuplayout = inflater.inflate(R.layout.popup, null);
        Display display = context.getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        final ListView list = (ListView) popuplayout.findViewById(R.id.popuplist);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        popupWindow.setFocusable(true);
        int width = (int) ScreenUtils.percentOfScreenWidth(context, 90.0F);
        list.setAdapter(dataAdapter);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19.0f);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }
        int count = dataAdapter.getItems().size();
        int height1 = UtilityFunctions.getListViewHeight(list, count);
        int totalheight = height1 + 20;
        popupWindow.setHeight(totalheight);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String propotedSales = ((String) dataAdapter.getItem(position)).toString();

                edt_lead_waiting.setText(propotedSales);
                popupWindow.dismiss();

            }
        });
        popupWindow.setContentView(popuplayout);
        return popupWindow;
    }

    /**
     * Same popup setup, used for the lead status. Besides writing the pick, it chooses which
     * status section is shown, and that choice later decides the checks in validateForm and the
     * fields sent by buildRequest.
     */
    private PopupWindow showLeadStatusPopup(Activity context, final SpinnerRowAdapter dataAdapter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popuplayout = inflater.inflate(R.layout.popup, null);
        Display display = context.getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        final ListView list = (ListView) popuplayout.findViewById(R.id.popuplist);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        popupWindow.setFocusable(true);
        int width = (int) ScreenUtils.percentOfScreenWidth(context, 90.0F);
        list.setAdapter(dataAdapter);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19.0f);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }
        int count = dataAdapter.getItems().size();
        int height1 = UtilityFunctions.getListViewHeight(list, count);
        int totalheight = height1 + 20;
        popupWindow.setHeight(totalheight);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sp_lead_status.setText((CharSequence) dataAdapter.getItem(position));
                popupWindow.dismiss();
                // The match is case-insensitive, for example "Lost" shows the lost section. Any
                // status other than waiting, lost or success hides all three sections and their
                // container.
                if (((String) dataAdapter.getItem(position)).equalsIgnoreCase("waiting")) {
                    lost_succes_view.setVisibility(View.VISIBLE);
                    ll_waiting.setVisibility(View.VISIBLE);
                    ll_lost.setVisibility(View.GONE);
                    ll_success.setVisibility(View.GONE);
                } else if (((String) dataAdapter.getItem(position)).equalsIgnoreCase("lost")) {
                    lost_succes_view.setVisibility(View.VISIBLE);
                    ll_waiting.setVisibility(View.GONE);
                    ll_lost.setVisibility(View.VISIBLE);
                    ll_success.setVisibility(View.GONE);
                } else if (((String) dataAdapter.getItem(position)).equalsIgnoreCase("success")) {
                    lost_succes_view.setVisibility(View.VISIBLE);
                    ll_waiting.setVisibility(View.GONE);
                    ll_lost.setVisibility(View.GONE);
                    ll_success.setVisibility(View.VISIBLE);
                } else {
                    lost_succes_view.setVisibility(View.GONE);
                    ll_waiting.setVisibility(View.GONE);
                    ll_lost.setVisibility(View.GONE);
                    ll_success.setVisibility(View.GONE);
                }
            }
        });

        popupWindow.setContentView(popuplayout);
        return popupWindow;
    }

    /**
     * Copies extra_data into the form. Any exception is printed and stops the rest of the fill.
     */
    public void populateFormFromExtraData() {
        try {
            if (extra_data != null) {
                if (TextUtils.isEmpty(extra_data.getContactDetails().getAppointmentDate())) {
                    rl_appointment_date.setVisibility(View.GONE);
                } else {
                    // The stored appointment date is converted from yyyy/MM/dd to dd/MM/yyyy for
                    // display. The field text is set even though its row stays hidden.
                    String dateInput = UtilityFunctions.reformatDate("yyyy/MM/dd", "dd/MM/yyyy", extra_data.getContactDetails().getAppointmentDate());
                    rl_appointment_date.setVisibility(View.GONE);
                    et_appointment_date.setText(dateInput);
                }
                setTextOrEmpty(extra_data.getContactDetails().getContactPersonName(), et_CONTACTPERSON);
                setTextOrEmpty(extra_data.getCompanyName(), et_compnany_name);
                setTextOrEmpty(extra_data.getContactDetails().getContactPersonMobile(), et_CONTACTPERSON_MOBILE);
                setTextOrEmpty(extra_data.getLeadId(), et_lead_id);

                // The LMS id row is shown, filled and disabled only when the data carries an id.
                if (TextUtils.isEmpty(extra_data.getLmsLeadId())) {
                    ti_lms_lead_id.setVisibility(View.GONE);
                } else {
                    ti_lms_lead_id.setVisibility(View.VISIBLE);
                    setTextOrEmpty(extra_data.getLmsLeadId(), et_lms_lead_id);
                    ti_lms_lead_id.setEnabled(false);
                }

                // Clearing and then re-checking fires the radio listener, which rebuilds either
                // the name list or the checkbox grid. setRadioVisibility receives the button of
                // the other mode. A selection type matching neither constant leaves both buttons
                // unchecked.
                radio_product_type.clearCheck();
                if (extra_data.getProductSelectionType().trim().equalsIgnoreCase(Constant.ByProduct)) {
                    setRadioVisibility(rb_by_category);
                    rb_by_name.setChecked(true);
                } else if (extra_data.getProductSelectionType().trim().equalsIgnoreCase(Constant.ByCategory)) {
                    setRadioVisibility(rb_by_name);
                    rb_by_category.setChecked(true);
                }
                radio_product_type.setEnabled(extra_data.isEditable());
                // Runs last, after the product mode has been restored.
                applyLeadStatus(extra_data.getLeadStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds name mode, clearing the shared list in place and binding a fresh adapter that uses
     * the remove listener. Saved products are copied back only when the data's selection type is
     * by product.
     */
    public void setupProductList(View root, RecyclerView rv_product_and_quality) {
        productListByName.clear();

        LinearLayoutManager mLayout = new LinearLayoutManager(getActivity());

        categoryAdapter = new InterestedProductAdapter(getActivity(), productListByName, listener);
        if (extra_data != null) {
            categoryAdapter.setEditable(extra_data.isEditable());
        }

        rv_product_and_quality.setLayoutManager(mLayout);
        rv_product_and_quality.setNestedScrollingEnabled(false);
        rv_product_and_quality.setAdapter(categoryAdapter);
        if (extra_data != null && extra_data.getProductSelectionType().trim().equalsIgnoreCase(Constant.ByProduct)) {
            productListByName.addAll(extra_data.getInterestedProducts());
        }
    }

    /**
     * When verified, contact name and mobile are locked and the button is disabled with the given
     * background colour. Otherwise they are unlocked and the button gets the blue selector, so the
     * rbckground argument only takes effect in the verified case.
     */
    public void setVerifyButtonState(boolean verified, String buttonText, ColorStateList textColor, int rbckground) {
        EditText[] edittxt = {et_CONTACTPERSON, et_CONTACTPERSON_MOBILE};
        btn_getlmsLeaddata.setText(buttonText);
        btn_getlmsLeaddata.setTextColor(textColor);
        if (verified) {
            UtilityFunctions.setEditTextsEnabled(edittxt, false);
            btn_getlmsLeaddata.setEnabled(false);
            btn_getlmsLeaddata.setBackgroundColor(rbckground);
        } else {
            UtilityFunctions.setEditTextsEnabled(edittxt, true);
            btn_getlmsLeaddata.setEnabled(true);
            btn_getlmsLeaddata.setBackgroundResource(R.drawable.button_selector_blue);
        }
    }

    /**
     * True after a successful LMS fetch or once refreshViews runs for existing data. Any edit to
     * the LMS id resets it to false, and validateForm then refuses a non-empty id.
     */
    boolean lead_verify = false;

    /**
     * Every change to the id, even one character, wipes the fetched contact name, mobile and
     * appointment date and re-enables the fetch button, so stale details never stay paired with a
     * different id.
     */
    public void watchLeadIdInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_CONTACTPERSON_MOBILE.setText("");
                et_CONTACTPERSON.setText("");
                et_CONTACTPERSON_MOBILE.setEnabled(true);
                setVerifyButtonState(false, "Fetch Details", getResources().getColorStateList(R.color.white), R.drawable.button_selector_blue);
                lead_verify = false;
                et_appointment_date.setText("");
                et_appointment_date.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    void setupAutoCompleteAdapter(ArrayList<ProductLNew> arrayProductList) {
        autoCompleteAdapter = null;
        // Picking a product in the search dropdown adds it straight away: the pick is stored, the
        // keyboard and dropdown close, and addSelectedProduct runs, so no press of the add button
        // is needed.
        autoCompleteAdapter = new ProductSearchAdapter(getContext(), R.layout.item_autocomplete, arrayProductList, (product, position) -> {
            selectedProduct = product;
            UtilityFunctions.hideKeyboard(getActivity());
            autoCompleteTextView.dismissDropDown();
            addSelectedProduct(selectedProduct);
            rl_btn_add.setVisibility(View.GONE);
            rl_img_drop_down_icon.setVisibility(View.VISIBLE);
        });
        autoCompleteTextView.setAdapter(autoCompleteAdapter);
    }

    private void setupProductAutoComplete(ArrayList<ProductLNew> arrayProductList) {
        setupAutoCompleteAdapter(arrayProductList);
        Drawable image = activity.getResources().getDrawable(R.drawable.ic_close_black);
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());

        // A tap while the dropdown is closed rebuilds the adapter from the stored user products,
        // so a filter left by earlier typing is dropped before the full list is shown.
        autoCompleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!autoCompleteTextView.isPopupShowing()) {
                    List<ProductLNew> products = UserPreference.getInstance(activity).getUserData().getProducts();
                    ArrayList<ProductLNew> arrayProductList = new ArrayList<ProductLNew>(products);
                    setupAutoCompleteAdapter(arrayProductList);
                    autoCompleteTextView.showDropDown();
                }
            }
        });
        // Gaining focus clears the text and opens the dropdown, but only while the activity is
        // active and the view's window is visible.
        autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if (!AppUtils.isActivityActive(activity)) {
                    return;
                }
                if (view != null && view.getWindowVisibility() == View.VISIBLE) {
                    if (isFocused) {
                        autoCompleteTextView.setText("");
                        autoCompleteTextView.showDropDown();
                    }
                }
            }
        });

        // The product-purchased field gets its own adapter over the same products. A pick only
        // sets the name, and passing false to setText keeps the new text from re-filtering the
        // dropdown.
        ProductSearchAdapter adapter = new ProductSearchAdapter(getContext(),
                R.layout.item_autocomplete, arrayProductList, (product, position) -> {
            UtilityFunctions.hideKeyboard(getActivity());
            acTv_product_purchased.setText(product.getProductName(), false);
            acTv_product_purchased.dismissDropDown();
        });
        acTv_product_purchased.setAdapter(adapter);
    }

    /**
     * A null or empty value clears the field, so text left over from an earlier state is not kept.
     */
    private void setTextOrEmpty(String text, EditText editText) {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setText("");
        }
    }

    /**
     * First shows the status field only if the status is one of leadArray's entries, compared
     * without case.
     */
    private void applyLeadStatus(String leadStatus) {
        if (!TextUtils.isEmpty(leadStatus) && leadArray != null) {
            sp_lead_status.setVisibility(View.GONE);
            ti_lead_status.setVisibility(View.GONE);
            for (int i = 0; i < leadArray.length; i++) {
                if (!TextUtils.isEmpty(leadArray[i]) && leadArray[i].equalsIgnoreCase(leadStatus)) {
                    sp_lead_status.setText(leadStatus);
                    sp_lead_status.setVisibility(View.VISIBLE);
                    ti_lead_status.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // Existing data always shows the field. With no extra_data, as after an LMS fetch, the
        // field is hidden again here whatever the loop did, so validateForm skips the status check
        // and buildRequest sends an empty status.
        if (extra_data != null) {
            sp_lead_status.setVisibility(View.VISIBLE);
            ti_lead_status.setVisibility(View.VISIBLE);
            // A final status (lost, success or waiting) locks the field, opens the matching
            // section and fills its inputs read-only from extra_data. The match uses the field's
            // text, which is the status written by the loop above.
            if (!TextUtils.isEmpty(leadStatus) && (leadStatus.equalsIgnoreCase(getString(R.string.status_lost)) || leadStatus.equalsIgnoreCase(getString(R.string.status_success)) || leadStatus.equalsIgnoreCase(getString(R.string.waiting_status)))) {
                sp_lead_status.setEnabled(false);
                if (sp_lead_status.getText().toString().trim().equalsIgnoreCase(getString(R.string.status_lost))) {
                    ll_waiting.setVisibility(View.GONE);
                    ll_lost.setVisibility(View.VISIBLE);
                    ll_success.setVisibility(View.GONE);
                } else if (sp_lead_status.getText().toString().trim().equalsIgnoreCase(getString(R.string.status_success))) {
                    ll_waiting.setVisibility(View.GONE);
                    ll_lost.setVisibility(View.GONE);
                    ll_success.setVisibility(View.VISIBLE);
                } else if (sp_lead_status.getText().toString().trim().equalsIgnoreCase(getString(R.string.waiting_status))) {
                    ll_waiting.setVisibility(View.VISIBLE);
                    ll_lost.setVisibility(View.GONE);
                    ll_success.setVisibility(View.GONE);
                } else {
                    ll_waiting.setVisibility(View.GONE);
                    ll_lost.setVisibility(View.GONE);
                    ll_success.setVisibility(View.GONE);
                }
                if (ll_waiting.getVisibility() == LinearLayout.VISIBLE) {
                    setFieldText(edt_lead_waiting, extra_data.getWaitingReason(), false);
                } else if (ll_lost.getVisibility() == LinearLayout.VISIBLE) {
                    setFieldText(edt_lead_lost, extra_data.getLostReason(), false);
                } else if (ll_success.getVisibility() == LinearLayout.VISIBLE) {
                    setFieldText(acTv_product_purchased, extra_data.getProductPurchased(), false);
                    setFieldText(edt_product_qty, extra_data.getProductQuantity(), false);
                    setFieldText(edt_gstin, extra_data.getGstin(), false);
                    setFieldText(edt_invoice_no, extra_data.getInvoiceNo(), false);
                    setFieldText(edt_invoice_date, extra_data.getInvoiceDate(), false);
                    setFieldText(edt_invoice_amount, extra_data.getInvoiceAmount(), false);
                    rl_invoice_date.setEnabled(false);
                    edt_invoice_date.setEnabled(false);
                    ti_invoice_date.setEnabled(false);
                    rl_invoice_cal.setEnabled(false);
                }

            } else if (leadStatus.equalsIgnoreCase(getString(R.string.status_allocated))) {
                // Allocated and assigned statuses stay changeable only when the data is editable,
                // and all reason sections are hidden.
                sp_lead_status.setEnabled(extra_data.isEditable());
                sp_lead_status.setText(leadStatus);
                ll_waiting.setVisibility(View.GONE);
                ll_lost.setVisibility(View.GONE);
                ll_success.setVisibility(View.GONE);
            } else if (leadStatus.equalsIgnoreCase(getString(R.string.status_assigned))) {
                sp_lead_status.setEnabled(extra_data.isEditable());
                sp_lead_status.setText(leadStatus);
                ll_waiting.setVisibility(View.GONE);
                ll_lost.setVisibility(View.GONE);
                ll_success.setVisibility(View.GONE);
            }

        } else {
            sp_lead_status.setVisibility(View.GONE);
            ti_lead_status.setVisibility(View.GONE);
        }
        // For editable data flagged as a new lead, the status is always written and locked,
        // overriding the branches above.
        if (extra_data != null && extra_data.isEditable() && extra_data.getNewLeadFlag().equalsIgnoreCase("1")) {
            sp_lead_status.setText(leadStatus);
            sp_lead_status.setEnabled(false);
        }

    }

    /**
     * Callers in this class pass false, so the restored status details are shown read-only.
     */
    public void setFieldText(TextView editText, String rawValue, boolean editable) {

        editText.setText(rawValue);
        editText.setEnabled(editable);
    }

    @Override
    public void refreshViews() {
        configureLeadStatusViews();
    }

    /**
     * Runs when the form shows existing data, and it reads extra_data without a null check. It
     * marks the lead as verified, because the id comes with the data and cannot be re-fetched.
     */
    private void configureLeadStatusViews() {
        lead_verify = true;
        // When the saved status differs from leadArray's first entry, that entry is removed from
        // the choices. For example, with choices [A, B, C] and status B, the popup offers B and C.
        if (!TextUtils.isEmpty(extra_data.getLeadStatus()) && !extra_data.getLeadStatus().equalsIgnoreCase(leadArray[0])) {
            final ArrayList<String> resultArray = new ArrayList<String>(Arrays.asList(leadArray));
            resultArray.remove(0);
            final SpinnerRowAdapter dataAdapter = new SpinnerRowAdapter(activity, R.layout.spinner_rows, resultArray);
            sp_lead_status.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!AppUtils.isActivityActive(activity)) {
                        return;
                    }
                    showLeadStatusPopup(activity, dataAdapter).showAsDropDown(v, 0, 0);
                }
            });

        }


        // These inputs are enabled together for editable data and disabled together otherwise.
        EditText[] editTextviews = {et_appointment_date, sp_lead_status, edt_gstin, edt_invoice_no, edt_invoice_date, edt_invoice_amount};
        rl_appointment_date.setVisibility(View.GONE);
        sp_lead_status.setVisibility(View.VISIBLE);
        ti_lead_status.setVisibility(View.VISIBLE);
        // Contact name and LMS id are always locked for existing data, and the fetch button is
        // removed.
        disableLeadInputs();
        // Editable data shows the done control, the product search, the company name and the
        // visiting card button. Read-only data hides the search, shows the call button, and hides
        // an empty company name or disables a filled one.
        if (extra_data.isEditable()) {
            v_done.setVisibility(View.VISIBLE);
            btn_call_contact_customer.setVisibility(View.GONE);
            ll_input_layout_product.setVisibility(View.VISIBLE);
            UtilityFunctions.setEditTextsEnabled(editTextviews, true);
            ti_company_name.setVisibility(View.VISIBLE);
            ti_company_name.setEnabled(true);
            btn_visiting_card.setVisibility(View.VISIBLE);
        } else {
            ll_input_layout_product.setVisibility(View.GONE);
            v_done.setVisibility(View.GONE);
            btn_call_contact_customer.setVisibility(View.VISIBLE);
            UtilityFunctions.setEditTextsEnabled(editTextviews, false);
            if (TextUtils.isEmpty(extra_data.getCompanyName()))
                ti_company_name.setVisibility(View.GONE);
            else
                ti_company_name.setEnabled(false);
        }
        rb_by_name.setVisibility(View.VISIBLE);
        rb_by_category.setVisibility(View.VISIBLE);
        // Filling runs after the enable and disable passes, so populateFormFromExtraData and
        // applyLeadStatus have the last word on the status field's state.
        populateFormFromExtraData();

        // Runs after the fill, because the radio check inside it can rebuild the checkbox grid,
        // and the new boxes must then follow the editable flag.
        if (extra_data.isEditable()) {
            UtilityFunctions.setViewEnabledRecursive(ll_purifier_company, true);
        } else {
            UtilityFunctions.setViewEnabledRecursive(ll_purifier_company, false);

        }
    }

    private void disableLeadInputs() {
        et_CONTACTPERSON.setEnabled(false);
        et_lead_id.setEnabled(false);
        btn_getlmsLeaddata.setVisibility(View.GONE);
    }

    /**
     * Sends the LMS id with authentication for the LMS endpoint as JSON through
     * RequestHelper.requestOnce, and fills the form from the reply.
     */
    private void fetchLmsLeadData(String leadId) {


        RequestLMsCrmData data = new RequestLMsCrmData();
        data.setAuthentication(AppUtils.getAuthentication(getActivity(), ApiEndpoints.getLMSCRMData));
        data.setLMSid(leadId);
        String requestString = AppUtils.getGson().toJson(data, new TypeToken<RequestLMsCrmData>() {
        }.getType());
        AppLogger.debug("request:", requestString);
        RequestHelper.requestOnce(this.getActivity(), requestString, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String jsonString, androidx.appcompat.app.AlertDialog dialog) {
                AppLogger.debug("Response:", jsonString);
                Gson mapper = new Gson();
                GetLMSCRMRespoance getLMSCRMRespoance = mapper
                        .fromJson(jsonString, new TypeToken<GetLMSCRMRespoance>() {
                        }.getType());

                // The reply's status code is checked first. A loader still showing is hidden
                // before the fields are touched.
                if (AppUtils.isValidResponse(getLMSCRMRespoance.getStatus().getCode(), activity)) {

                    if (AppUtils.isLoaderShowing(activity)) {
                        AppUtils.hideLoader(activity);
                    }
                    // Code "1" fills and locks the contact fields, marks the id as verified,
                    // applies the returned status and shows the appointment date.
                    if (getLMSCRMRespoance.getStatus().getCode().equalsIgnoreCase("1")) {
                        et_CONTACTPERSON.setText(getLMSCRMRespoance.getContactPersonName());
                        et_CONTACTPERSON_MOBILE.setText(getLMSCRMRespoance.getContactPersonMobile());

                        setVerifyButtonState(true, "Details Verified", getResources().getColorStateList(R.color.colorPrimary), Color.WHITE);
                        lead_verify = true;
                        applyLeadStatus(getLMSCRMRespoance.getLeadStatus());
                        et_appointment_date.setText(getLMSCRMRespoance.getAppointmentDate());
                        et_appointment_date.setVisibility(View.VISIBLE);
                    } else if (getLMSCRMRespoance.getStatus().getCode().equalsIgnoreCase("0")) {
                        UtilityFunctions.showMessage(getContext(), getLMSCRMRespoance.getStatus().getMessage());
                        et_appointment_date.setText("");
                        rl_appointment_date.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String e) {
            }
        });
    }
}
