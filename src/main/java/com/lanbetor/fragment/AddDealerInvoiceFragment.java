/*
 * Builds a dealer invoice and sends it to the server, with a header that shows the dealer's
 * details. The user picks a distributor from a popup list, enters an invoice number and date, adds
 * product rows (each with a product autocomplete and a quantity picker), captures an invoice photo
 * that is uploaded at once, then submits. Product rows in productListLayout and entries in
 * customerProducts are kept as parallel lists, linked by each row's integer tag. invoiceImageUrl
 * is written by the upload callback and required by the submit checks. distributorMap turns the
 * label shown in the distributor field back into a distributor code. The fragment must be created
 * through newInstance, because initView reads the dealer from the arguments before anything else
 * uses it.
 */
package com.lanbetor.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.ArrayStringAdapter;
import com.meldeto.ProductSearchAdapter;
import com.base.FragmentBaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbetor.adapters.RetailerSalesViewAdapter;
import com.lanbetor.models.Invoice;
import com.lanbetor.models.RetailerSalesModel;
import com.solvelix.rise.R;
import com.lms.createorder.CreateOrderActivity;
import com.model.CustomerProduct;
import com.model.Dealer;
import com.model.DistributorBase;
import com.model.DropDownService_data;
import com.model.ProductL;
import com.model.ProductLNew;
import com.model.ProductsDealingIn;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.DatePickerCustomDialog;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.ScreenUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;
import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;

import com.velvilin.core.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The distributor field, the date field and the submit button all send their clicks to onClick
 * below; every other view has its own listener.
 */
public class AddDealerInvoiceFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    /**
     * Header strip whose background color bindDealerDetails sets from the dealer's category
     * letter.
     */
    @BindView(R.id.lay1)
    LinearLayout color_liner_layout;

    @BindView(R.id.txt_retailer_code)
    TextView txt_retailer_code;

    /**
     * Shows the comma-joined names of the cached products whose codes appear in the dealer's
     * dealing list, filled in bindDealerDetails.
     */
    @BindView(R.id.txt_retailer_code_1)
    TextView txt_retailer_code_1;

    @BindView(R.id.txt_store_name)
    TextView txt_store_name;

    @BindView(R.id.txt_category)
    TextView txt_category;

    @BindView(R.id.ic_menu)
    RelativeLayout ic_menu;

    @BindView(R.id.txt_store_location)
    TextView txt_store_location;

    /**
     * bindDealerDetails hides this view in both of its location branches.
     */
    @BindView(R.id.txt_store_dash)
    TextView txt_store_dash;

    @BindView(R.id.tv_lead_status)
    TextView tv_lead_status;

    @BindView(R.id.tv_isp)
    TextView txt_ISP;

    @BindView(R.id.ll_focused)
    LinearLayout ll_focused;

    @BindView(R.id.txt_created_on)
    TextView txt_created_on;


    @BindView(R.id.txt_address_1)
    TextView txt_address_1;

    @BindView(R.id.txt_address_2)
    TextView txt_address_2;

    @BindView(R.id.txt_comma)
    TextView txt_comma;

    @BindView(R.id.txt_state)
    TextView txt_state;

    @BindView(R.id.txt_city)
    TextView txt_city;

    @BindView(R.id.txt_pincode)
    TextView txt_pincode;

    @BindView(R.id.txt_distance)
    TextView txt_distance;

    @BindView(R.id.txt_followup_date)
    TextView txt_followup_date;

    @BindView(R.id.capture_activity_image)
    Button capture_activity_image;

    /**
     * Preview of the uploaded invoice photo, made visible only after an upload reports status "1".
     */
    @BindView(R.id.img_pic_invoice)
    ImageView img_pic_shop;

    @BindView(R.id.ll_img_btn)
    LinearLayout ll_img_btn;

    @BindView(R.id.txt_my_dealer)
    TextView txt_my_dealer;
    /**
     * Host activity, captured at the start of initView; listeners and callbacks use it as their
     * context, and onStart and onDestroy cast it to FragmentBaseActivity.
     */
    AppCompatActivity activity;
    /**
     * Dealer read from the fragment arguments; it provides the header data, the distributor
     * choices and the dealer code sent with the invoice.
     */
    Dealer dealer;

    /**
     * Read-only field holding a "Name (Code)" label chosen in the popup; that label is the key
     * into distributorMap.
     */
    @BindView(R.id.et_distributor)
    EditText et_distributor;

    @BindView(R.id.et_invoice)
    EditText et_invoice;

    /**
     * Read-only date in dd/MM/yyyy form, set to today in initView and changed only through the
     * date picker.
     */
    @BindView(R.id.et_invoice_date)
    EditText et_invoice_date;

    @BindView(R.id.invoice_submission_btn)
    Button invoice_submission_btn;

    /**
     * Container of product rows; after any add or delete, child i carries tag i.
     */
    @BindView(R.id.linear_listview)
    LinearLayout productListLayout;

    /**
     * Set only by a successful image upload; submitInvoice refuses to send while it is null or
     * blank.
     */
    String invoiceImageUrl;

    /**
     * Adapter of distributor labels for the popup, rebuilt by buildDistributorList each time
     * initView runs.
     */
    ArrayStringAdapter dealerAdapter;
    /**
     * Single popup instance, created on first use and reused by every later call to
     * showDealerPopup.
     */
    private PopupWindow popupWindow;
    /**
     * Scratch copy of syncedProductList, replaced each time a row's autocomplete adapter is set
     * up.
     */
    List<ProductLNew> productList;
    /**
     * Master product list; it starts empty and is replaced as a whole once initView has the cached
     * or fetched products.
     */
    List<ProductLNew> syncedProductList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Maps each "Name (Code)" label to its distributor, in first-insertion order.
     */
    LinkedHashMap<String, DistributorBase> distributorMap;


    /**
     * One entry per product row, in row order; this list is sent as the invoice's products.
     */
    ArrayList<CustomerProduct> customerProducts = new ArrayList<>();

    private ArrayList<RetailerSalesModel> retailerSalesList;
    RetailerSalesViewAdapter retailerSalesAdapter;



    /**
     * Inflates one product row, appends a blank model for it to customerProducts, and wires the
     * row's quantity picker, delete button, clear icon and product autocomplete. The row and its
     * model must be added together, so that the row's tag stays equal to its model index.
     */
    private void addProductRow(LinearLayout productListLayout) {
        final View productRowView = activity.getLayoutInflater()
                .inflate(R.layout.enter_mt_sale_product_item, null);
        // The child count before the row is added equals the index the row will take, which is
        // also the index of the model appended just below.
        productRowView.setTag(productListLayout.getChildCount());


        // Placeholder with id 0 and empty name and quantity; validateProductList rejects it until
        // a product and a quantity are chosen.
        CustomerProduct model = new CustomerProduct(0,"","");
        customerProducts.add(model);

        EditText quantityEditText = productRowView.findViewById(R.id.et_quantity);
        LinearLayout layout_ll_top_2 = productRowView.findViewById(R.id.ll_top_2);
        // The quantity section stays hidden until a product is picked from the autocomplete.
        layout_ll_top_2.setVisibility(View.GONE);

        // The quantity field is made read-only, so a value can only come from the number picker.
        UtilityFunctions.makeEditTextReadOnly(quantityEditText);

        quantityEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read at click time rather than captured, because deleting an earlier
                // row renumbers this one.
                int position = (int) productRowView.getTag();
                showQuantityDialog(quantityEditText, "Select Quantity", position);
            }
        });

        RelativeLayout ll_product_delete = productRowView.findViewById(R.id.ll_product_delete);

        ll_product_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) productRowView.getTag();
                // findViewWithTag tests the view's own tag first, so with the row's own position
                // this returns the row itself.
                View view = productRowView.findViewWithTag(position);
                // The view and the model at the same index are removed, then every remaining child
                // is renumbered from 0. Example: with rows 0, 1 and 2, deleting row 1 turns the
                // former row 2 into tag 1, which matches its new index in customerProducts.
                productListLayout.removeView(view);
                // Remove from model list
                customerProducts.remove(position);
                // Re-index remaining views
                for (int i = 0; i < productListLayout.getChildCount(); i++) {
                    View child = productListLayout.getChildAt(i);
                    child.setTag(i);
                }
            }
        });

        AutoCompleteTextView autoCompleteTextView = productRowView
                .findViewById(R.id.autoCompleteTextView);
        final AutoCompleteTextView autoComplete = autoCompleteTextView;

        // Snapshot of the master list at row creation; products loaded later reach this row only
        // when setupProductAutoComplete runs again.
        productList = new ArrayList<>(syncedProductList);

        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set here
        // to the intrinsic size or the icon would not appear.
        final Drawable crossImg = activity.getResources().getDrawable( R.drawable.ic_close_black);
        crossImg.setBounds(0, 0, crossImg.getIntrinsicWidth(), crossImg.getIntrinsicHeight());

        final TextWatcher watcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field has text.
                autoComplete.setCompoundDrawables(null, null,
                        autoComplete.getText().toString().equals("") ? null : crossImg, null);

                // Emptying the field hides the quantity section and resets this row's model to id
                // 0 with an empty name and quantity.
                if (s.toString().length() == 0) {
                    layout_ll_top_2.setVisibility(View.GONE);
                    int position = (int) productRowView.getTag();
                    customerProducts.get(position).setProductQty("");
                    customerProducts.get(position).setProductId(0);
                    customerProducts.get(position).setProductName("");

                } else {
                    // Any edit made after a product was chosen (quantity section visible) drops
                    // that choice, so the model never keeps a product whose text was changed.
                    // Typing while the section is hidden leaves the model as it is.
                    if (layout_ll_top_2.getVisibility() != View.GONE) {
                        layout_ll_top_2.setVisibility(View.GONE);
                        int position = (int) productRowView.getTag();
                        customerProducts.get(position).setProductQty("");
                        customerProducts.get(position).setProductId(0);
                        customerProducts.get(position).setProductName("");

                    }

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };

        autoComplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                {
                    // Index 2 is the right-hand drawable; with no clear icon the touch is passed
                    // on untouched.
                    if (autoComplete.getCompoundDrawables()[2] == null) {
                        return false;
                    }
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    // Tap on the clear icon at the right edge
                    if (event.getX() > autoComplete.getWidth()
                            - autoComplete.getPaddingRight() - crossImg.getIntrinsicWidth()) {
                        // Reached on ACTION_UP within the icon width plus right padding from the
                        // right edge. Example: width 600, right padding 16, icon 48 gives a hit
                        // for x above 536. setText("") also fires the watcher, which clears the
                        // model once more.
                        autoComplete.setText("");
                        autoComplete.setCompoundDrawables(null, null, null, null);

                        layout_ll_top_2.setVisibility(View.GONE);
                        int position = (int) productRowView.getTag();
                        customerProducts.get(position).setProductQty("");
                        customerProducts.get(position).setProductId(0);
                        customerProducts.get(position).setProductName("");

                        // The adapter is rebuilt from the current master list, so products that
                        // arrived after the row was created become available.
                        setupProductAutoComplete(autoComplete, watcher, quantityEditText, layout_ll_top_2, productRowView);
                    }
                    // Returning false lets the field go on handling the touch as usual.
                    return false;
                }
            }

        });

        autoComplete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This runs on both focus gain and focus loss, and each time toggles the dropdown.
                if (!autoComplete.isPopupShowing()) {
                    //It is not showing, show it
                    autoComplete.showDropDown();
                } else {
                    //it is showing, dismiss it
                    autoComplete.dismissDropDown();
                }
            }
        });

        autoComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!autoComplete.isPopupShowing()) {
                    //It is not showing, show it
                    autoComplete.showDropDown();
                } else {
                    //it is showing, dismiss it
                    autoComplete.dismissDropDown();
                }

            }
        });

        autoCompleteTextView.addTextChangedListener(watcher);
        // setupProductAutoComplete removes and re-adds this same watcher around its own setText,
        // so it must be the instance registered just above.
        setupProductAutoComplete(autoCompleteTextView, watcher, quantityEditText, layout_ll_top_2, productRowView);
        // Add row to list
        productListLayout.addView(productRowView);
    }


    /**
     * Checks the form in a fixed order: distributor, invoice number, date, at least one product
     * row, complete rows, then the uploaded image. The first failure shows a message and stops.
     * Only when every check passes is the Invoice built and sent.
     */
    private void submitInvoice(){

        String distributorCode = et_distributor.getText().toString();
        String invoiceNumber = et_invoice.getText().toString();
        String invoiceDateStr = et_invoice_date.getText().toString();

        if (TextUtils.isEmpty(distributorCode)) {
            UtilityFunctions.showToast(activity, getString(R.string.select_distributor_txt));
            return;
        }

        // Turns the displayed label back into the distributor code through the map built by
        // buildDistributorList.
        distributorCode = distributorMap.get(distributorCode).getDistributorCode();

        if (TextUtils.isEmpty(invoiceNumber)) {
            UtilityFunctions.showToast(activity, getString(R.string.select_invoice_number_txt));
            return;
        }

        if (TextUtils.isEmpty(invoiceDateStr)) {
            UtilityFunctions.showToast(activity, getString(R.string.error_invoice_blank));
            return;
        }
        // The day-first date from the field is rewritten in the year-first form yyyy/MM/dd.
        invoiceDateStr = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", invoiceDateStr);

        // The empty list is checked here because validateProductList returns true for an empty
        // list.
        if(customerProducts.size() <= 0){
            UtilityFunctions.showToast(activity, getString(R.string.select_product_txt));
            return;
        }else if (!validateProductList()) {
            return;
        }
        // validateInvoiceImage already marks the capture button with a field error; this adds a
        // toast as well.
        if (!validateInvoiceImage()) {
            UtilityFunctions.showToast(activity,getString(R.string.select_capture_invoice_image_txt));
            return;
        }

        UserPreference manager = UserPreference.getInstance(activity);

        Invoice invoice = new Invoice();
        invoice.setDealerId(dealer.getDealerCode());
        invoice.setDistributor(distributorCode);
        invoice.setInvoiceNo(invoiceNumber);
        invoice.setInvoiceDate(invoiceDateStr);
        invoice.setProducts(customerProducts);
        // The authentication block is built for the addDealerInvoice endpoint.
        invoice.setAuthentication(AppUtils.buildUpdateSalesRequest(activity,ApiEndpoints.addDealerInvoice));
        invoice.setUserId(manager.getUserData().getUserId());
        invoice.setInvoiceUrl(invoiceImageUrl);

        sendInvoiceRequest(invoice);
    }



    /**
     * The camera opens only with a network connection, because the photo is uploaded as soon as it
     * comes back. Action 1 in the intent is what onActivityResult checks before it calls
     * uploadInvoiceImage.
     */
    private void setupCaptureButton() {
        capture_activity_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilityFunctions.isInternetConnected(activity)) {
                    Intent cameraIntent = new Intent(activity, CameraActivity.class);
                    cameraIntent.putExtra(Constant.CAMERA_ACTION, 1);
                    startActivityForResult(cameraIntent, Constant.CAMERA_REQUEST);
                } else {
                    UtilityFunctions.showToast(activity,activity.getString(R.string.network_error_1));
                }
            }
        });
    }


    /**
     * Puts the dealer into the arguments under EXTRA_DATA, where initView reads it back.
     */
    public static AddDealerInvoiceFragment newInstance(Dealer dealer) {
        AddDealerInvoiceFragment fragment = new AddDealerInvoiceFragment();
        Bundle args = new Bundle();
        args.putParcelable(Constant.EXTRA_DATA, dealer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the number picker seeded with the field's value when that value is numeric, otherwise
     * "1", with bounds 1 to 100. On confirm, the field and the row's model get the chosen value.
     */
    private void showQuantityDialog(EditText quantityEditText, String title, final int position) {
        String qty = "";
        if (AppUtils.isNumericString(quantityEditText.getText().toString())) {
            qty = quantityEditText.getText().toString();
        } else {
            qty = "1";
        }
        NumberPickerHelper.show(activity,
                title, qty, 1, 100, 28, 4, new PickerCallback() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(NumberPickerDialog dialog, String value) {
                        // The position may be stale if rows were deleted while the dialog was
                        // open; the write is skipped when it is no longer a valid index.
                        if (position < customerProducts.size()) {
                            quantityEditText.setText(value);
                            customerProducts.get(position).setProductQty(value);
                            dialog.dismiss();
                        }

                    }
                });
    }

    private boolean hasInvoiceImageUrl() {
        return invoiceImageUrl != null &&
                AppUtils.isNotBlank(invoiceImageUrl);
    }


    /**
     * Fills the shared popup with a list of distributor labels. Its width is 90% of the screen and
     * its height fits every item plus 20. Picking an item copies its label into the given field
     * and closes the popup.
     */
    private PopupWindow showDealerPopup(final Activity context, final EditText et_dealers,
                                        ArrayStringAdapter arrayAdapter) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View popupView = layoutInflater.inflate(R.layout.popup, null);

        Point size = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(size);

        final ListView listView = popupView.findViewById(R.id.popuplist);

        if (null == popupWindow) {
            popupWindow = new PopupWindow(context);
        }

        popupWindow.setFocusable(true);
        int width = (int) ScreenUtils.percentOfScreenWidth(context, 90);
        listView.setAdapter(arrayAdapter);
        // Elevation is applied only when the SDK is above LOLLIPOP; the width is set in either
        // case.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19f);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }

        // The height is measured for all items, so a long list makes the popup as tall as every
        // row together.
        int height = UtilityFunctions.getListViewHeight(listView, arrayAdapter.getItems().size());
        popupWindow.setHeight(height + 20);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = arrayAdapter.getItems().get(position);
                et_dealers.setText(selectedItem);
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(popupView);
        return popupWindow;
    }


    /**
     * Fails on the first row with no product name, then on the first row with no quantity, showing
     * the matching message. An empty list passes. onAddProduct uses this check before adding a
     * row, and submitInvoice uses it before sending.
     */
    boolean validateProductList() {
        if (customerProducts == null) {
            UtilityFunctions.showToast(activity,getString(R.string.select_product_txt));
            return false;
        }
        for (CustomerProduct item : customerProducts) {
            if (TextUtils.isEmpty(item.getProductName())) {
                UtilityFunctions.showToast(activity,getString(R.string.select_product_txt));
                return false;
            } else if (TextUtils.isEmpty(item.getProductQty())) {
                UtilityFunctions.showToast(activity,getString(R.string.please_select_product_quantity));
                return false;
            }
        }
        return true;
    }

    /**
     * Serializes the invoice with the app's Gson and posts it through RequestHelper. The reply is
     * parsed as a BaseResponse; a missing res, msg or status gives a generic error. Status "1"
     * shows the message and closes the host activity, and any other status only shows the message.
     */
    void sendInvoiceRequest(Invoice invoice) {
        Gson gson = AppUtils.getGson();
        String jsonString = gson.toJson(invoice,
                new TypeToken<Invoice>() {
                }.getType());

        AppLogger.debug("sales_app",
                "jsonString->" + jsonString);

        RequestHelper.requestWithOptions(
                false,
                true,
                false,
                false,
                activity,
                jsonString,
                new RequestHelper.ResponseCallback() {

                    @Override
                    public void onSuccess(String encryptedData, AlertDialog dialog) {
                        // The request's dialog is handed back to AppUtils.showDialog with false
                        // before the reply is parsed.
                        AppUtils.showDialog(activity, dialog, false);

                        Gson gson = AppUtils.getGson();
                        BaseResponse baseResponse = gson.fromJson(encryptedData, new TypeToken<BaseResponse>() {
                        }.getType());
                        if (baseResponse.getRes() == null) {
                            UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));
                            return;
                        }
                        if (baseResponse.getRes().getMsg() == null) {
                            UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));
                            return;
                        }
                        if (baseResponse.getRes().getStatus() == null) {
                            UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));
                            return;
                        }

                        // Everything below runs only when checkUnauthorized returns true for this
                        // status.
                        if (AppUtils.checkUnauthorized(baseResponse.getRes().getStatus(), activity)) {
                            if(AppUtils.isTokenExpiringSoon(activity)){
                                AppUtils.refreshToken(activity);
                            }
                            // The host activity is finished only when the status is "1", so a
                            // rejected invoice leaves the form filled in.
                            if (baseResponse.getRes().getStatus().equals("1")) {
                                UtilityFunctions.showToast(activity, baseResponse.getRes().getMsg());
                                activity.finish();
                            } else {
                                UtilityFunctions.showToast(activity, baseResponse.getRes().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A transport error also closes the host activity, so anything typed into
                        // the form is lost.
                        UtilityFunctions.showToast(activity, getString(R.string.network_error_2));
                        activity.finish();
                    }
                }
        );
    }


    /**
     * Sets up the screen in a fixed order: capture the activity and bind the views, read the
     * dealer, fill the header, wire the form fields, build the distributor list, then load the
     * product list. The activity must be set first, because bindDealerDetails and
     * buildDistributorList both use it.
     */
    void initView(View view) {

        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, view);

        dealer = getArguments().getParcelable(Constant.EXTRA_DATA);
        getActivity().setTitle(getString(R.string.add_invoice));
        bindDealerDetails(dealer);

        et_distributor.setText("");
        et_distributor.setOnClickListener(this);
        invoice_submission_btn.setOnClickListener(this);
        // Any items left over from an earlier adapter are cleared; buildDistributorList then
        // replaces the adapter.
        if (dealerAdapter != null) {
            dealerAdapter.getItems().clear();
            dealerAdapter.notifyDataSetChanged();
        }
        UtilityFunctions.makeEditTextReadOnly(et_distributor);
        UtilityFunctions.makeEditTextReadOnly(et_invoice_date);
        et_invoice_date.setOnClickListener(this);
        // The invoice date defaults to today in the same dd/MM/yyyy form the picker and
        // submitInvoice expect.
        et_invoice_date.setText(UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy"));
        buildDistributorList(dealer);

        DropDownService_data dropdownData = UserPreference.getInstance(activity).getDropDownServiceData();
        boolean isProductEmpty = dropdownData == null || dropdownData.getProductLNewList() == null
                || dropdownData.getProductLNewList().size() == 0;
        // If no products are cached, the dropdowns are fetched instead. syncedProductList starts
        // empty and is filled when the fetch completes; it is copied whenever a row is set up.
        if (isProductEmpty) {
            // Fetches the dropdown data and then reads the products back from the stored
            // preferences in the listener.
            CheckinFlow.fetchDropDowns(activity, true, true, new CheckinFlow.DropDownListener() {
                @Override
                public void getResponse() {
                    // After load, now check data
                    DropDownService_data data = UserPreference.getInstance(activity).getDropDownServiceData();
                    if (data != null && data.getProductLNewList() != null && data.getProductLNewList().size() > 0) {
                        productList = data.getProductLNewList();
                        // The master list is replaced. Rows created before this keep their earlier
                        // copy until their clear icon rebuilds the adapter.
                        syncedProductList = Collections.synchronizedList(new ArrayList<>(productList));
                    } else {
                        UtilityFunctions.showToast(activity, getString(R.string.data_not_available));
                    }
                }
            });
        } else {
            productList = dropdownData.getProductLNewList();
            syncedProductList = Collections.synchronizedList(new ArrayList<>(productList));
        }

        setupCaptureButton();

        setHasOptionsMenu(true);


    }

    /**
     * Opens a date picker seeded with the field's date, or today when the field is empty. The
     * choice is limited to the last year up to today, and the chosen date is written back in
     * dd/MM/yyyy.
     */
    public void showInvoiceDatePicker() {

        String selectedDate = et_invoice_date.getText().toString();

        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
        }

        DatePickerCustomDialog.showDateDialog(
                getActivity(),
                "dd/MM/yyyy",
                selectedDate,
                DatePickerCustomDialog.DateEnum.FROM_LAST_ONE_YEAR_TO_CURRENT,
                0,
                new DatePickerCustomDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date, Dialog dialog) {
                        et_invoice_date.setText(date);
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Fills the header from the dealer: code, name, a category color, location, focus and ISP
     * badges, creation date, address, distance, and the names of the products the dealer deals in.
     * getCategory is trimmed without a null check, so it must be non-null.
     */
    void bindDealerDetails(Dealer dealer) {
        txt_retailer_code.setText(dealer.getDealerCode());
        txt_store_name.setText(dealer.getStoreName());

        String strCat = dealer.getCategory().trim();

        ic_menu.setVisibility(View.GONE);
        // Category A is red, B uses the green color resource and C is blue; each of these also
        // shows the letter. Any other value is blue with no letter.
        if (strCat.equalsIgnoreCase("A")) {
            color_liner_layout.setBackgroundColor(Color.RED);
            txt_category.setText(strCat);
        } else if (strCat.equalsIgnoreCase("B")) {
            // The color resource is read as its "#..." string and parsed into a color int.
            String colorCode = activity.getResources().getString(R.color.green_color);
            color_liner_layout.setBackgroundColor(Color.parseColor(colorCode));
            txt_category.setText(strCat);
        } else if (strCat.equalsIgnoreCase("C")) {
            color_liner_layout.setBackgroundColor(Color.BLUE);
            txt_category.setText(strCat);
        } else {
            color_liner_layout.setBackgroundColor(Color.BLUE);
        }

        if (TextUtils.isEmpty(dealer.getStoreLocation())) {
            txt_store_location.setVisibility(View.GONE);
            txt_store_dash.setVisibility(View.GONE);
        } else {
            txt_store_dash.setVisibility(View.GONE);
            txt_store_location.setVisibility(View.VISIBLE);
            txt_store_location.setText(dealer.getStoreLocation());
        }

        // The focused badge shows only for a non-null "Yes", compared without regard to case.
        if (!(dealer.getIsFocused() == null)) {
            if ("Yes".equalsIgnoreCase(dealer.getIsFocused())) {
                ll_focused.setVisibility(View.VISIBLE);
            } else {
                ll_focused.setVisibility(View.GONE);
            }
        } else {
            ll_focused.setVisibility(View.GONE);
        }

        // The ISP badge is hidden for an empty value or "0" and shown for any other value.
        if (!TextUtils.isEmpty(dealer.getIsIsp())) {
            if (dealer.getIsIsp().equalsIgnoreCase("0")) {
                txt_ISP.setVisibility(View.GONE);
            } else {
                txt_ISP.setVisibility(View.VISIBLE);
            }
        } else {
            txt_ISP.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(dealer.getCreatedOn())) {
            txt_created_on.setVisibility(View.GONE);
        } else {
            txt_created_on.setVisibility(View.VISIBLE);
            // The creation date is turned from yyyy-MM-dd into dd/MM/yyyy after trimming.
            txt_created_on.setText("Created On- " + UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", dealer.getCreatedOn().trim()));
        }

        txt_address_1.setText(dealer.getAddress1());
        String address_2 = dealer.getAddress2();

        if (address_2 == null) {
            txt_address_2.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(address_2)) {
            txt_address_2.setVisibility(View.GONE);
        } else {
            txt_address_2.setVisibility(View.VISIBLE);
            txt_address_2.setText(address_2);
        }

        txt_state.setText(dealer.getState());
        txt_city.setText(dealer.getCity());

        if (TextUtils.isEmpty(dealer.getPincode())) {
            txt_pincode.setVisibility(View.GONE);
        } else {
            txt_pincode.setVisibility(View.VISIBLE);
            txt_pincode.setText(dealer.getPincode());
        }

        if (TextUtils.isEmpty(dealer.getDistance())) {
            txt_distance.setVisibility(View.GONE);
        } else {
            txt_distance.setText(AppUtils.formatDistanceKm(dealer.getDistance()));
            txt_distance.setVisibility(View.VISIBLE);
        }


        ArrayList<ProductsDealingIn> productsDealingInArrayList = dealer.getProductsDealingIn();
        DropDownService_data cachedData = UserPreference.getInstance(activity).getDropDownServiceData();

        // Each dealing entry is compared with every cached product by code, ignoring case; each
        // match appends "name, ". When any of the three lists is null, the view's visibility is
        // left as it was.
        if (productsDealingInArrayList != null && cachedData != null && cachedData.getProducts() != null) {
            StringBuilder productsString = new StringBuilder();

            for (ProductsDealingIn productsDealingIn : productsDealingInArrayList) {
                for (ProductL productL : cachedData.getProducts()) {
                    if (productsDealingIn.getProductCode().equalsIgnoreCase(productL.getProductCode())) {
                        productsString.append(productL.getProductName());
                        productsString.append(", ");
                    }
                }

            }
            if (!TextUtils.isEmpty(productsString.toString())) {
                // Drop the trailing comma
                productsString = new StringBuilder(productsString.toString().trim());
                // The trim removes the trailing space and this drops the final comma. Example:
                // "Fans, Lights, " becomes "Fans, Lights," and then "Fans, Lights".
                productsString = new StringBuilder(productsString.substring(0, productsString.length() - 1));
                txt_retailer_code_1.setText(productsString.toString());
                txt_retailer_code_1.setVisibility(View.VISIBLE);
            } else {
                txt_retailer_code_1.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Collects every distributor from every dealing entry as a "Name (Code)" label. A repeated
     * label appears once in the list, while the map keeps the distributor from the last
     * occurrence. Both the map and the popup adapter are rebuilt from scratch on each call.
     */
    void buildDistributorList(Dealer dealer) {
        final ArrayList<String> dealerList = new ArrayList<>();
        distributorMap = new LinkedHashMap<>(); // This will hold "Name (ID)" → DistributorBase

        for (ProductsDealingIn dealing : dealer.getProductsDealingIn()) {
            for (DistributorBase distributor : dealing.getDistributors()) {
                String strDistributor = distributor.getDistributorName() + " (" + distributor.getDistributorCode() + ")";
                if (!dealerList.contains(strDistributor)) {
                    dealerList.add(strDistributor);
                }
                distributorMap.put(strDistributor, distributor);
            }
        }

        dealerAdapter = new ArrayStringAdapter(
                activity,
                R.layout.spinner_rows,
                dealerList
        );
    }


    /**
     * Gives the row's autocomplete a fresh copy of the master list. When a product is picked, it
     * is refused if any row already holds the same name. Otherwise the row text, the cleared
     * quantity and the row's model are set. The watcher is detached around setText so this
     * programmatic change does not reset the selection it is making.
     */
    void setupProductAutoComplete(AutoCompleteTextView autoCompleteTextView,
                                  TextWatcher watcher, EditText quantityEditText, LinearLayout layout_ll_top_2, View productRowView) {
        productList = null;
        productList = new ArrayList<>(syncedProductList);
        //Setting the adapter data into the AutoCompleteTextView
        autoCompleteTextView.setAdapter(new ProductSearchAdapter(activity, R.layout.item_autocomplete, productList, (product, itemIndex) -> {
            UtilityFunctions.hideKeyboard(activity);
            for (CustomerProduct item : customerProducts) {
                // Names are compared exactly, and across every row, so the same product cannot be
                // added twice.
                if (item.getProductName().equals(product.getProductName())) {
                    UtilityFunctions.showToast(activity, getString(R.string.already_added_prodcu));
                    autoCompleteTextView.dismissDropDown();
                    return;
                }
            }
            autoCompleteTextView.removeTextChangedListener(watcher);
            autoCompleteTextView.setText(product.getProductName());
            autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
            // The quantity is cleared on each new pick, so validation fails until the picker sets
            // a value again.
            quantityEditText.setText("");
            layout_ll_top_2.setVisibility(View.VISIBLE);
            int position = (int) productRowView.getTag();
            customerProducts.get(position).setProductQty(quantityEditText.getText().toString());
            // The product code is parsed as an int; a code that is not numeric throws
            // NumberFormatException.
            customerProducts.get(position).setProductId(Integer.parseInt(product.getProductCode()));
            customerProducts.get(position).setProductName(product.getProductName());
            customerProducts.get(position).setProductCategory(product.getCategory());
            autoCompleteTextView.dismissDropDown();
            autoCompleteTextView.addTextChangedListener(watcher);

        }
        ));


        // AutoCompleteTextView treats values at or below zero as 1, so filtering starts from one
        // character; the full list on an empty field comes from the showDropDown calls in the
        // click and focus listeners.
        autoCompleteTextView.setThreshold(0);
    }

    /**
     * Reads a sales record from the result intent. It replaces the entry at isp_customer_index
     * when that extra is present and not -1, and otherwise appends the record. After either change
     * the adapter is refreshed and the whole list is saved to preferences.
     */
    public void handleRetailerSalesResult(Intent data) {
        if (data.hasExtra("isp_sales")) {
            RetailerSalesModel sales = data.getParcelableExtra("isp_sales");
            // Check if it's an update (editing existing) or new entry
            int customerIndex = -1;
            if (data.hasExtra("isp_customer_index")) {
                customerIndex = data.getIntExtra("isp_customer_index", -1);
            }

            if (customerIndex != -1) {
                // Update existing customer data
                retailerSalesList.set(customerIndex, sales);
            } else {
                // Add new customer data
                retailerSalesList.add(sales);
            }
            retailerSalesAdapter.notifyDataSetChanged();
            UserPreference.getInstance(activity).saveRetailSales(retailerSalesList);

        }
    }

    /**
     * Uploads the bitmap as Base64 with a description holding the user id, the image type and the
     * dealer code. The callback reply is read as JSON: Status "1" with a non-blank Url stores the
     * URL and shows the preview. Any other status shows the server's Message and resets the button
     * and the preview. invoiceImageUrl keeps any earlier value when a later upload fails.
     */
    public void uploadInvoiceImage(Bitmap bitmap) {
        AwsUpload.getInstance().uploadImage(activity,
                ImageBase64.encodeToBase64(bitmap),
                "UserID:" + UserPreference.getInstance(getActivity()).getUserData().getUserId()
                        + " ImageType: " + ImageType.Dealer+ " Dealer Id: "+ dealer.getDealerCode(),
                false, true, new ApiCallback() {
                    @Override
                    public void onSuccess(Object resultVal) {

                        try {
                            JSONObject json = new JSONObject(resultVal.toString());
                            if (json.getString("Status").equals("1")) {
                                invoiceImageUrl = json.getString("Url");
                                AppLogger.debug("sales_app", invoiceImageUrl);
                                capture_activity_image.setText(getString(R.string.label_update_invoice_inside));
                                img_pic_shop.setVisibility(View.VISIBLE);


                                if (AppUtils.isNotBlank(invoiceImageUrl)) {
                                    // Glide loads the remote URL as a bitmap straight into the
                                    // preview view.
                                    RequestBuilder<Bitmap> glideRequest = Glide
                                            .with(activity).asBitmap();
                                    glideRequest.load(invoiceImageUrl);
                                    glideRequest.into(img_pic_shop);
                                } else {
                                    capture_activity_image.setText(getString(R.string.label_capture_invoice_inside));
                                    img_pic_shop.setVisibility(View.GONE);
                                }

                            } else {
                                UtilityFunctions.showToast(getActivity(), json.getString("Message").toString());
                                capture_activity_image.setText(getString(R.string.label_capture_invoice_inside));
                                img_pic_shop.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object message) {

                    }
                });
    }

    /**
     * Marks the capture button with a field error and returns false when no image URL has been
     * stored yet.
     */
    public boolean validateInvoiceImage() {
        // Check invoice image
        if (!hasInvoiceImageUrl()) {
            UtilityFunctions.showFieldError(getActivity(), capture_activity_image, "Please "
                    + getString(R.string.label_capture_activity_image), false);
            return false;
        }
        return true;
    }

    /**
     * For a camera result, the image path is read from EXTRA_DATA and decoded only when it is not
     * empty. The bitmap is uploaded only when decoding succeeded and the action extra is 1, the
     * value setupCaptureButton sends. An ISP retail-sale result is passed to
     * handleRetailerSalesResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.CAMERA_REQUEST) {

                String imageUri = data.getStringExtra(Constant.EXTRA_DATA);
                Bitmap bitmap = null;

                if (!imageUri.isEmpty()) {
                    bitmap = BitmapUtils.Companion.getBitmapFromPath(activity, imageUri);
                }

                int cameraAction = data.getIntExtra(Constant.CAMERA_ACTION, -1);

                if (bitmap != null) {

                    if (cameraAction == 1) {
                        uploadInvoiceImage(bitmap);
                    }
                }
            }
        }

        // This check is separate from the camera branch, so a RESULT_OK result is routed by its
        // request code alone.
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.IIntentRequestResultCode.INTENT_REQUEST_CODE_ADD_ISP_RETAIL_SALE) {
            handleRetailerSalesResult(data);
        }

    }


    /**
     * A new row is added only when every existing row has a product and a quantity; with no rows
     * yet, the first one is always added.
     */
    @OnClick(R.id.rl_btn_add2)
    public void onAddProduct() {

        if (validateProductList()) {
            addProductRow(productListLayout);
        }
    }

    /**
     * No action on these three fields runs without a network connection: opening the distributor
     * popup, the date picker and submitting all stop with the same message.
     */
    @Override
    public void onClick(View v) {
        // Only perform operations if Internet is available
        if (!UtilityFunctions.isInternetConnected(getActivity())) {

            Toast.makeText(getContext(), getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {

            case R.id.et_distributor:

                if (!AppUtils.isContextAlive(activity)) {
                    return;
                }

                // The adapter is built in initView, so this is null only if initView has not run.
                if (dealerAdapter == null) {
                    UtilityFunctions.showToast(activity, "Please select dealer");
                    return;
                }

                PopupWindow dealerPopup =
                        showDealerPopup(activity, et_distributor, dealerAdapter);

                // The popup is anchored just below the distributor field with no offset.
                dealerPopup.showAsDropDown(v, 0, 0);
                break;
            case R.id.et_invoice_date:
                showInvoiceDatePicker();
                break;
            case R.id.invoice_submission_btn:
                submitInvoice();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the invoice layout and runs initView on it before returning it, so the views are
     * bound by the time the fragment's view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.isp_invoice_fragment, container, false);

        initView(view);

        return view;

    }


    /**
     * The host's floating button is hidden on destroy as well as on start; the cast requires the
     * host to be a FragmentBaseActivity.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onDestroy() {
        super.onDestroy();
        ((FragmentBaseActivity) activity).getFloatingButton().setVisibility(View.GONE);
    }


    /**
     * The host's floating button is hidden every time the fragment becomes visible.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onStart() {
        super.onStart();
        ((FragmentBaseActivity) activity).getFloatingButton().setVisibility(View.GONE);
    }

}
