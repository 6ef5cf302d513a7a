/*
 * Runs a dealer survey form that either collects a new survey or shows a saved one read-only,
 * depending on the isReadMode intent extra. In read mode, loadSurveyData fills the fields and
 * product lists from an SCASurveyRes parcel, and then every view in the scroll view is disabled.
 * In edit mode, the activity takes a location fix and turns it into address fields. It also splits
 * the master product list on a worker thread into four editable lists, and it shows or hides
 * sections as the three yes/no radio groups change. Shop photos go through CameraActivity and
 * onActivityResult, are uploaded at once, and the returned URLs are kept in fields. On submit,
 * isFormValid must pass before buildSurveyRequest serialises everything to JSON for submitSurvey,
 * which closes the screen when the server replies with status "1".
 */
package com.cyrirex.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrirex.ProductDealingAdapter;
import com.cyrirex.ScaProductAdapter;
import com.cyrirex.adapter.ProductDealingViewAdapter;
import com.cyrirex.adapter.ScaProductViewAdapter;
import com.cyrirex.request.BrandSale;
import com.cyrirex.request.InterestedProduct;
import com.cyrirex.request.SCASurveyProducts;
import com.cyrirex.request.SCASurveyReq;
import com.cyrirex.request.SCASurveyRes;
import com.cyrirex.request.SellingProduct;
import com.base.ToolbarBaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.SCASurveyProdList;
import com.velvilin.core.BaseResponse;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.DatePickerCustomDialog;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;
import com.utils.ValidationUtils;

import app.location2.Address;
import app.location2.AddressListener;
import app.location2.AddressResolver;
import app.location2.LocationTracker2;
import app.location2.ProgressLocationListener;
import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements AddressListener so that the address resolver used in requestLocation can hand its
 * result straight back to onAddressResolved, which fills the address fields of this form.
 */
public class AddSurveyActivity extends ToolbarBaseActivity implements AddressListener {
    @BindView(R.id.btn_capture_shop)
    Button outsideImageBtn;
    @BindView(R.id.img_outside_pic)
    ImageView outsideImageView;
    @BindView(R.id.btn_capture_shop_inside)
    Button insideImageBtn;
    @BindView(R.id.img_inside_pic)
    ImageView insideImageView;
    /**
     * Static, so every instance of the activity shares it. It holds the action code read from the
     * last camera result: 1 for the outside photo, 4 for the inside photo, or -1 when the result
     * carried no code.
     */
    public static int lastCameraAction;
    @BindView(com.razorpay.R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.etState)
    EditText etState;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etStreetAdd)
    EditText etStreetAdd;
    @BindView(R.id.et_pin_code)
    EditText etPinCode;
    @BindView(R.id.etMarketName)
    EditText etMarketName;
    @BindView(R.id.etDealerName)
    EditText etDealerName;
    @BindView(R.id.etOwnerName)
    EditText etOwnerName;
    @BindView(R.id.etOfficePhone)
    EditText etOfficePhone;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etContactPerson)
    EditText etContactPerson;
    @BindView(R.id.etPersonPhone)
    EditText etPersonPhone;
    @BindView(R.id.etPersonMobile)
    EditText etPersonMobile;
    /**
     * Stay 0.0 until a callback in obtainLocation sets them. requestLocation reads them to look up
     * the address, and buildSurveyRequest sends whatever they hold at submit time.
     */
    protected double latitude;
    protected double longitude;

    @BindView(R.id.llOutsideImage)
    LinearLayout llOutsideImage;
    @BindView(R.id.llInsideImage)
    LinearLayout llInsideImage;
    /**
     * Its visibility records whether Specify date is the current choice: isFormValid demands a
     * picked orderDate only while this row is shown.
     */
    @BindView(R.id.rl_order_taken_date)
    RelativeLayout rlOrderTaken;
    @BindView(R.id.ll_take_order)
    LinearLayout llTakeOrder;
    @BindView(R.id.rg_order_date)
    RadioGroup rgOrderDate;
    @BindView(R.id.et_order_date)
    EditText etOrderDate;
    @BindView(R.id.ll_interested)
    LinearLayout llInterested;
    @BindView(R.id.rg_interest)
    RadioGroup rgInterested;
    @BindView(R.id.rb_interest_no)
    RadioButton rb_interest_no;
    @BindView(R.id.rb_interest_yes)
    RadioButton rb_interest_yes;
    @BindView(R.id.rgSellAppliance)
    RadioGroup rgSellAppliance;
    @BindView(R.id.rbSellApplianceNo)
    RadioButton rbSellApplianceNo;
    @BindView(R.id.rbSellApplianceYes)
    RadioButton rbSellApplianceYes;
    @BindView(R.id.llAppliance)
    LinearLayout llAppliance;
    @BindView(R.id.rg_selling)
    RadioGroup rgSelling;
    @BindView(R.id.rb_selling_no)
    RadioButton rb_selling_no;
    @BindView(R.id.rb_selling_yes)
    RadioButton rb_selling_yes;
    /**
     * The visibility of llPurifier, llAppliance and llInterested decides which product sections
     * isFormValid checks and which product lists buildSurveyRequest sends, so changing how they
     * are shown changes what is validated and submitted.
     */
    @BindView(R.id.llPurifier)
    LinearLayout llPurifier;
    /**
     * Answers of the appliance radio groups, written only by the listeners from setupListeners and
     * sent as they are. Until the user picks an answer they stay false.
     */
    private boolean sellsAppliances, interestedInSelling;
    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;
    @BindView(R.id.tvBrandTitle)
    TextView tvBrandTitle;
    @BindView(R.id.llBrandDealing)
    LinearLayout llBrandDealing;

    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.rv_dealing_with)
    RecyclerView rvDealingWith;
    @BindView(R.id.rv_purifier)
    RecyclerView rvPurifier;
    @BindView(R.id.rv_appliance)
    RecyclerView rvAppliance;
    @BindView(R.id.rv_interested)
    RecyclerView rvInterested;
    /**
     * Hold the URLs returned by the image upload service and stay empty until an upload reports
     * status 1. isFormValid requires only the outside one; both are sent in the request.
     */
    private String outsideImageUrl = "";
    private String insideImageUrl = "";

    /**
     * orderDate keeps a yyyy-MM-dd date from the picker. orderDateOption keeps "1" or "2" for the
     * quick options, or is empty when the user chose to specify a date. buildSurveyRequest chooses
     * between the two.
     */
    private String orderDate = "";
    private String orderDateOption = "";
    private Activity activity;
    /**
     * Set from the isReadMode extra in both getToolbarTitle and loadSurveyData. When it is true,
     * initViews disables the form instead of wiring listeners and requesting a location.
     */
    boolean readMode = false;
    /**
     * Mirrors the RO purifier radio group and is false until the user answers.
     */
    private boolean sellsPurifier = false;
    /**
     * Assigned to this activity only in edit mode. requestLocation passes it to the address
     * resolver, or calls it directly when the device is offline.
     */
    AddressListener locationListener;
    /**
     * Edit-mode adapters over the four product lists, created in setupAdapters on the UI thread
     * once the lists are built.
     */
    ProductDealingAdapter dealingAdapter;
    ScaProductAdapter purifierAdapter;
    ScaProductAdapter applianceAdapter;
    ScaProductAdapter interestedAdapter;
    /**
     * Read-mode adapters over the saved survey's lists. productViewAdapter is reused for the
     * purifier, appliance and interested lists, so after loadSurveyData it refers to the last one
     * created, while each RecyclerView keeps its own.
     */
    ProductDealingViewAdapter dealingViewAdapter;
    ScaProductViewAdapter productViewAdapter;

    /**
     * Built by buildProductLists on a worker thread and null until then, which is why every reader
     * checks for null. The same list objects are handed to the adapters and later read by
     * isFormValid and buildSurveyRequest.
     */
    List<SCASurveyProducts> dealingProducts;
    List<SCASurveyProducts> purifierProducts;
    List<SCASurveyProducts> applianceProducts;
    List<SCASurveyProducts> interestedProducts;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_survey;
    }

    /**
     * Reads the isReadMode extra itself instead of relying on readMode, so the title matches the
     * mode even if this runs before loadSurveyData has set the field.
     */
    @Override
    public String getToolbarTitle() {
        if (getIntent() != null && getIntent().hasExtra("isReadMode")) {
            readMode = getIntent().getBooleanExtra("isReadMode", false);
        }
        if (readMode)
            return getString(R.string.view_appliance_survey);
        return getString(R.string.add_appliance_survey);
    }

    /**
     * Binds the views and gives each of the four RecyclerViews a vertical linear layout. It then
     * loads any passed-in survey before branching on readMode, because loadSurveyData also sets
     * readMode from the intent.
     */
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        activity = this;
        rvDealingWith.setLayoutManager(new LinearLayoutManager(this));
        rvDealingWith.setItemAnimator(new DefaultItemAnimator());
        rvPurifier.setLayoutManager(new LinearLayoutManager(activity));
        rvPurifier.setItemAnimator(new DefaultItemAnimator());
        rvAppliance.setLayoutManager(new LinearLayoutManager(activity));
        rvAppliance.setItemAnimator(new DefaultItemAnimator());
        rvInterested.setLayoutManager(new LinearLayoutManager(activity));
        rvInterested.setItemAnimator(new DefaultItemAnimator());
        loadSurveyData();
        // Read mode: every view under the scroll view is disabled and the submit button is
        // removed. No listeners, camera buttons or location requests are set up.
        if (readMode) {
            setViewTreeEnabled(scrollView, false);
            btnSubmit.setVisibility(View.GONE);
        }
        else {
            locationListener = this;
            obtainLocation();
            setupInsideImageButton();
            setupOutsideImageButton();
            // The master product list must be present. The four lists are built on a worker
            // thread, and only the adapter setup is posted back to the UI thread, because views
            // may only be changed there.
            if (UserPreference.getInstance(activity) != null && UserPreference.getInstance(activity).getMasterData() != null && UserPreference.getInstance(activity).getMasterData().getScaSurveyProducts() != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        buildProductLists(UserPreference.getInstance(activity).getMasterData().getScaSurveyProducts());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupAdapters();
                            }
                        });
                    }
                })
                        .start();
            } else {
                // Without master data the screen cannot offer products, so it closes. finish()
                // does not end this method, so setupListeners below still runs.
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.data_not_available));
                finish();
            }
            // Listeners are attached after loadSurveyData, so the setChecked calls made there do
            // not fire them.
            setupListeners();
        }
    }

    /**
     * Each of the three yes/no groups sets its flag and shows or hides the matching product
     * section. The order-date group picks a quick option or reveals the date field. The submit
     * button validates first and then sends.
     */
    private void setupListeners() {
        rgSelling.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing focus on the decor view takes focus away from any text field still
                // being edited when an answer changes.
                AddSurveyActivity.this.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rb_selling_no:
                        sellsPurifier = false;
                        llPurifier.setVisibility(View.GONE);
                        break;
                    case R.id.rb_selling_yes:
                        sellsPurifier = true;
                        llPurifier.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        rgSellAppliance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AddSurveyActivity.this.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rbSellApplianceNo:
                        sellsAppliances = false;
                        llAppliance.setVisibility(View.GONE);
                        break;
                    case R.id.rbSellApplianceYes:
                        sellsAppliances = true;
                        llAppliance.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        rgInterested.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AddSurveyActivity.this.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rb_interest_no:
                        interestedInSelling = false;
                        llInterested.setVisibility(View.GONE);
                        // A No answer hides both the interested products and the take-order block,
                        // so isFormValid skips their checks and buildSurveyRequest sends an empty
                        // interested list.
                        llTakeOrder.setVisibility(View.GONE);
                        break;
                    case R.id.rb_interest_yes:
                        interestedInSelling = true;
                        llInterested.setVisibility(View.VISIBLE);
                        llTakeOrder.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Tomorrow and After two days store the codes "1" and "2" and hide the date row. Specify
        // date clears the code and shows the row, so buildSurveyRequest falls back to orderDate,
        // including a date picked earlier.
        rgOrderDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AddSurveyActivity.this.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rb_tomorrow:
                        orderDateOption = "1";
                        rlOrderTaken.setVisibility(View.GONE);
                        break;
                    case R.id.rb_after_two_days:
                        orderDateOption = "2";
                        rlOrderTaken.setVisibility(View.GONE);
                        break;
                    case R.id.rb_specify_date:
                        orderDateOption = "";
                        rlOrderTaken.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built only after validation passes, because buildSurveyRequest
                // parses the pin code with Integer.valueOf, which throws NumberFormatException on
                // non-numeric text.
                if (isFormValid()) {
                    String requestStr = buildSurveyRequest();
                    submitSurvey(requestStr);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failure shows its own toast and returns false, so
     * the user sees one message at a time. Address and dealer fields come first, then phone
     * numbers, brand rows, the three yes/no sections, and finally the outside photo.
     */
    private boolean isFormValid() {
        if (AppUtils.isBlank(etStreetAdd.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter street address");
            return false;
        } else if (AppUtils.isBlank(etCity.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter city name");
            return false;
        } else if (AppUtils.isBlank(etState.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter state");
            return false;
        } else if (AppUtils.isBlank(etPinCode.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter pincode");
            return false;
        } else if (AppUtils.isNotBlank(etPinCode.getText().toString().trim()) && !ValidationUtils.isValidPincode(etPinCode.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, getString(R.string.err_pincode));
            return false;
        } else if (AppUtils.isBlank(etDealerName.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter dealer name");
            return false;
        } else if (AppUtils.isBlank(etOfficePhone.getText().toString().trim()) && AppUtils.isBlank(etMobile.getText().toString().trim()) && AppUtils.isBlank(etPersonPhone.getText().toString().trim()) && AppUtils.isBlank(etPersonMobile.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter atleast one phone number.");
            return false;
        } else if (AppUtils.isNotBlank(etOfficePhone.getText().toString().trim()) && etOfficePhone.getText().toString().trim().length() < 11) {
            UtilityFunctions.showToast(activity, "Please enter valid office phone.");
            return false;
        } else if (AppUtils.isNotBlank(etMobile.getText().toString().trim()) && !ValidationUtils.isValidMobileNumber(etMobile.getText().toString())) {
            UtilityFunctions.showToast(activity, "Please enter valid mobile number.");
            return false;
        } else if (AppUtils.isNotBlank(etPersonPhone.getText().toString().trim()) && etPersonPhone.getText().toString().trim().length() < 11) {
            UtilityFunctions.showToast(activity, "Please enter valid contact person phone.");
            return false;
        } else if (AppUtils.isNotBlank(etPersonMobile.getText().toString().trim()) && !ValidationUtils.isValidMobileNumber(etPersonMobile.getText().toString())) {
            UtilityFunctions.showToast(activity, "Please enter valid contact person mobile.");
            return false;
        } else {
            // Brand rows are optional, but any row holding some data must be complete before the
            // form passes.
            if (dealingProducts != null && dealingProducts.size() > 0) {
                for (SCASurveyProducts product : dealingProducts) {
                    // Rows left completely empty are skipped
                    if (product.getSaleQtyPerMonth() == 0 && product.getAveragePrice() == 0 && AppUtils.isBlank(product.getMajorBrand())) {
                        continue;
                    }
                    // A row that is not fully empty but has a zero monthly sale ends at the
                    // Average Sale toast, whichever branch it takes. For example, quantity 0,
                    // price 500 and a brand set enters this block and fails at its first check.
                    // Quantity 0, price 500 and a blank brand skips the block and fails at the
                    // check just below it.
                    if (product.getSaleQtyPerMonth() == 0 && (product.getAveragePrice() == 0 || !AppUtils.isBlank(product.getMajorBrand()))) {
                        if (product.getSaleQtyPerMonth() != 0 && (product.getAveragePrice() != 0 || !AppUtils.isNotBlank(product.getMajorBrand()))) {
                            continue;
                        }
                        if (AppUtils.isNotBlank(String.valueOf(product.getSaleQtyPerMonth())) && (product.getSaleQtyPerMonth()) == 0) {
                            UtilityFunctions.showToast(activity, "Please enter Average Sale");
                            return false;
                        } else if (AppUtils.isNotBlank(String.valueOf(product.getAveragePrice())) && product.getAveragePrice() == 0) {
                            UtilityFunctions.showToast(activity, "Please enter Average Price");
                            return false;
                        } else if (AppUtils.isBlank(product.getMajorBrand())) {
                            UtilityFunctions.showToast(activity, "Please enter Major Brand");
                            return false;
                        }
                        continue;
                    }
                    // Rows with a sale now need a nonzero quantity of at most 1000, a nonzero
                    // price of at most 15000, and a brand. For example, quantity 20 with price
                    // 16000 fails on the price limit.
                    if (product.getSaleQtyPerMonth() == 0) {
                        UtilityFunctions.showToast(activity, "Please enter Average Sale");
                        return false;
                    } else if (product.getSaleQtyPerMonth() > 1000) {
                        UtilityFunctions.showToast(activity, "Average Sale cannot be more than 1000");
                        return false;
                    } else if (product.getAveragePrice() == 0) {
                        UtilityFunctions.showToast(activity, "Please enter Average Price");
                        return false;
                    } else if (product.getAveragePrice() > 15000) {
                        UtilityFunctions.showToast(activity, "Average price equal and below 15000");
                        return false;
                    } else if (AppUtils.isBlank(product.getMajorBrand())) {
                        UtilityFunctions.showToast(activity, "Please enter Major Brand");
                        return false;
                    }
                }
            }

            // Each yes/no group must be answered; -1 means nothing is checked. A Yes also needs at
            // least one active product and, when an active Others entry exists, its description.
            if (rgSelling.getCheckedRadioButtonId() == -1) {
                UtilityFunctions.showToast(activity, "Please select does he sell KENT RO Purifier");
                return false;
            }
            // Both the section's visibility and the Yes button are checked, so a section hidden by
            // a No answer is never validated.
            if (llPurifier.getVisibility() == View.VISIBLE && rb_selling_yes.isChecked()) {
                if (!hasSelectedProduct(purifierProducts)) {
                    UtilityFunctions.showToast(activity, "Please select at least one RO Product");
                    return false;
                } else if (!othersDetailsValid(purifierProducts)) {
                    UtilityFunctions.showToast(activity, "Please enter others details");
                    return false;
                }
            }
            if (rgSellAppliance.getCheckedRadioButtonId() == -1) {
                UtilityFunctions.showToast(activity, "Please select is he selling  KENT Appliances");
                return false;
            }
            if (llAppliance.getVisibility() == View.VISIBLE && rbSellApplianceYes.isChecked()) {
                if (!hasSelectedProduct(applianceProducts)) {
                    UtilityFunctions.showToast(activity, "Please select at least one Kent Appliances");
                    return false;
                } else if (!othersDetailsValid(applianceProducts)) {
                    UtilityFunctions.showToast(activity, "Please enter others details");
                    return false;
                }
            }
            if (rgInterested.getCheckedRadioButtonId() == -1) {
                UtilityFunctions.showToast(activity, "Please select is he interested to sell KENT Appliances");
                return false;
            }
            // An interested dealer also needs visit timing: a quick option or, with Specify date,
            // a date picked into orderDate.
            if (llInterested.getVisibility() == View.VISIBLE && rb_interest_yes.isChecked()) {
                if (!hasSelectedProduct(interestedProducts)) {
                    UtilityFunctions.showToast(activity, "Please select at least one Kent Appliances");
                    return false;
                } else if (!othersDetailsValid(interestedProducts)) {
                    UtilityFunctions.showToast(activity, "Please enter others details");
                    return false;
                } else if (rgOrderDate.getCheckedRadioButtonId() == -1) {
                    UtilityFunctions.showToast(activity, "Please select when sales person come for visit");
                    return false;
                } else if (rlOrderTaken.getVisibility() == View.VISIBLE && AppUtils.isBlank(orderDate)) {
                    UtilityFunctions.showToast(activity, "Please select date for sales person visit");
                    return false;
                }
            }
            // Only the outside photo is required; the inside photo may stay empty.
            if (AppUtils.isBlank(outsideImageUrl)) {
                UtilityFunctions.showToast(activity, "Please capture shop outside image");
                return false;
            }
            return true;
        }
    }

    /**
     * Walks the view tree depth first, applying the flag to the view and, for a ViewGroup, to
     * every child recursively. Disabling the scroll view therefore locks every field and button
     * inside it.
     */
    private void setViewTreeEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewTreeEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Copies trimmed field text, location, image URLs and the three flags into an SCASurveyReq,
     * adds the four product lists filtered as below, and returns the whole request as JSON built
     * by the app's Gson instance. The dealer code is always sent empty.
     */
    private String buildSurveyRequest() {
        SCASurveyReq req = new SCASurveyReq();
        // Authentication is built for the saveSCASurveyNew endpoint; officer name and user id come
        // from the stored user details.
        req.setAuthentication(AppUtils.buildAuthRequest(this, ApiEndpoints.saveSCASurveyNew));
        req.setOfficerName(UserPreference.getInstance(activity).getUserDetails().getUserCode());
        req.setState(etState.getText().toString().trim());
        req.setCity(etCity.getText().toString().trim());
        req.setStreet(etStreetAdd.getText().toString().trim());
        // Integer.valueOf throws NumberFormatException on non-numeric text; the submit handler
        // reaches this only after isFormValid has checked the pin code with ValidationUtils.
        req.setPinCode(Integer.valueOf(etPinCode.getText().toString().trim()));
        req.setAreaName(etMarketName.getText().toString().trim());
        req.setDealerName(etDealerName.getText().toString().trim());
        req.setDealerCode("");
        req.setOwnerName(etOwnerName.getText().toString().trim());
        req.setOwnerContactOffice(etOfficePhone.getText().toString().trim());
        req.setOwnerContactMobile(etMobile.getText().toString().trim());
        req.setPersonName(etContactPerson.getText().toString().trim());
        req.setPersonContactOffice(etPersonPhone.getText().toString().trim());
        req.setPersonContactMobile(etPersonMobile.getText().toString().trim());
        req.setUserId(UserPreference.getInstance(this).getUserDetails().getUserId());
        req.setLat(latitude);
        req.setLongs(longitude);
        req.setInsideImage(insideImageUrl);
        req.setOutsideImage(outsideImageUrl);
        req.setIsSellingRoPurifier(sellsPurifier);
        req.setIsSellingAppliances(sellsAppliances);
        req.setIsInterestedInAppliance(interestedInSelling);
        // The order date field carries either an option code ("1" tomorrow, "2" after two days) or
        // a yyyy-MM-dd date from the picker. If the customer is not interested it is sent empty.
        if (!interestedInSelling) {
            req.setTakeOrderDate("");
        } else if (orderDateOption.equals("1")) {
            req.setTakeOrderDate("1");
        } else if (orderDateOption.equals("2")) {
            req.setTakeOrderDate("2");
        } else {
            // Reached when Specify date is chosen or no quick option was set. orderDate then holds
            // the picked yyyy-MM-dd value, or is empty if no date was picked.
            req.setTakeOrderDate(orderDate);
        }
        List<BrandSale> brandSales = new ArrayList<>();
        List<SellingProduct> purifierSales = new ArrayList<>();
        List<SellingProduct> applianceSales = new ArrayList<>();
        List<InterestedProduct> interestedSales = new ArrayList<>();
        // Only brand rows with a nonzero quantity, a nonzero price and a non-empty brand are sent.
        // Fully empty rows, which validation lets through, are dropped here.
        if (dealingProducts != null && dealingProducts.size() > 0) {
            for (SCASurveyProducts product : dealingProducts) {
                if (product.getSaleQtyPerMonth() != 0 && product.getAveragePrice() != 0 && product.getMajorBrand() != null && !product.getMajorBrand().isEmpty()) {
                    BrandSale sale = new BrandSale();
                    sale.setSurveyProductMasterId(product.getMasterId());
                    sale.setAvgSaleQtyPerMonth(product.getSaleQtyPerMonth());
                    sale.setAvgPrice(product.getAveragePrice());
                    sale.setMajorBrand(product.getMajorBrand());
                    sale.setProductType(String.valueOf(product.getProductCategory()));
                    brandSales.add(sale);
                }
            }
        }
        // Product lists are included only while their section is visible, so answering No sends an
        // empty list even if items were marked active before. Each active row carries its product
        // name, stored in majorBrand, and the Others description or an empty string.
        if (llPurifier.getVisibility() == View.VISIBLE) {
            if (purifierProducts != null && purifierProducts.size() > 0) {
                for (SCASurveyProducts product : purifierProducts) {
                    if (product.isActive()) {
                        SellingProduct sale = new SellingProduct();
                        sale.setScaSurveyProductMasterId(product.getMasterId());
                        sale.setProductName(product.getMajorBrand());
                        if (product.getProductDescription() != null && AppUtils.isNotBlank(product.getProductDescription())) {
                            sale.setOtherProductName(product.getProductDescription());
                        } else
                            sale.setOtherProductName("");
                        sale.setProductType(String.valueOf(product.getProductCategory()));
                        sale.setSurveyType(product.getSurveyType());
                        purifierSales.add(sale);
                    }
                }
            }
        }
        // Same filtering as the purifier list: visible section, active rows only, with the
        // description or an empty string.
        if (llAppliance.getVisibility() == View.VISIBLE) {
            if (applianceProducts != null && applianceProducts.size() > 0) {
                for (SCASurveyProducts product : applianceProducts) {
                    if (product.isActive()) {
                        SellingProduct sale = new SellingProduct();
                        sale.setScaSurveyProductMasterId(product.getMasterId());
                        sale.setProductName(product.getMajorBrand());
                        if (product.getProductDescription() != null && AppUtils.isNotBlank(product.getProductDescription())) {
                            sale.setOtherProductName(product.getProductDescription());
                        } else
                            sale.setOtherProductName("");
                        sale.setProductType(String.valueOf(product.getProductCategory()));
                        sale.setSurveyType(product.getSurveyType());
                        applianceSales.add(sale);
                    }
                }
            }
        }
        // Interested rows become InterestedProduct entries, filtered the same way as the selling
        // lists above.
        if (llInterested.getVisibility() == View.VISIBLE) {
            if (interestedProducts != null && interestedProducts.size() > 0) {
                for (SCASurveyProducts product : interestedProducts) {
                    if (product.isActive()) {
                        InterestedProduct sale = new InterestedProduct();
                        sale.setSurveyProductMasterId(product.getMasterId());
                        sale.setProductName(product.getMajorBrand());
                        if (product.getProductDescription() != null && AppUtils.isNotBlank(product.getProductDescription())) {
                            sale.setOtherProductName(product.getProductDescription());
                        } else
                            sale.setOtherProductName("");
                        sale.setProductType(String.valueOf(product.getProductCategory()));
                        sale.setSurveyType(product.getSurveyType());
                        interestedSales.add(sale);
                    }
                }
            }
        }
        req.setBrandSales(brandSales);
        req.setSellingPurifier(purifierSales);
        req.setSellingAppliances(applianceSales);
        req.setInterestedAppliances(interestedSales);

        // The TypeToken fixes the declared type to SCASurveyReq for serialisation.
        Gson gson = AppUtils.getGson();
        Type token = new TypeToken<SCASurveyReq>() {
        }.getType();
        return gson.toJson(req, token);
    }

    /**
     * When online, it resolves the current coordinates through AddressResolver with
     * Constant.Location_API, and the answer comes back to onAddressResolved or onAddressNotFound.
     * When offline, it skips the lookup and passes an Address holding only the coordinates to
     * onAddressNotFound, which leaves the form unchanged.
     */
    private void requestLocation() {
        if (UtilityFunctions.isInternetConnected(activity)) {
            AddressResolver addressResolver = new AddressResolver();
            addressResolver.resolveAddress(activity, Constant.Location_API, latitude, longitude, locationListener);
        } else {
            Address address = new Address();
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setExtra("");
            locationListener.onAddressNotFound(address);
        }
    }

    /**
     * Asks LocationTracker2 for a fix. On success the fresh coordinates are stored; when no fix is
     * available, the last coordinates saved in shared preferences are used instead. In both cases
     * the progress dialog is hidden and requestLocation turns the coordinates into an address.
     */
    private void obtainLocation() {
        LocationTracker2 locationTracker2 = new LocationTracker2();
        locationTracker2.requestLocation(activity, new ProgressLocationListener() {
            @Override
            public void onLocationReady() {

            }

            @Override
            public void onLocationUnavailable(AlertDialog dialog) {
                AppUtils.setDialogVisible(activity, dialog, false);
                // Double.parseDouble throws NumberFormatException if the stored text is not a
                // number.
                latitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(activity));
                longitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(activity));
                requestLocation();
            }

            @Override
            public void onLocationFound(double lat, double lng, int status, AlertDialog dialog) {
                AppUtils.setDialogVisible(activity, dialog, false);
                latitude = lat;
                longitude = lng;
                requestLocation();
            }
        });
    }

    /**
     * Overwrites the state, city, street and pin code fields with the resolved address, replacing
     * anything the user had typed. A null address leaves the fields as they were.
     */
    @Override
    public void onAddressResolved(Address address) {
        if (address != null) {
            etState.setText(address.getState());
            etCity.setText(address.getCity());
            etStreetAdd.setText(address.getStreet());
            etPinCode.setText(address.getPostalCode());
            try {
                int pincode = Integer.parseInt(address.getPostalCode());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onAddressNotFound(Address address) {

    }

    /**
     * Stops with an error toast when offline. Otherwise it sends the JSON through
     * RequestHelper.requestOnce. A response missing res, msg or status gets a generic error.
     * Status "1" shows the server message and closes the screen. Any other accepted status only
     * shows the message, so the user can correct the form and resubmit.
     */
    private void submitSurvey(String reqStr) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }
        RequestHelper.requestOnce(activity, reqStr,
                new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String result, AlertDialog dialog) {
                        try {
                            // The progress dialog is hidden first, so it closes whatever the
                            // response holds.
                            AppUtils.setDialogVisible(activity, dialog, false);
                            Gson gson = AppUtils.getGson();
                            Type token = new TypeToken<BaseResponse>() {
                            }.getType();
                            BaseResponse baseResponse = gson.fromJson(result, token);
                            if (baseResponse.getRes() == null) {
                                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                            } else if (baseResponse.getRes().getMsg() == null) {
                                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                            } else if (baseResponse.getRes().getStatus() == null) {
                                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                            } else if (AppUtils.isResponseValid(baseResponse.getRes().getStatus(), activity)) {
                                // The token refresh runs before the status is examined, for
                                // success and failure replies alike.
                                if (AppUtils.isTokenExpiringSoon(activity))
                                    AppUtils.refreshToken(activity);
                                if (baseResponse.getRes().getStatus().equals("1")) {
                                    UtilityFunctions.showShortThrottledToast(activity, baseResponse.getRes().getMsg());
                                    activity.finish();
                                } else {
                                    UtilityFunctions.showShortThrottledToast(activity, baseResponse.getRes().getMsg());
                                }
                            }
                        } catch (Exception ex) {
                            // A malformed body, or any exception while handling it, falls back to
                            // the generic error toast.
                            ex.printStackTrace();
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                        }
                    }

                    @Override
                    public void onError(String failureMessage) {
                        // Transport failures show the generic error and leave the form as it is
                        // for another try.
                        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                    }
                });
    }

    /**
     * Encodes the bitmap to Base64 and uploads it with a label naming the user id and the outside
     * image type. A reply with Status "1" stores its Url, relabels the button and shows the image
     * through Glide. Any other status shows the server Message and resets the button and preview.
     * JSON errors are only printed.
     */
    public void uploadOutsideImage(Bitmap bitmap) {
        String filePath = ImageBase64.encodeToBase64(bitmap);
        AwsUpload.getInstance().uploadImage(activity, filePath, "UserID:" + UserPreference.getInstance(activity).getUserDetails().getUserId()
                        + " ImageType: " + ImageType.SCAOutsideSurveyImage, false, true, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            if (jsonObject.getString("Status").equals("1")) {
                                String imgUrl = jsonObject.getString("Url");
                                AppLogger.debug("kent_rise", imgUrl);
                                setOutsideImageUrl(imgUrl);
                                outsideImageBtn.setText(getString(R.string.label_update_shop));
                                outsideImageView.setVisibility(View.VISIBLE);
                                if (AppUtils.isNotBlank(imgUrl)) {
                                    RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                                    requestBuilder.load(imgUrl);
                                    requestBuilder.into(outsideImageView);
                                }
                            } else {
                                // The previously stored URL is not cleared here, so an earlier
                                // successful outside photo still satisfies isFormValid after a
                                // later failed upload.
                                UtilityFunctions.showShortThrottledToast(activity, jsonObject.getString("Message").toString());
                                outsideImageBtn.setText(getString(R.string.label_capture_shop));
                                outsideImageView.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object data) {

                    }
                }
        );
    }

    /**
     * Same flow as uploadOutsideImage but for the inside photo, with its own image type, button
     * labels and URL field.
     */
    public void uploadInsideImage(Bitmap bitmap) {
        String filePath = ImageBase64.encodeToBase64(bitmap);
        AwsUpload.getInstance().uploadImage(activity, filePath, "UserID:" + UserPreference.getInstance(activity).getUserDetails().getUserId()
                        + " ImageType: " + ImageType.SCAInsideSurveyImage, false, true, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            if (jsonObject.getString("Status").equals("1")) {
                                String imgUrl = jsonObject.getString("Url");
                                AppLogger.debug("kent_rise", imgUrl);
                                setInsideImageUrl(imgUrl);
                                insideImageBtn.setText(getString(R.string.label_update_card));
                                insideImageView.setVisibility(View.VISIBLE);
                                if (AppUtils.isNotBlank(imgUrl)) {
                                    RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                                    requestBuilder.load(imgUrl);
                                    requestBuilder.into(insideImageView);
                                }
                            } else {
                                UtilityFunctions.showShortThrottledToast(activity, jsonObject.getString("Message").toString());
                                insideImageBtn.setText(getString(R.string.label_capture_card));
                                insideImageView.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object data) {

                    }
                }
        );
    }

    /**
     * Called from the upload callbacks; the value set here is what buildSurveyRequest sends as the
     * outside image.
     */
    public void setOutsideImageUrl(String outsideImageUrl) {
        this.outsideImageUrl = outsideImageUrl;
    }

    public void setInsideImageUrl(String insideImageUrl) {
        this.insideImageUrl = insideImageUrl;
    }

    /**
     * Handles only OK results of Constant.CAMERA_REQUEST. The result carries a file name, loaded
     * into a bitmap when non-empty, and the action code that openOutsideCamera or openInsideCamera
     * sent. Code 1 uploads the bitmap as the outside photo and code 4 as the inside photo; any
     * other code, or a missing bitmap, uploads nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == Constant.CAMERA_REQUEST) {
            String fileName = data.getStringExtra(Constant.EXTRA_DATA);
            Bitmap bitmap = null;
            if (!fileName.isEmpty()) {
                bitmap = BitmapUtils.BitmapLoader.loadBitmap(activity, fileName);
            }
            // Stored in the static field even when no bitmap was loaded; it is -1 when the extra
            // is absent.
            lastCameraAction = data.getIntExtra(Constant.CAMERA_ACTION, -1);
            if (bitmap != null) {
                switch (lastCameraAction) {
                    case 1:
                        uploadOutsideImage(bitmap);
                        break;
                    case 4:
                        uploadInsideImage(bitmap);
                        break;
                }

            }
        }
    }

    /**
     * Opening the camera is refused while offline, because onActivityResult uploads the photo
     * right after capture.
     */
    private void setupInsideImageButton() {
        insideImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }
                openInsideCamera();
            }
        });
    }

    private void setupOutsideImageButton() {
        outsideImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }
                openOutsideCamera();
            }
        });
    }

    /**
     * Tags the camera request with action 4, so onActivityResult sends the photo to
     * uploadInsideImage.
     */
    private void openInsideCamera() {
        Intent cameraIntent = new Intent(activity, CameraActivity.class);
        cameraIntent.putExtra(Constant.CAMERA_ACTION, 4);
        startActivityForResult(cameraIntent, Constant.CAMERA_REQUEST);
    }

    /**
     * Tags the camera request with action 1, so onActivityResult sends the photo to
     * uploadOutsideImage.
     */
    private void openOutsideCamera() {
        Intent cameraIntent = new Intent(activity, CameraActivity.class);
        cameraIntent.putExtra(Constant.CAMERA_ACTION, 1);
        startActivityForResult(cameraIntent, Constant.CAMERA_REQUEST);
    }

    /**
     * Runs on the UI thread after buildProductLists. Each adapter gets the same list object that
     * isFormValid and buildSurveyRequest read later.
     */
    private void setupAdapters() {
        dealingAdapter = new ProductDealingAdapter(activity, dealingProducts);
        rvDealingWith.setAdapter(dealingAdapter);
        purifierAdapter = new ScaProductAdapter(activity, purifierProducts);
        rvPurifier.setAdapter(purifierAdapter);
        applianceAdapter = new ScaProductAdapter(activity, applianceProducts);
        rvAppliance.setAdapter(applianceAdapter);
        interestedAdapter = new ScaProductAdapter(activity, interestedProducts);
        rvInterested.setAdapter(interestedAdapter);
    }

    /**
     * Fills the form from an SCASurveyRes passed as the EXTRA_DATA parcelable, which is how a
     * saved survey is viewed. Blank text values are shown as "NA", and images and product sections
     * are shown only when the saved survey has data for them. Each yes/no answer is restored by
     * checking its radio button.
     */
    private void loadSurveyData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("position")) {
                int position = getIntent().getIntExtra("position", -1);
            }
            // readMode is set here, before initViews tests it.
            if (getIntent().hasExtra("isReadMode")) {
                readMode = getIntent().getBooleanExtra("isReadMode", false);
            }
            if (getIntent().hasExtra(Constant.EXTRA_DATA)) {
                SCASurveyRes data = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                if (data != null) {
                    if (data.getStreet() != null && AppUtils.isNotBlank(data.getStreet())) {
                        etStreetAdd.setText(data.getStreet());
                    } else
                        etStreetAdd.setText("NA");
                    if (data.getCity() != null && AppUtils.isNotBlank(data.getCity())) {
                        etCity.setText(data.getCity());
                    } else
                        etCity.setText("NA");
                    if (data.getState() != null && AppUtils.isNotBlank(data.getState())) {
                        etState.setText(data.getState());
                    } else
                        etState.setText("NA");
                    // String.valueOf turns the pin code into text, with no "NA" fallback as the
                    // other fields have.
                    etPinCode.setText(String.valueOf(data.getPinCode()));
                    if (data.getAreaName() != null && AppUtils.isNotBlank(data.getAreaName())) {
                        etMarketName.setText(data.getAreaName());
                    } else
                        etMarketName.setText("NA");
                    if (data.getDealerName() != null && AppUtils.isNotBlank(data.getDealerName())) {
                        etDealerName.setText(data.getDealerName());
                    } else
                        etDealerName.setText("NA");
                    if (data.getOwnerName() != null && AppUtils.isNotBlank(data.getOwnerName())) {
                        etOwnerName.setText(data.getOwnerName());
                    } else
                        etOwnerName.setText("NA");
                    if (data.getOwnerContactOffice() != null && AppUtils.isNotBlank(data.getOwnerContactOffice())) {
                        etOfficePhone.setText(data.getOwnerContactOffice());
                    } else
                        etOfficePhone.setText("NA");
                    if (data.getOwnerContactMobile() != null && AppUtils.isNotBlank(data.getOwnerContactMobile())) {
                        etMobile.setText(data.getOwnerContactMobile());
                    } else
                        etMobile.setText("NA");
                    if (data.getContactPersonName() != null && AppUtils.isNotBlank(data.getContactPersonName())) {
                        etContactPerson.setText(data.getContactPersonName());
                    } else
                        etContactPerson.setText("NA");
                    if (data.getContactPersonOffice() != null && AppUtils.isNotBlank(data.getContactPersonOffice())) {
                        etPersonPhone.setText(data.getContactPersonOffice());
                    } else
                        etPersonPhone.setText("NA");
                    if (data.getContactPersonMobile() != null && AppUtils.isNotBlank(data.getContactPersonMobile())) {
                        etPersonMobile.setText(data.getContactPersonMobile());
                    } else
                        etPersonMobile.setText("NA");

                    // When the survey has neither photo, the whole image block, including its
                    // title, is hidden.
                    if ((data.getOutsideImage() == null && AppUtils.isBlank(data.getOutsideImage())) && (data.getInsideImage() == null && AppUtils.isBlank(data.getInsideImage()))) {
                        tvImageTitle.setVisibility(View.GONE);
                        llOutsideImage.setVisibility(View.GONE);
                        llInsideImage.setVisibility(View.GONE);
                    }
                    // Set Shop Outside Image
                    if (data.getOutsideImage() != null && AppUtils.isNotBlank(data.getOutsideImage())) {
                        // A saved photo is loaded with Glide, and its capture button is hidden so
                        // only the stored image shows.
                        outsideImageView.setVisibility(View.VISIBLE);
                        outsideImageBtn.setVisibility(View.GONE);
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                        requestBuilder.load(data.getOutsideImage());
                        requestBuilder.into(outsideImageView);
                    } else llOutsideImage.setVisibility(View.GONE);
                    // Set Shop Inside Image
                    if (data.getInsideImage() != null && AppUtils.isNotBlank(data.getInsideImage())) {
                        insideImageView.setVisibility(View.VISIBLE);
                        insideImageBtn.setVisibility(View.GONE);
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                        requestBuilder.load(data.getInsideImage());
                        requestBuilder.into(insideImageView);
                    } else llInsideImage.setVisibility(View.GONE);

                    // Set Brand Dealing Products
                    if (data.getBrandSales() != null && data.getBrandSales().size() > 0) {
                        // Saved brand rows replace the edit adapter with a
                        // ProductDealingViewAdapter. With no rows, the brand title and section are
                        // hidden.
                        tvBrandTitle.setVisibility(View.VISIBLE);
                        llBrandDealing.setVisibility(View.VISIBLE);
                        dealingViewAdapter = new ProductDealingViewAdapter(activity, data.getBrandSales());
                        rvDealingWith.setAdapter(dealingViewAdapter);
                    } else {
                        tvBrandTitle.setVisibility(View.GONE);
                        llBrandDealing.setVisibility(View.GONE);
                    }
                    //Kent Purifier Products
                    if (data.getIsSellingRoPurifier() != null && data.getIsSellingRoPurifier()) {
                        // A Yes answer with no saved products still checks Yes but hides the
                        // product list.
                        rb_selling_yes.setChecked(true);
                        if (data.getSellingPurifier() != null && data.getSellingPurifier().size() > 0) {
                            llPurifier.setVisibility(View.VISIBLE);
                            productViewAdapter = new ScaProductViewAdapter(activity, data.getSellingPurifier());
                            rvPurifier.setAdapter(productViewAdapter);
                        } else llPurifier.setVisibility(View.GONE);
                    } else {
                        rb_selling_no.setChecked(true);
                        llPurifier.setVisibility(View.GONE);
                    }
                    //Kent Appliances Products
                    if (data.getIsSellingAppliances() != null && data.getIsSellingAppliances()) {
                        rbSellApplianceYes.setChecked(true);
                        if (data.getSellingAppliances() != null && data.getSellingAppliances().size() > 0) {
                            llAppliance.setVisibility(View.VISIBLE);
                            productViewAdapter = new ScaProductViewAdapter(activity, data.getSellingAppliances());
                            rvAppliance.setAdapter(productViewAdapter);
                        } else llAppliance.setVisibility(View.GONE);
                    } else {
                        rbSellApplianceNo.setChecked(true);
                        llAppliance.setVisibility(View.GONE);
                    }
                    //Interested for selling Appliances Products
                    if (data.getIsInterestedInAppliance() != null && data.getIsInterestedInAppliance()) {
                        rb_interest_yes.setChecked(true);
                        if (data.getInterestedAppliances() != null && data.getInterestedAppliances().size() > 0) {
                            llInterested.setVisibility(View.VISIBLE);
                            llTakeOrder.setVisibility(View.VISIBLE);
                            // The quick-option group is hidden because a saved survey shows only
                            // the stored order date, reformatted from yyyy-MM-dd to dd/MM/yyyy.
                            // Without a stored date, the whole take-order block is hidden.
                            rgOrderDate.setVisibility(View.GONE);
                            productViewAdapter = new ScaProductViewAdapter(activity, data.getInterestedAppliances());
                            rvInterested.setAdapter(productViewAdapter);
                            if (data.getTakeOrderDate() != null && AppUtils.isNotBlank(data.getTakeOrderDate())) {
                                rlOrderTaken.setVisibility(View.VISIBLE);
                                etOrderDate.setText(UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", data.getTakeOrderDate()));
                            } else llTakeOrder.setVisibility(View.GONE);
                        } else {
                            llInterested.setVisibility(View.VISIBLE);
                            llTakeOrder.setVisibility(View.GONE);
                            rgOrderDate.setVisibility(View.GONE);
                            rlOrderTaken.setVisibility(View.GONE);
                        }
                    } else {
                        rb_interest_no.setChecked(true);
                        rgOrderDate.setVisibility(View.GONE);
                        llInterested.setVisibility(View.GONE);
                        llTakeOrder.setVisibility(View.GONE);
                        rlOrderTaken.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Creates four fresh lists and sorts each master product into them by its type value; values
     * other than 0, 1 and 2 are skipped.
     */
    private void buildProductLists(List<SCASurveyProdList> prodList) {
        dealingProducts = new ArrayList<>();
        purifierProducts = new ArrayList<>();
        applianceProducts = new ArrayList<>();
        interestedProducts = new ArrayList<>();
        for (SCASurveyProdList prod : prodList) {
            // Category 0: brands dealt with, 1: RO purifiers, 2: appliances
            switch (prod.getProductType()) {
                case 2:
                    // An appliance gets two separate SCASurveyProducts, one for the selling list
                    // and one for the interested list, so marking it active in one list does not
                    // mark it in the other. Each carries its own survey type string into the
                    // request.
                    SCASurveyProducts applianceProduct = new SCASurveyProducts();
                    applianceProduct.setMasterId(prod.getId());
                    // The product name is stored in majorBrand, which buildSurveyRequest later
                    // sends as the product name and othersDetailsValid compares with "Others".
                    applianceProduct.setMajorBrand(prod.getProductName());
                    applianceProduct.setProductCategory(prod.getProductType());
                    applianceProduct.setSurveyType("kentappliances");
                    applianceProducts.add(applianceProduct);
                    SCASurveyProducts interestedProduct = new SCASurveyProducts();
                    interestedProduct.setMasterId(prod.getId());
                    interestedProduct.setMajorBrand(prod.getProductName());
                    interestedProduct.setProductCategory(prod.getProductType());
                    interestedProduct.setSurveyType("interestedsale");
                    interestedProducts.add(interestedProduct);
                    break;
                case 1:
                    SCASurveyProducts purifierProduct = new SCASurveyProducts();
                    purifierProduct.setMasterId(prod.getId());
                    purifierProduct.setMajorBrand(prod.getProductName());
                    purifierProduct.setProductCategory(prod.getProductType());
                    purifierProduct.setSurveyType("ropurifier");
                    purifierProducts.add(purifierProduct);
                    break;
                case 0:
                    // Brand rows get no survey type, and buildSurveyRequest sets none on the
                    // BrandSale entries built from them.
                    SCASurveyProducts dealingProduct = new SCASurveyProducts();
                    dealingProduct.setMasterId(prod.getId());
                    dealingProduct.setMajorBrand(prod.getProductName());
                    dealingProduct.setProductCategory(prod.getProductType());
                    dealingProducts.add(dealingProduct);
                    break;
            }
        }
    }

    /**
     * Returns true at the first active product; a null or empty list counts as nothing selected.
     */
    public boolean hasSelectedProduct(List<SCASurveyProducts> productList) {
        if (productList != null && productList.size() > 0) {
            for (SCASurveyProducts product : productList) {
                if (product.isActive())
                    return true;
            }
        }
        return false;
    }

    /**
     * Looks for an active product named Others, ignoring case, and returns whether its description
     * holds non-whitespace text. The first such entry decides, inactive Others rows are skipped,
     * and a list without one passes. For example, an active "others" row with the description "  "
     * fails.
     */
    public boolean othersDetailsValid(List<SCASurveyProducts> productList) {
        if (productList != null && productList.size() > 0) {
            for (SCASurveyProducts product : productList) {
                if (product.getMajorBrand().equalsIgnoreCase("Others")) {
                    if (product.isActive()) {
                        return product.getProductDescription() != null && AppUtils.isNotBlank(product.getProductDescription().trim());
                    }
                }
            }
        }
        return true;
    }

    /**
     * Opened from both the date row and its text field. Starts the picker with the range option
     * DateEnum.TO_UPCOMING_TWO_MONTH, and a choice is stored as yyyy-MM-dd for the request but
     * shown as dd/MM/yyyy.
     */
    @OnClick({R.id.rl_order_taken_date, R.id.et_order_date})
    public void orderDate() {
        String date = etOrderDate.getText().toString();
        if (AppUtils.isBlank(date)) {
            // Today's date in yyyy-MM-dd becomes the picker's start when nothing has been picked
            // yet.
            date = UtilityFunctions.getCurrentDateFormatted("yyyy-MM-dd");
        }
        DatePickerCustomDialog.showDateDialog(activity, "yyyy-MM-dd", date, DatePickerCustomDialog.DateEnum.TO_UPCOMING_TWO_MONTH, 0, new DatePickerCustomDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String selectDate, Dialog dlg) {
                // orderDate feeds buildSurveyRequest when Specify date is chosen, and isFormValid
                // checks that it is not blank while the date row is visible.
                orderDate = selectDate;
                etOrderDate.setText(UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", orderDate));
                dlg.dismiss();
            }
        });
    }
}
