/*
 * Collects a retail outlet survey (contact details, which product categories the outlet sells with
 * monthly volumes and brands, answers to introduction questions, a visit date and shop photos), or
 * shows a saved survey read-only. onCreateView binds the views and calls initViews, which picks
 * one of two modes from the fragment arguments. In read mode every input is disabled and
 * populateSurveyData fills the form from the passed model. In entry mode, detectCurrentLocation
 * fills the address fields through the AddressListener callbacks, and the product lists are built
 * from cached dropdown data on a worker thread before their adapters are attached on the UI
 * thread. Radio listeners keep the answer flags and section visibility in step, camera results are
 * uploaded and their URLs stored, and submit runs validateInputs, buildSurveyJson and submitSurvey
 * in that order.
 */
package com.cyrirex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrirex.adapter.ROProductDealingAdapter;
import com.cyrirex.adapter.VCProductAdapter;
import com.cyrirex.adapter.VCProductDealingAdapter;
import com.cyrirex.adapter.WMSProductDealingAdapter;
import com.cyrirex.request.ROWaterPurifierModel;
import com.cyrirex.request.SmallApplianceModel;
import com.cyrirex.request.VCSurveyModel;
import com.cyrirex.request.VacuumCleanerModel;
import com.cyrirex.request.WMSModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapLoader;
import com.solvelix.rise.R;
import com.model.VCWMSSurveyProductList;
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

import com.velvilin.core.BaseResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the submit button and as the AddressListener that
 * locationCallback points at, so resolved addresses come back into onAddressResolved.
 */
public class AddVCSurveyFragment extends Fragment implements View.OnClickListener, AddressListener {

    /**
     * Each of the four sell groups (vacuum cleaner, WMS, RO, small appliances) toggles one product
     * section and one sell flag, and validateInputs rejects the form until every one of them has a
     * checked button.
     */
    @BindView(R.id.rgVCSell)
    RadioGroup rgVCSell;

    @BindView(R.id.rgWMSSell)
    RadioGroup rgWMSSell;

    @BindView(R.id.rgROSell)
    RadioGroup rgROSell;

    @BindView(R.id.rgSASell)
    RadioGroup rgAppliancesSell;

    /**
     * Shows the chosen visit date as dd/MM/yyyy, while the yyyy-MM-dd value that is actually sent
     * is held in visitDate.
     */
    @BindView(R.id.etSpecifyDate)
    EditText etOrderDate;

    @BindView(R.id.rlExecutiveIntroDt)
    RelativeLayout rlOrderTaken;

    /**
     * First level of the three-step WMS chain (question, interested, executive); each deeper group
     * is shown only after the level above it is answered Yes.
     */
    @BindView(R.id.rgWMSQuestion)
    RadioGroup rgWMSQuestion;

    @BindView(R.id.rgWMSQuestionSell)
    RadioGroup rgWMSQuestionSell;

    @BindView(R.id.rgWMSExecutive)
    RadioGroup rgWMSExecutive;

    /**
     * First level of the matching three-step vacuum cleaner chain, which works the same way as the
     * WMS chain.
     */
    @BindView(R.id.rgVCQuestion)
    RadioGroup rgVCQuestion;

    @BindView(R.id.rgVCInterested)
    RadioGroup rgVCInterested;

    @BindView(R.id.rgVCExecutive)
    RadioGroup rgVCExecutive;

    /**
     * The individual radio buttons are checked directly by populateSurveyData to restore saved
     * answers, and the sell Yes buttons are read by validateInputs to decide whether product rows
     * must be checked.
     */
    @BindView(R.id.rbWMSQuestionYes)
    RadioButton rbWMSQuestionYes;

    @BindView(R.id.rbWMSQuestionNo)
    RadioButton rbWMSQuestionNo;

    @BindView(R.id.rbWMSQuestionSellNo)
    RadioButton rbWMSQuestionSellNo;

    @BindView(R.id.rbWMSQuestionSellYes)
    RadioButton rbWMSQuestionSellYes;

    @BindView(R.id.rbWMSExecutiveYes)
    RadioButton rbWMSExecutiveYes;

    @BindView(R.id.rbWMSExecutiveNo)
    RadioButton rbWMSExecutiveNo;

    @BindView(R.id.rbWMSSellNo)
    RadioButton rbWMSSellNo;

    @BindView(R.id.rbWMSSellYes)
    RadioButton rbWMSSellYes;

    @BindView(R.id.rbVCQuestionYes)
    RadioButton rbVCQuestionYes;

    @BindView(R.id.rbVCQuestionNo)
    RadioButton rbVCQuestionNo;

    @BindView(R.id.rbVCInterestedYes)
    RadioButton rbVCInterestedYes;

    @BindView(R.id.rbVCInterestedNo)
    RadioButton rbVCInterestedNo;

    @BindView(R.id.rbVCExecutiveYes)
    RadioButton rbVCExecutiveYes;

    @BindView(R.id.rbVCExecutiveNo)
    RadioButton rbVCExecutiveNo;

    @BindView(R.id.rbVCSellYes)
    RadioButton rbVCSellYes;

    @BindView(R.id.rbVCSellNo)
    RadioButton rbVCSellNo;

    @BindView(R.id.rbSASellYes)
    RadioButton rbApplianceSellYes;

    @BindView(R.id.rbSASellNo)
    RadioButton rbAppliancesNo;

    @BindView(R.id.rbROSellNo)
    RadioButton rbROSellNo;

    @BindView(R.id.rbROSellYes)
    RadioButton rbROSellYes;

    @BindView(R.id.llVCQuestion)
    LinearLayout llVCQuestion;

    /**
     * The visibility of this layout acts as state: validateInputs requires an answer in
     * rgVCInterested only while it is VISIBLE.
     */
    @BindView(R.id.llVCInterested)
    LinearLayout llVCInterested;

    @BindView(R.id.llVCExecutive)
    LinearLayout llVCExecutive;

    @BindView(R.id.llWMSQuestion)
    LinearLayout llWMSQuestion;

    /**
     * Visible only after the WMS question is answered Yes; validateInputs checks the interested
     * and executive answers only inside that case.
     */
    @BindView(R.id.llWMSInterested)
    LinearLayout llWMSInterested;

    @BindView(R.id.llWMSExecutive)
    LinearLayout llWMSExecutive;

    @BindView(R.id.llIntroDate)
    LinearLayout llIntroDate;

    /**
     * Whether this section is VISIBLE, rather than vcSellFlag, decides if buildSurveyJson sends
     * any vacuum cleaner rows.
     */
    @BindView(R.id.llVaccumCleaner)
    LinearLayout llVaccumCleaner;

    @BindView(R.id.llWMS)
    LinearLayout llWMS;

    @BindView(R.id.llRO)
    LinearLayout llRO;

    @BindView(R.id.llSmallAppliances)
    LinearLayout llSmallAppliances;

    /**
     * All four lists get a LinearLayoutManager in initViews before any adapter is attached.
     */
    @BindView(R.id.rv_vc_list)
    RecyclerView rvVCList;

    @BindView(R.id.rv_wms_list)
    RecyclerView rvWMSList;

    @BindView(R.id.rv_ro_list)
    RecyclerView rvROList;

    @BindView(R.id.rv_sa_list)
    RecyclerView rvAppliancesList;

    /**
     * Starts CameraActivity with camera action 1; the inside button uses action 4, and
     * onActivityResult tells the two results apart by that number.
     */
    @BindView(R.id.btn_capture_shop)
    Button outsideImageBtn;

    @BindView(R.id.btn_capture_shop_inside)
    Button insideImageBtn;

    @BindView(R.id.img_outside_pic)
    ImageView outsideImageView;

    @BindView(R.id.img_inside_pic)
    ImageView insideImageView;

    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    @BindView(R.id.llOutsideImage)
    LinearLayout llOutsideImage;

    @BindView(R.id.llInsideImage)
    LinearLayout llInsideImage;

    /**
     * Hidden in read mode when the saved survey has neither image.
     */
    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;

    @BindView(R.id.etOwnerName)
    EditText etOwnerName;

    @BindView(R.id.etDealerName)
    EditText etDealerName;

    @BindView(R.id.btnSpecifyDate)
    RelativeLayout btnSpecifyDate;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.etCity)
    EditText etCity;

    @BindView(R.id.etState)
    EditText etState;

    @BindView(R.id.et_pin_code)
    EditText etPinCode;

    @BindView(R.id.llStoreImages)
    LinearLayout llStoreImages;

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

    @BindView(R.id.etMarketName)
    EditText etMarketName;

    @BindView(R.id.etStreetAdd)
    EditText etStreetAdd;

    /**
     * Used by setViewsEnabled as the root whose whole subtree is disabled in read mode.
     */
    @BindView(R.id.scroll)
    NestedScrollView scrollView;

    /**
     * Hidden in read mode.
     */
    @BindView(com.razorpay.R.id.bottom)
    LinearLayout bottom;

    /**
     * Set by detectCurrentLocation from a fresh fix or from the saved coordinates, and sent as is
     * in the request; it stays 0.0 until one of those callbacks runs.
     */
    protected double latitude;
    protected double longitude;

    /**
     * The sell flags change only in the radio listeners, and those listeners are registered in
     * entry mode alone, so in read mode the flags stay false even when populateSurveyData checks
     * Yes.
     */
    private boolean vcSellFlag;
    private boolean wmsSellFlag;
    private boolean roSellFlag;

    private boolean applianceSellFlag;
    /**
     * When a parent answer switches to No, the deeper flags are cleared along with it, so a submit
     * never carries Yes for a question that is hidden.
     */
    private boolean wmsQuestionFlag;
    private boolean wmsInterestedFlag;
    private boolean wmsExecutiveFlag;
    private boolean vcQuestionFlag;
    private boolean vcInterestedFlag;
    private boolean vcExecutiveFlag;

    /**
     * Empty until an upload succeeds; validateInputs requires the outside URL, while the inside
     * URL may stay empty and is sent as an empty string.
     */
    private String outsideImageUrl = "";
    private String insideImageUrl = "";
    /**
     * Holds the date in yyyy-MM-dd and is written only by the date dialog callback.
     */
    private String visitDate = "";

    /**
     * Assigned in onCreateView before initViews runs, and used as the Context for every helper
     * call, dialog, toast and Glide load.
     */
    private Activity activity;
    /**
     * Filled only in read mode, from the EXTRA_DATA argument.
     */
    VCSurveyModel surveyModel;
    /**
     * These product lists are handed to the row adapters, and validateInputs and buildSurveyJson
     * read each row's quantities, brand, selection and other text from these same model objects.
     */
    List<VacuumCleanerModel> vacuumCleanerList;
    VCProductDealingAdapter vcProductDealingAdapter;
    List<WMSModel> wmsList;
    WMSProductDealingAdapter wmsProductDealingAdapter;
    List<ROWaterPurifierModel> roList;
    ROProductDealingAdapter roProductDealingAdapter;
    VCProductAdapter vcProductAdapter;
    List<SmallApplianceModel> smallApplianceList;
    /**
     * Taken from the "isReadMode" argument and passed to every adapter, together with disabling
     * the views.
     */
    boolean readMode = false;

    /**
     * Static, so it is shared by every instance; it records the camera action (1 outside, 4
     * inside) of the last accepted camera result, even when no bitmap could be loaded.
     */
    public static int lastCameraAction;

    /**
     * Points at this fragment only in entry mode and is the target that requestLocationUpdate
     * reports to.
     */
    AddressListener locationCallback;

    /**
     * Walks the view tree depth-first and sets the same enabled state on each view and each
     * descendant, so a single call on the scroll view locks every nested input, including rows
     * inside the RecyclerViews that exist at that moment.
     */
    private void setViewsEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewsEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Builds the save request from the current text fields, answer flags, image URLs and product
     * rows, then serializes it. It assumes validateInputs has already passed, since the pin code
     * is parsed as an integer here. Only sections whose container is VISIBLE contribute rows, so a
     * section hidden by a No answer sends an empty list.
     */
    private String buildSurveyJson() {
        VCSurveyModel request = new VCSurveyModel();

        // Attaches the authentication block built for the save endpoint; the same endpoint
        // constant appears nowhere else in this class.
        request.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.saveVCSurvey));

        // User id and officer name come from the stored login data, not from the form.
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setOfficerName(UserPreference.getInstance(activity).getUserData().getUserName());

        request.setState(etState.getText().toString().trim());
        request.setCity(etCity.getText().toString().trim());
        request.setStreet(etStreetAdd.getText().toString().trim());
        // Integer.valueOf turns the trimmed text into a number, for example "400001" becomes
        // 400001; text that is not a number throws NumberFormatException, so this line relies on
        // the pincode check that validateInputs runs first in onClick.
        request.setPinCode(Integer.valueOf(etPinCode.getText().toString().trim()));
        request.setAreaName(etMarketName.getText().toString().trim());
        request.setRetailerName(etDealerName.getText().toString().trim());
        // The full address is sent empty; street, city, state and pin code travel as separate
        // fields instead.
        request.setRetailerFullAddress("");
        request.setOwnerName(etOwnerName.getText().toString().trim());
        request.setOwnerOffice(etOfficePhone.getText().toString().trim());
        request.setOwnerMobile(etMobile.getText().toString().trim());
        request.setPersonName(etContactPerson.getText().toString().trim());
        request.setPersonOffice(etPersonPhone.getText().toString().trim());
        request.setPersonMobile(etPersonMobile.getText().toString().trim());

        // These are whatever the last location callback stored, or 0.0 if none has fired yet.
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setInsideImage(insideImageUrl);
        request.setOutsideImage(outsideImageUrl);

        // Fresh lists are filled with new model objects so the request carries only the fields
        // copied below, not the row objects the adapters use.
        List<VacuumCleanerModel> vacuumCleaners = new ArrayList<>();
        List<WMSModel> wms = new ArrayList<>();
        List<ROWaterPurifierModel> roPurifiers = new ArrayList<>();
        List<SmallApplianceModel> smallAppliances = new ArrayList<>();

        // Small appliances record which products are picked, not sales volume: only selected rows
        // are copied, with both quantities set to 0 and the brand left empty.
        if (llSmallAppliances.getVisibility() == View.VISIBLE) {
            if (smallApplianceList != null && smallApplianceList.size() > 0) {
                for (SmallApplianceModel appl : smallApplianceList) {
                    // Simply check if the appliance was selected
                    if (appl.isSelected()) {
                        SmallApplianceModel model = new SmallApplianceModel();
                        model.setProductId(appl.getProductId());
                        model.setQtyPerMonthAllBrand(0);
                        model.setQtyPerMonthKent(0);
                        model.setMajorBrand("");
                        model.setSelected(appl.isSelected());
                        model.setProductName(appl.getProductName());
                        // Only the product named "Others" (matched case-insensitively) keeps the
                        // user's free text; every other row sends an empty string.
                        if (appl.getProductName()
                                .equalsIgnoreCase("Others")) {
                            model.setOtherText(appl.getOtherText());
                        } else {
                            model.setOtherText("");
                        }
                        model.setDescription(appl.getDescription());
                        model.setProductType(appl.getProductType());
                        smallAppliances.add(model);
                    }
                }
            }
        }

        // A vacuum cleaner row is sent only when both monthly quantities are non-zero and the
        // major brand is non-empty. For example, all brands 20, Kent 5 and a brand name is sent,
        // while all brands 20 with Kent 0 is dropped without any message, even though
        // validateInputs accepts zero.
        if (llVaccumCleaner.getVisibility() == View.VISIBLE) {
            if (vacuumCleanerList != null && vacuumCleanerList.size() > 0) {
                for (VacuumCleanerModel appl : vacuumCleanerList) {
                    if (appl.getQtyPerMonthAllBrand() != 0 && appl.getQtyPerMonthKent() != 0 && appl.getMajorBrand() != null) {
                        if (!appl.getMajorBrand().isEmpty()) {
                            VacuumCleanerModel model = new VacuumCleanerModel();
                            model.setProductId(appl.getProductId());
                            model.setQtyPerMonthAllBrand(appl.getQtyPerMonthAllBrand());
                            model.setQtyPerMonthKent(appl.getQtyPerMonthKent());
                            model.setProductName(appl.getProductName());
                            model.setOtherText("");
                            model.setMajorBrand(appl.getMajorBrand());
                            model.setDescription(appl.getDescription());
                            model.setProductType(appl.getProductType());
                            vacuumCleaners.add(model);
                        }
                    }
                }
            }
        }
        // WMS rows are filtered with the same rule: both quantities non-zero and a non-empty major
        // brand.
        if (llWMS.getVisibility() == View.VISIBLE) {
            if (wmsList != null && wmsList.size() > 0) {
                for (WMSModel appl : wmsList) {
                    if (appl.getQtyPerMonthAllBrand() != 0 && appl.getQtyPerMonthKent() != 0 && appl.getMajorBrand() != null) {
                        if (!appl.getMajorBrand().isEmpty()) {
                            WMSModel model = new WMSModel();
                            model.setProductId(appl.getProductId());
                            model.setQtyPerMonthAllBrand(appl.getQtyPerMonthAllBrand());
                            model.setQtyPerMonthKent(appl.getQtyPerMonthKent());
                            model.setProductName(appl.getProductName());
                            model.setOtherText("");
                            model.setMajorBrand(appl.getMajorBrand());
                            model.setDescription(appl.getDescription());
                            model.setProductType(appl.getProductType());
                            wms.add(model);
                        }
                    }
                }
            }
        }

        // RO rows use the own-brand quantity in place of the Kent quantity, but otherwise follow
        // the same non-zero and non-empty brand rule.
        if (llRO.getVisibility() == View.VISIBLE) {
            if (roList != null && roList.size() > 0) {
                for (ROWaterPurifierModel appl : roList) {
                    if (appl.getQtyPerMonthAllBrand() != 0 && appl.getQtyPerMonthOwnBrand() != 0 && appl.getMajorBrand() != null) {
                        if (!appl.getMajorBrand().isEmpty()) {
                            ROWaterPurifierModel model = new ROWaterPurifierModel();
                            model.setProductId(appl.getProductId());
                            model.setProductName(appl.getProductName());
                            model.setOtherText("");
                            model.setQtyPerMonthAllBrand(appl.getQtyPerMonthAllBrand());
                            model.setQtyPerMonthOwnBrand(appl.getQtyPerMonthOwnBrand());
                            model.setMajorBrand(appl.getMajorBrand());
                            model.setDescription(appl.getDescription());
                            model.setProductType(appl.getProductType());
                            roPurifiers.add(model);
                        }

                    }
                }
            }
        }
        //RO WATER PURIFIER
        request.setRoWaterPurifiers(roPurifiers);
        //washing machine softeners
        request.setWms(wms);
        request.setVacuumCleaners(vacuumCleaners);
        request.setSmallAppliances(smallAppliances);
        // The sell flags come from the radio listeners and do not depend on whether any rows were
        // sent.
        request.setSellVacuumCleaner(vcSellFlag);
        request.setSellWashingMachineSoftner(wmsSellFlag);
        request.setSellRoWaterPurifier(roSellFlag);
        request.setSellSmallAppliances(applianceSellFlag);
        // The six answer flags follow the question chains; the listeners reset the deeper ones to
        // false whenever a parent is answered No.
        request.setIntroduceKentWms(wmsQuestionFlag);
        request.setInterestedSellWm(wmsInterestedFlag);
        request.setMeetingWmRepresent(wmsExecutiveFlag);
        request.setIntroduceCc(vcQuestionFlag);
        request.setInterestedSellCc(vcInterestedFlag);
        request.setMeetingCcRepresent(vcExecutiveFlag);
        // Sent in the yyyy-MM-dd form the date dialog returned, not the dd/MM/yyyy text shown in
        // the field.
        request.setIntroductionDate(visitDate);
        // Left empty in the request.
        request.setCreatedOn("");

        // Serialized with the app's shared Gson instance; the TypeToken fixes VCSurveyModel as the
        // declared type.
        return AppUtils.getGson().toJson(request, new TypeToken<VCSurveyModel>() {
        }.getType());
    }

    /**
     * When online, AddressResolver looks up the current coordinates and reports to
     * locationCallback, which lands in onAddressResolved and fills the address fields. When
     * offline, it builds an Address with only the coordinates and an empty postal code and passes
     * it to onAddressNotFound. locationCallback must be set before this runs; initViews assigns it
     * just before calling detectCurrentLocation.
     */
    private void requestLocationUpdate() {
        if (UtilityFunctions.isInternetConnected(activity)) {
            AddressResolver addressResolver = new AddressResolver();
            addressResolver.resolveAddress(activity, Constant.Location_API, latitude, longitude, locationCallback);
        } else {
            Address address = new Address();
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setPostalCode("");
            locationCallback.onAddressNotFound(address);
        }
    }

    /**
     * Asks LocationTracker2 for a fix. Both outcomes hand the tracker's progress dialog back to
     * AppUtils.showDialog and then go on to address resolution, so the form gets an address
     * attempt whether or not a fresh fix arrived.
     */
    private void detectCurrentLocation() {
        LocationTracker2 tracker = new LocationTracker2();
        tracker.requestLocation(activity, new ProgressLocationListener() {
            @Override
            public void onLocationReady() {
            }

            @Override
            public void onLocationFound(double latitude, double longitude, int status, androidx.appcompat.app.AlertDialog progressDialog) {
                AppUtils.showDialog(activity, progressDialog, false);
                // The explicit AddVCSurveyFragment.this is needed because the callback parameters
                // shadow the latitude and longitude fields.
                AddVCSurveyFragment.this.latitude = latitude;
                AddVCSurveyFragment.this.longitude = longitude;
                requestLocationUpdate();
            }

            @Override
            public void onLocationUnavailable(androidx.appcompat.app.AlertDialog progressDialog) {
                AppUtils.showDialog(activity, progressDialog, false);
                // Fall back to the last saved location
                latitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(activity));
                longitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(activity));
                requestLocationUpdate();
            }
        });
    }

    /**
     * Posts the serialized survey and handles the reply on the callback. A reply without res, msg
     * or status gets a generic message. An unauthorized status stops processing. Status "1" shows
     * the server message and closes the host activity; any other status shows the server message
     * and keeps the form open so it can be corrected and sent again.
     */
    private void submitSurvey(String json) {
        // Connectivity is checked again here even though onClick has already checked it, so this
        // method also refuses to send when called on its own.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        RequestHelper.requestOnce(activity, json, new RequestHelper.ResponseCallback() {

            @Override
            public void onSuccess(String rawResponse, androidx.appcompat.app.AlertDialog dialog) {
                try {
                    AppUtils.showDialog(activity, dialog, false);

                    // A reply that Gson cannot parse throws, and the catch below turns that into
                    // the generic message.
                    BaseResponse response = AppUtils.getGson().fromJson(rawResponse, new TypeToken<BaseResponse>() {
                    }.getType());

                    // The three null checks run in order (res, then msg, then status); every one
                    // of them stops with the same generic message, because the later steps need
                    // all three.
                    if (response.getRes() == null) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    if (response.getRes().getMsg() == null) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    if (response.getRes().getStatus() == null) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    // When AppUtils.checkUnauthorized returns false the callback ends without any
                    // message of its own. When it returns true and the token is close to expiry, a
                    // refresh is started before the status is acted on.
                    if (!AppUtils.checkUnauthorized(response.getRes().getStatus(), activity)) {
                        return;
                    } else {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            //refresh TOKEN
                            AppUtils.refreshToken(activity);
                        }
                    }
                    // Status is compared as the string "1".
                    if (response.getRes().getStatus().equals("1")) {
                        UtilityFunctions.showShortThrottledToast(activity, response.getRes().getMsg());
                        // Finishing the host activity closes the survey screen after a successful
                        // save.
                        activity.finish();
                    } else {
                        UtilityFunctions.showShortThrottledToast(activity, response.getRes().getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                }
            }

            @Override
            public void onError(String error) {
                // A transport error shows the generic message whatever the error text says.
                UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
            }
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast, returning
     * false: address fields and pin code, dealer name, at least one phone number, the format of
     * each phone that was entered, the four sell answers with their product details, the two
     * question chains (only the levels currently shown), then the visit date and the outside
     * photo.
     */
    private boolean validateInputs() {

        if (AppUtils.isBlank(etStreetAdd.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter street address");
            return false;
        }

        if (AppUtils.isBlank(etCity.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter city name");
            return false;
        }

        if (AppUtils.isBlank(etState.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter state");
            return false;
        }

        if (AppUtils.isBlank(etPinCode.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter pincode");
            return false;
        }
        // The pin code format is left to ValidationUtils.isValidPincode.
        if (AppUtils.isNotBlank(etPinCode.getText().toString().trim()) && !ValidationUtils.isValidPincode(etPinCode.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter valid pincode");
            return false;
        }

        if (AppUtils.isBlank(etDealerName.getText()
                .toString()
                .trim())) {
            UtilityFunctions.showToast(activity, "Please enter dealer name");
            return false;
        }

        // At least one of the four numbers must be present; for example, with only the contact
        // person's mobile filled in, this passes and only that number's format is checked below.
        if (AppUtils.isBlank(etOfficePhone.getText().toString().trim()) &&
                AppUtils.isBlank(etMobile.getText().toString().trim()) &&
                AppUtils.isBlank(etPersonPhone.getText().toString().trim()) &&
                AppUtils.isBlank(etPersonMobile.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter atleast one phone number.");
            return false;
        }

        // Office landlines are checked only for a trimmed length of at least 11 characters, so a
        // 10-character entry is rejected; the characters themselves are not checked.
        if (AppUtils.isNotBlank(etOfficePhone.getText().toString().trim())) {
            if (etOfficePhone.getText().toString().trim().length() < 11) {
                UtilityFunctions.showToast(activity, "Please enter valid office phone.");
                return false;
            }
        }

        if (AppUtils.isNotBlank(etMobile.getText().toString().trim())) {
            if (!ValidationUtils.isValidMobileNumber(etMobile.getText()
                    .toString())) {
                UtilityFunctions.showToast(activity, "Please enter valid mobile number.");
                return false;
            }
        }

        if (AppUtils.isNotBlank(etPersonPhone.getText().toString().trim())) {
            if (etPersonPhone.getText().toString().trim().length() < 11) {
                UtilityFunctions.showToast(activity, "Please enter valid contact person phone.");
                return false;
            }
        }

        if (AppUtils.isNotBlank(etPersonMobile.getText().toString().trim())) {
            if (!ValidationUtils.isValidMobileNumber(etPersonMobile.getText()
                    .toString())) {
                UtilityFunctions.showToast(activity, "Please enter valid contact person mobile.");
                return false;
            }
        }

        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        if (rgVCSell.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showToast(activity, "Please select does he sell Vacuum Cleaners");
            return false;
        }

        // Rows are checked only when Yes is picked; a null or empty list skips the checks. The net
        // effect for every row is that it passes only with an all-brands quantity of at most 1000,
        // a Kent quantity of at most 15000 and a non-blank major brand. For example, all brands
        // 1200 gets the "more than 1000" message, and all brands 50 with Kent 20000 gets the 15000
        // message. A row with nothing entered gets the general details message.
        if (rbVCSellYes.isChecked()) {
            if (vacuumCleanerList != null && vacuumCleanerList.size() > 0) {
                for (VacuumCleanerModel vc : vacuumCleanerList) {
                    if (vc.getQtyPerMonthAllBrand() == null && vc.getQtyPerMonthKent() == null && (vc.getMajorBrand() == null || AppUtils.isBlank(vc.getMajorBrand()))) {
                        UtilityFunctions.showToast(activity, "Please enter Vacuum Cleaners details");
                        return false;
                    } else if (vc.getQtyPerMonthAllBrand() == null && (vc.getQtyPerMonthKent() == null || !AppUtils.isBlank(vc.getMajorBrand()))) {
                        if (vc.getQtyPerMonthAllBrand() != null && (vc.getQtyPerMonthKent() != null || !AppUtils.isNotBlank(vc.getMajorBrand()))) {
                            continue;
                        }
                        if (vc.getQtyPerMonthAllBrand() == null || vc.getQtyPerMonthAllBrand() == 0) {
                            UtilityFunctions.showToast(activity, "Please enter all brands quantity");
                            return false;
                        } else if (AppUtils.isNotBlank(String.valueOf(vc.getQtyPerMonthKent())) && vc.getQtyPerMonthKent() == 0) {
                            UtilityFunctions.showToast(activity, "Please enter Acme Brand quantity");
                            return false;
                        } else if (AppUtils.isBlank(vc.getMajorBrand())) {
                            UtilityFunctions.showToast(activity, "Please enter Major Brand");
                            return false;
                        }
                    } else if (vc.getQtyPerMonthAllBrand() == null) {
                        UtilityFunctions.showToast(activity, "Please enter all brands quantity");
                        return false;
                    } else if (vc.getQtyPerMonthAllBrand() > 1000) {
                        UtilityFunctions.showToast(activity, "All brands quantity cannot be more than 1000");
                        return false;
                    } else if (vc.getQtyPerMonthKent() == null) {
                        UtilityFunctions.showToast(activity, "Please enter Acme Brand quantity");
                        return false;
                    } else if (vc.getQtyPerMonthKent() > 15000) {
                        UtilityFunctions.showToast(activity, "Acme Brand quantity equal and below 15000");
                        return false;
                    } else if (AppUtils.isBlank(vc.getMajorBrand())) {
                        UtilityFunctions.showToast(activity, "Please enter Major Brand");
                        return false;
                    }
                }
            }
        }

        // Same checks as the vacuum cleaner section: a sell answer is required, and when Yes is
        // picked every WMS row needs all brands ≤ 1000, Kent ≤ 15000 and a major brand.
        if (rgWMSSell.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showToast(activity, "Please select does he sell washing machine water softeners");
            return false;
        }

        if (rbWMSSellYes.isChecked()) {
            if (wmsList != null && wmsList.size() > 0) {
                for (WMSModel wms : wmsList) {
                    if (wms.getQtyPerMonthAllBrand() == null && wms.getQtyPerMonthKent() == null && (wms.getMajorBrand() == null || AppUtils.isBlank(wms.getMajorBrand()))) {
                        UtilityFunctions.showToast(activity, "Please enter Washing Machine Softeners details");
                        return false;
                    } else if (wms.getQtyPerMonthAllBrand() == null && (wms.getQtyPerMonthKent() == null || wms.getMajorBrand() != null && !AppUtils.isBlank(wms.getMajorBrand()))) {
                        if (wms.getQtyPerMonthAllBrand() != null && (wms.getQtyPerMonthKent() != null || !AppUtils.isNotBlank(wms.getMajorBrand()))) {
                            continue;
                        }
                        if (wms.getQtyPerMonthAllBrand() == null || wms.getQtyPerMonthAllBrand() == 0) {
                            UtilityFunctions.showToast(activity, "Please enter all brands quantity");
                            return false;
                        } else if (AppUtils.isNotBlank(String.valueOf(wms.getQtyPerMonthKent())) && wms.getQtyPerMonthKent() == 0) {
                            UtilityFunctions.showToast(activity, "Please enter Acme Brand quantity");
                            return false;
                        } else if (AppUtils.isBlank(wms.getMajorBrand())) {
                            UtilityFunctions.showToast(activity, "Please enter Major Brand");
                            return false;
                        }
                    } else if (wms.getQtyPerMonthAllBrand() == null) {
                        UtilityFunctions.showToast(activity, "Please enter all brands quantity");
                        return false;
                    } else if (wms.getQtyPerMonthAllBrand() > 1000) {
                        UtilityFunctions.showToast(activity, "All brands quantity cannot be more than 1000");
                        return false;
                    } else if (wms.getQtyPerMonthKent() == null) {
                        UtilityFunctions.showToast(activity, "Please enter Acme Brand quantity");
                        return false;
                    } else if (wms.getQtyPerMonthKent() > 15000) {
                        UtilityFunctions.showToast(activity, "Acme Brand quantity equal and below 15000");
                        return false;
                    } else if (AppUtils.isBlank(wms.getMajorBrand())) {
                        UtilityFunctions.showToast(activity, "Please enter Major Brand");
                        return false;
                    }
                }
            }
        }

        // The RO section applies the same rules with the own-brand quantity in the role of the
        // Kent quantity; for example, all brands 900 with own brand 0 and a brand name passes
        // here.
        if (rgROSell.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showToast(activity, "Please select does he sell RO  water purifiers");
            return false;
        }

        if (rbROSellYes.isChecked()) {
            if (roList != null && roList.size() > 0) {
                for (ROWaterPurifierModel ro : roList) {
                    if (ro.getQtyPerMonthAllBrand() == null && ro.getQtyPerMonthOwnBrand() == null && AppUtils.isBlank(ro.getMajorBrand())) {
                        UtilityFunctions.showToast(activity, "Please enter Ro Water Purifiers details");
                        return false;
                    } else if (ro.getQtyPerMonthAllBrand() == null && (ro.getQtyPerMonthOwnBrand() == null || !AppUtils.isBlank(ro.getMajorBrand()))) {
                        if (ro.getQtyPerMonthAllBrand() != null && (ro.getQtyPerMonthOwnBrand() != null || !AppUtils.isNotBlank(ro.getMajorBrand()))) {
                            continue;
                        }
                        if (ro.getQtyPerMonthAllBrand() == null || ro.getQtyPerMonthAllBrand() == 0) {
                            UtilityFunctions.showToast(activity, "Please enter all brands quantity");
                            return false;
                        } else if (AppUtils.isNotBlank(String.valueOf(ro.getQtyPerMonthOwnBrand())) && ro.getQtyPerMonthOwnBrand() == 0) {
                            UtilityFunctions.showToast(activity, "Please enter Acme Brand quantity");
                            return false;
                        } else if (AppUtils.isBlank(ro.getMajorBrand())) {
                            UtilityFunctions.showToast(activity, "Please enter Major Brand");
                            return false;
                        }
                    } else if (ro.getQtyPerMonthAllBrand() == null) {
                        UtilityFunctions.showToast(activity, "Please enter all brands quantity");
                        return false;
                    } else if (ro.getQtyPerMonthAllBrand() > 1000) {
                        UtilityFunctions.showToast(activity, "All brands quantity cannot be more than 1000");
                        return false;
                    } else if (ro.getQtyPerMonthOwnBrand() == null) {
                        UtilityFunctions.showToast(activity, "Please enter Acme Brand quantity");
                        return false;
                    } else if (ro.getQtyPerMonthOwnBrand() > 15000) {
                        UtilityFunctions.showToast(activity, "Acme Brand quantity equal and below 15000");
                        return false;
                    } else if (AppUtils.isBlank(ro.getMajorBrand())) {
                        UtilityFunctions.showToast(activity, "Please enter Major Brand");
                        return false;
                    }
                }
            }
        }

        // For small appliances no quantities are asked, only that at least one row is selected and
        // that a selected "Others" row has text.
        if (rgAppliancesSell.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showToast(activity, "Please select does he sell small appliances");
            return false;
        }

        if (rbApplianceSellYes.isChecked()) {
            if (!hasSmallApplianceSelected(smallApplianceList)) {
                UtilityFunctions.showToast(activity, "Please select at least One Small Appliances");
                return false;
            }
            if (!isOthersDetailValid(smallApplianceList)) {
                UtilityFunctions.showToast(activity, "Please enter others details");
                return false;
            }
        }
        // The question chains are checked after the product sections; the first level is always
        // required.
        if (rgWMSQuestion.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showToast(activity, "Please introduce ACME washing machine softener");
            return false;
        }
        // Deeper answers are required only while their layouts are visible. For example, question
        // Yes and interested No leaves the executive row hidden, so it is not required.
        if (llWMSInterested.getVisibility() == View.VISIBLE) {
            if (rgWMSQuestionSell.getCheckedRadioButtonId() == -1) {
                UtilityFunctions.showToast(activity, "Please select if he interested to sell ACME washing machine softener");
                return false;
            }
            if (llWMSExecutive.getVisibility() == View.VISIBLE)
                if (rgWMSExecutive.getCheckedRadioButtonId() == -1) {
                    UtilityFunctions.showToast(activity, "Please select if he interested to meet ACME representative");
                    return false;
                }
        }
        if (rgVCQuestion.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showToast(activity, "Please select did you introduce ACME vacuum cleaner");
            return false;
        }
        if (llVCInterested.getVisibility() == View.VISIBLE) {
            if (rgVCInterested.getCheckedRadioButtonId() == -1) {
                UtilityFunctions.showToast(activity, "Please select if he interested to sell ACME vacuum cleaner");
                return false;
            }
            if (llVCExecutive.getVisibility() == View.VISIBLE)
                if (rgVCExecutive.getCheckedRadioButtonId() == -1) {
                    UtilityFunctions.showToast(activity, "Please select if he interested to meet ACME representative");
                    return false;
                }
        }
        // The visit date is checked before the outside photo; the inside photo is never required.
        if (AppUtils.isBlank(visitDate)) {
            UtilityFunctions.showToast(activity, "Please select date for sales person visit");
            return false;
        } else if (AppUtils.isBlank(outsideImageUrl)) {
            UtilityFunctions.showToast(activity, "Please capture shop outside image");
            return false;
        }
        return true;
    }

    /**
     * Packs the arguments that initViews and populateSurveyData read back: the model goes under
     * EXTRA_DATA only when it is non-null, and isReadMode and position are always stored.
     */
    public static AddVCSurveyFragment newInstance(VCSurveyModel model, int position, boolean isReadMode) {
        AddVCSurveyFragment fragment = new AddVCSurveyFragment();
        Bundle bundle = new Bundle();
        if (model != null) {
            bundle.putParcelable(Constant.EXTRA_DATA, model);
        }
        bundle.putBoolean("isReadMode", isReadMode);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates and attaches one adapter per product list with the current readMode. It must run on
     * the UI thread after buildProductLists has replaced the lists, which is why initViews posts
     * it through runOnUiThread.
     */
    private void setupAdapters() {
        vcProductDealingAdapter = new VCProductDealingAdapter(activity, vacuumCleanerList, readMode);
        rvVCList.setAdapter(vcProductDealingAdapter);

        wmsProductDealingAdapter = new WMSProductDealingAdapter(activity, wmsList, readMode);
        rvWMSList.setAdapter(wmsProductDealingAdapter);

        roProductDealingAdapter = new ROProductDealingAdapter(activity, roList, readMode);
        rvROList.setAdapter(roProductDealingAdapter);

        vcProductAdapter = new VCProductAdapter(activity, smallApplianceList, readMode);
        rvAppliancesList.setAdapter(vcProductAdapter);
    }

    /**
     * Registers the listeners that keep the flags and section visibility in line with the checked
     * buttons. Each listener first clears focus from whatever view in the window holds it, then
     * changes visibility.
     */
    private void setupRadioListeners() {
        rgVCSell.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                activity.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rbVCSellNo:
                        vcSellFlag = false;
                        llVaccumCleaner.setVisibility(View.GONE);
                        break;
                    case R.id.rbVCSellYes:
                        vcSellFlag = true;
                        llVaccumCleaner.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        rgWMSSell.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                activity.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rbWMSSellNo:
                        wmsSellFlag = false;
                        llWMS.setVisibility(View.GONE);
                        break;
                    case R.id.rbWMSSellYes:
                        wmsSellFlag = true;
                        llWMS.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        rgROSell.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                activity.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rbROSellNo:
                        roSellFlag = false;
                        llRO.setVisibility(View.GONE);
                        break;
                    case R.id.rbROSellYes:
                        roSellFlag = true;
                        llRO.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        rgAppliancesSell.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                activity.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rbSASellNo:
                        applianceSellFlag = false;
                        llSmallAppliances.setVisibility(View.GONE);
                        break;
                    case R.id.rbSASellYes:
                        applianceSellFlag = true;
                        llSmallAppliances.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // No resets the interested and executive flags and checks and hides both deeper levels.
        // Yes shows only the interested level, and the executive level waits for an interested
        // Yes.
        rgWMSQuestion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                activity.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rbWMSQuestionNo:
                        wmsQuestionFlag = false;
                        wmsInterestedFlag = false;
                        wmsExecutiveFlag = false;
                        // clearCheck fires the child group's listener with -1, which matches no
                        // case there, so only the flags set here change.
                        rgWMSQuestionSell.clearCheck();
                        rgWMSExecutive.clearCheck();
                        llWMSInterested.setVisibility(View.GONE);
                        llWMSExecutive.setVisibility(View.GONE);
                        break;
                    case R.id.rbWMSQuestionYes:
                        wmsQuestionFlag = true;
                        llWMSInterested.setVisibility(View.VISIBLE);
                        llWMSExecutive.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // An interested No clears and hides the executive answer; an interested Yes reveals it.
        rgWMSQuestionSell.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                activity.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rbWMSQuestionSellNo:
                        wmsInterestedFlag = false;
                        wmsExecutiveFlag = false;
                        rgWMSExecutive.clearCheck();
                        llWMSExecutive.setVisibility(View.GONE);
                        break;
                    case R.id.rbWMSQuestionSellYes:
                        wmsInterestedFlag = true;
                        llWMSExecutive.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // The last level only records the flag and changes no visibility.
        rgWMSExecutive.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                activity.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rbWMSExecutiveNo:
                        wmsExecutiveFlag = false;
                        break;
                    case R.id.rbWMSExecutiveYes:
                        wmsExecutiveFlag = true;
                        break;
                }
            }
        });
        // Mirrors the WMS chain for the vacuum cleaner questions, with the same resets when the
        // answer is No.
        rgVCQuestion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                activity.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rbVCQuestionNo:
                        vcQuestionFlag = false;
                        vcInterestedFlag = false;
                        vcExecutiveFlag = false;
                        rgVCInterested.clearCheck();
                        rgVCExecutive.clearCheck();
                        llVCInterested.setVisibility(View.GONE);
                        llVCExecutive.setVisibility(View.GONE);
                        break;
                    case R.id.rbVCQuestionYes:
                        vcQuestionFlag = true;
                        llVCInterested.setVisibility(View.VISIBLE);
                        llVCExecutive.setVisibility(View.GONE);
                        break;
                }
            }
        });
        rgVCInterested.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                activity.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rbVCInterestedNo:
                        vcInterestedFlag = false;
                        vcExecutiveFlag = false;
                        rgVCExecutive.clearCheck();
                        llVCExecutive.setVisibility(View.GONE);
                        break;
                    case R.id.rbVCInterestedYes:
                        vcInterestedFlag = true;
                        llVCExecutive.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        rgVCExecutive.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                activity.getWindow().getDecorView().clearFocus();
                switch (checkedId) {
                    case R.id.rbVCExecutiveNo:
                        vcExecutiveFlag = false;
                        break;
                    case R.id.rbVCExecutiveYes:
                        vcExecutiveFlag = true;
                        break;
                }
            }
        });
    }

    /**
     * Used only in read mode. It fills each text field from the saved model, writing "NA" where a
     * value is null or blank, and restores the images, sell sections and question chains. The sell
     * listeners are not registered in read mode, so every section's visibility is set directly
     * here instead of following the checked buttons.
     */
    private void populateSurveyData() {
        surveyModel = (VCSurveyModel) getArguments().get(Constant.EXTRA_DATA);
        if (surveyModel != null) {
            if (surveyModel.getAreaName() != null && AppUtils.isNotBlank(surveyModel.getAreaName())) {
                etMarketName.setText(surveyModel.getAreaName());
            } else {
                etMarketName.setText("NA");
            }
            if (surveyModel.getRetailerName() != null && AppUtils.isNotBlank(surveyModel.getRetailerName())) {
                etDealerName.setText(surveyModel.getRetailerName());
            } else {
                etDealerName.setText("NA");
            }
            if (surveyModel.getOwnerName() != null && AppUtils.isNotBlank(surveyModel.getOwnerName())) {
                etOwnerName.setText(surveyModel.getOwnerName());
            } else {
                etOwnerName.setText("NA");
            }
            if (surveyModel.getStreet() != null && AppUtils.isNotBlank(surveyModel.getStreet())) {
                etStreetAdd.setText(surveyModel.getStreet());
            } else {
                etStreetAdd.setText("NA");
            }
            if (surveyModel.getCity() != null && AppUtils.isNotBlank(surveyModel.getCity())) {
                etCity.setText(surveyModel.getCity());
            } else {
                etCity.setText("NA");
            }
            if (surveyModel.getState() != null && AppUtils.isNotBlank(surveyModel.getState())) {
                etState.setText(surveyModel.getState());
            } else {
                etState.setText("NA");
            }

            // String.valueOf shows the stored pin code as text, with no "NA" fallback.
            etPinCode.setText(String.valueOf(surveyModel.getPinCode()));

            if (surveyModel.getOwnerOffice() != null && AppUtils.isNotBlank(surveyModel.getOwnerOffice())) {
                etOfficePhone.setText(surveyModel.getOwnerOffice());
            } else {
                etOfficePhone.setText("NA");
            }
            if (surveyModel.getOwnerMobile() != null && AppUtils.isNotBlank(surveyModel.getOwnerMobile())) {
                etMobile.setText(surveyModel.getOwnerMobile());
            } else {
                etMobile.setText("NA");
            }
            if (surveyModel.getPersonName() != null && AppUtils.isNotBlank(surveyModel.getPersonName())) {
                etContactPerson.setText(surveyModel.getPersonName());
            } else {
                etContactPerson.setText("NA");
            }
            if (surveyModel.getPersonOffice() != null && AppUtils.isNotBlank(surveyModel.getPersonOffice())) {
                etPersonPhone.setText(surveyModel.getPersonOffice());
            } else {
                etPersonPhone.setText("NA");
            }

            if (surveyModel.getPersonMobile() != null && AppUtils.isNotBlank(surveyModel.getPersonMobile())) {
                etPersonMobile.setText(surveyModel.getPersonMobile());
            } else {
                etPersonMobile.setText("NA");
            }

            if (surveyModel.getIntroductionDate() != null && AppUtils.isNotBlank(surveyModel.getIntroductionDate())) {
                // The stored yyyy-MM-dd date is shown reformatted as dd/MM/yyyy.
                etOrderDate.setText(UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", surveyModel.getIntroductionDate()));
            } else {
                etOrderDate.setText("NA");
            }
            // When neither image URL is present, the image title and both image blocks are hidden.
            if (surveyModel.getOutsideImage() == null && AppUtils.isBlank(surveyModel.getOutsideImage()) && surveyModel.getInsideImage() == null && AppUtils.isBlank(surveyModel.getInsideImage())) {
                tvImageTitle.setVisibility(View.GONE);
                llOutsideImage.setVisibility(View.GONE);
                llInsideImage.setVisibility(View.GONE);
            }
            // A saved image replaces its capture button with the picture, loaded as a bitmap by
            // Glide; a missing one hides that whole block.
            if (surveyModel.getOutsideImage() != null && AppUtils.isNotBlank(surveyModel.getOutsideImage())) {
                outsideImageView.setVisibility(View.VISIBLE);
                outsideImageBtn.setVisibility(View.GONE);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                        .asBitmap();
                requestBuilder.load(surveyModel.getOutsideImage());
                requestBuilder.into(outsideImageView);
            } else {
                llOutsideImage.setVisibility(View.GONE);
            }
            if (surveyModel.getInsideImage() != null && AppUtils.isNotBlank(surveyModel.getInsideImage())) {
                insideImageView.setVisibility(View.VISIBLE);
                insideImageBtn.setVisibility(View.GONE);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                        .asBitmap();
                requestBuilder.load(surveyModel.getInsideImage());
                requestBuilder.into(insideImageView);
            } else {
                llInsideImage.setVisibility(View.GONE);
            }
            // Sell Yes with no saved rows still hides the section, so only products that have data
            // are shown.
            if (surveyModel.getSellVacuumCleaner()) {
                rbVCSellYes.setChecked(true);
                llVaccumCleaner.setVisibility(View.VISIBLE);
                if (surveyModel.getVacuumCleaners() != null && surveyModel.getVacuumCleaners().size() > 0) {
                    // The saved rows are copied into a list owned by this fragment before the
                    // read-only adapter is built on it.
                    vacuumCleanerList = new ArrayList<>();
                    vacuumCleanerList.clear();
                    vacuumCleanerList.addAll(surveyModel.getVacuumCleaners());
                    vcProductDealingAdapter = new VCProductDealingAdapter(activity, vacuumCleanerList, readMode);
                    rvVCList.setAdapter(vcProductDealingAdapter);
                } else {
                    llVaccumCleaner.setVisibility(View.GONE);
                }
            } else {
                rbVCSellNo.setChecked(true);
                llVaccumCleaner.setVisibility(View.GONE);
            }
            if (surveyModel.getSellWashingMachineSoftner()) {
                rbWMSSellYes.setChecked(true);
                llWMS.setVisibility(View.VISIBLE);
                if (surveyModel.getWms() != null && surveyModel.getWms().size() > 0) {
                    wmsList = new ArrayList<>();
                    wmsList.clear();
                    wmsList.addAll(surveyModel.getWms());
                    wmsProductDealingAdapter = new WMSProductDealingAdapter(activity, wmsList, readMode);
                    rvWMSList.setAdapter(wmsProductDealingAdapter);
                } else {
                    llWMS.setVisibility(View.GONE);
                }
            } else {
                rbWMSSellNo.setChecked(true);
                llWMS.setVisibility(View.GONE);
            }
            if (surveyModel.getSellRoWaterPurifier()) {
                rbROSellYes.setChecked(true);
                llRO.setVisibility(View.VISIBLE);
                if (surveyModel.getRoWaterPurifiers() != null && surveyModel.getRoWaterPurifiers().size() > 0) {
                    roList = new ArrayList<>();
                    roList.clear();
                    roList.addAll(surveyModel.getRoWaterPurifiers());
                    roProductDealingAdapter = new ROProductDealingAdapter(activity, roList, readMode);
                    rvROList.setAdapter(roProductDealingAdapter);
                } else {
                    llRO.setVisibility(View.GONE);
                }
            } else {
                rbROSellNo.setChecked(true);
                llRO.setVisibility(View.GONE);
            }
            if (surveyModel.getSellSmallAppliances()) {
                rbApplianceSellYes.setChecked(true);
                llSmallAppliances.setVisibility(View.VISIBLE);
                if (surveyModel.getSmallAppliances() != null && surveyModel.getSmallAppliances().size() > 0) {
                    smallApplianceList = new ArrayList<>();
                    smallApplianceList.clear();
                    smallApplianceList.addAll(surveyModel.getSmallAppliances());
                    vcProductAdapter = new VCProductAdapter(activity, smallApplianceList, readMode);
                    rvAppliancesList.setAdapter(vcProductAdapter);
                } else {
                    llSmallAppliances.setVisibility(View.GONE);
                }
            } else {
                rbAppliancesNo.setChecked(true);
                llSmallAppliances.setVisibility(View.GONE);
            }

            // The saved chain is restored level by level, showing each deeper row only where the
            // saved answer above it is true.
            if (surveyModel.getIntroduceKentWms()) {
                rbWMSQuestionYes.setChecked(true);
                llWMSInterested.setVisibility(View.VISIBLE);
                llWMSExecutive.setVisibility(View.GONE);

                if (surveyModel.getInterestedSellWm()) {
                    rbWMSQuestionSellYes.setChecked(true);
                    llWMSExecutive.setVisibility(View.VISIBLE);
                    if (surveyModel.getMeetingWmRepresent()) {
                        rbWMSExecutiveYes.setChecked(true);
                    } else {
                        rbWMSExecutiveNo.setChecked(true);
                    }
                } else {
                    rbWMSQuestionSellNo.setChecked(true);
                    llWMSExecutive.setVisibility(View.GONE);
                }
            } else {
                rbWMSQuestionNo.setChecked(true);
                llWMSInterested.setVisibility(View.GONE);
                llWMSExecutive.setVisibility(View.GONE);
            }

            if (surveyModel.getIntroduceCc()) {
                rbVCQuestionYes.setChecked(true);
                llVCInterested.setVisibility(View.VISIBLE);
                llVCExecutive.setVisibility(View.GONE);
                if (surveyModel.getInterestedSellCc()) {
                    rbVCInterestedYes.setChecked(true);
                    llVCExecutive.setVisibility(View.VISIBLE);
                    if (surveyModel.getMeetingCcRepresent()) {
                        rbVCExecutiveYes.setChecked(true);
                    } else {
                        rbVCExecutiveNo.setChecked(true);
                    }
                } else {
                    rbVCInterestedNo.setChecked(true);
                    llVCExecutive.setVisibility(View.GONE);
                }
            } else {
                rbVCQuestionNo.setChecked(true);
                llVCInterested.setVisibility(View.GONE);
                llVCExecutive.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the worker thread started by initViews. It replaces all four lists and sorts each
     * catalogue product into one of them by product type: 5 RO, 3 vacuum cleaner, 4 WMS, 2 small
     * appliance. Products of any other type are skipped. For example, a type-4 product becomes a
     * WMSModel with the description "WashingMachineSofteners".
     */
    private void buildProductLists(List<VCWMSSurveyProductList> products) {
        vacuumCleanerList = new ArrayList<>();
        wmsList = new ArrayList<>();
        roList = new ArrayList<>();
        smallApplianceList = new ArrayList<>();

        for (VCWMSSurveyProductList product : products) {
            // Create each product model here based on product type
            switch (product.getProductType()) {
                case 5:
                    ROWaterPurifierModel roWaterPurifierModel = new ROWaterPurifierModel();
                    roWaterPurifierModel.setProductId(product.getId());
                    roWaterPurifierModel.setProductName(product.getProductName());
                    roWaterPurifierModel.setProductType(product.getProductType());
                    roWaterPurifierModel.setDescription("RoPurifier");
                    roList.add(roWaterPurifierModel);
                    break;
                case 3:
                    VacuumCleanerModel vacuumCleanerModel = new VacuumCleanerModel();
                    vacuumCleanerModel.setProductId(product.getId());
                    vacuumCleanerModel.setProductName(product.getProductName());
                    vacuumCleanerModel.setProductType(product.getProductType());
                    vacuumCleanerModel.setDescription("VacuumCleaner");
                    vacuumCleanerList.add(vacuumCleanerModel);
                    break;
                case 4:
                    WMSModel wmsModel = new WMSModel();
                    wmsModel.setProductId(product.getId());
                    wmsModel.setProductName(product.getProductName());
                    wmsModel.setProductType(product.getProductType());
                    wmsModel.setDescription("WashingMachineSofteners");
                    wmsList.add(wmsModel);
                    break;
                case 2:
                    SmallApplianceModel smallApplianceModel = new SmallApplianceModel();
                    smallApplianceModel.setProductId(product.getId());
                    smallApplianceModel.setProductName(product.getProductName());
                    smallApplianceModel.setProductType(product.getProductType());
                    smallApplianceModel.setDescription("SmallAppliances");
                    smallApplianceList.add(smallApplianceModel);
                    break;
            }
        }
    }

    /**
     * The capture is refused while offline because the result is uploaded straight away. Both
     * buttons use the same request code, so action 4 is what marks this result as the inside
     * photo.
     */
    private void setupInsideImageButton() {
        insideImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra(Constant.CAMERA_ACTION, 4);
                startActivityForResult(intent, Constant.CAMERA_REQUEST);
            }
        });
    }

    /**
     * Action 1 marks the result as the outside photo, the one validateInputs requires.
     */
    private void setupOutsideImageButton() {
        outsideImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra(Constant.CAMERA_ACTION, 1);
                startActivityForResult(intent, Constant.CAMERA_REQUEST);
            }
        });
    }

    /**
     * Overwrites state, city, street and pin code with the resolved values, and leaves the fields
     * as they are when the address is null. The parse only prints a stack trace on failure; the
     * postal code text stays in the field either way and is checked by validateInputs on submit.
     */
    @Override
    public void onAddressResolved(Address address) {
        if (address != null) {
            etState.setText(address.getState());
            etCity.setText(address.getCity());
            etStreetAdd.setText(address.getStreet());
            etPinCode.setText(address.getPostalCode());
            try {
                Integer.parseInt(address.getPostalCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves the address fields untouched, so they are typed in by hand.
     */
    @Override
    public void onAddressNotFound(Address address) {

    }

    /**
     * Layout managers are set first because both modes attach adapters afterwards. Read mode locks
     * the form and fills it from the argument model. Entry mode starts location detection, wires
     * the capture and submit buttons, loads the product catalogue and registers the radio
     * listeners.
     */
    public void initViews() {

        rvVCList.setLayoutManager(new LinearLayoutManager(activity));
        rvVCList.setItemAnimator(new DefaultItemAnimator());

        rvWMSList.setLayoutManager(new LinearLayoutManager(activity));
        rvWMSList.setItemAnimator(new DefaultItemAnimator());

        rvROList.setLayoutManager(new LinearLayoutManager(activity));
        rvROList.setItemAnimator(new DefaultItemAnimator());

        rvAppliancesList.setLayoutManager(new LinearLayoutManager(activity));
        rvAppliancesList.setItemAnimator(new DefaultItemAnimator());

        getArguments().getInt("position", -1);
        readMode = getArguments().getBoolean("isReadMode", false);
        // In read mode the title changes, every view under the scroll view is disabled, the bottom
        // area is hidden and the saved data is shown.
        if (readMode) {
            activity.setTitle(R.string.view_vc_survey);
            setViewsEnabled(scrollView, false);
            bottom.setVisibility(View.GONE);
            populateSurveyData();
        } else {
            activity.setTitle(R.string.add_vc_survey);
            // locationCallback is assigned before detectCurrentLocation so the address callbacks
            // have a target when they fire.
            locationCallback = this;
            detectCurrentLocation();
            setupInsideImageButton();
            setupOutsideImageButton();
            btnSubmit.setOnClickListener(this);
            // The product catalogue comes from cached dropdown data; when any link in that chain
            // is missing, the screen shows a toast and closes, since no product rows could be
            // offered.
            if (UserPreference.getInstance(activity) != null && UserPreference.getInstance(activity).getDropDownServiceData() != null && UserPreference.getInstance(activity).getDropDownServiceData().getVcWmsSurveyProductList() != null) {
                // The lists are built on a new thread and the adapters are attached back on the UI
                // thread, because views may only be changed from the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        buildProductLists(UserPreference.getInstance(activity).getDropDownServiceData().getVcWmsSurveyProductList());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupAdapters();
                            }
                        });
                    }
                }).start();
            } else {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.data_not_available));
                activity.finish();
            }
            setupRadioListeners();
        }


    }


    /**
     * Returns true at the first selected row; a null or empty list returns false, so answering Yes
     * with no catalogue rows fails validation.
     */
    public boolean hasSmallApplianceSelected(List<SmallApplianceModel> items) {
        if (items == null || items.size() <= 0) return false;
        for (SmallApplianceModel m : items) {
            if (m.isSelected()) return true;
        }
        return false;
    }

    /**
     * A null or empty list counts as valid. The result is decided by the first selected row named
     * "Others" (case-insensitive), which needs non-blank text; an unselected "Others" row is
     * ignored.
     */
    public boolean isOthersDetailValid(List<SmallApplianceModel> items) {
        if (items == null || items.size() <= 0) return true;
        for (SmallApplianceModel m : items) {
            if (m.getProductName()
                    .equalsIgnoreCase("Others")) {
                if (m.isSelected()) {
                    return m.getOtherText() != null && AppUtils.isNotBlank(m.getOtherText()
                            .trim());
                }
            }
        }
        return true;
    }


    /**
     * Called from the inside upload callback once the server returns a URL.
     */
    public void setInsideImageUrl(String insideImageUrl) {
        this.insideImageUrl = insideImageUrl;
    }


    /**
     * Called from the outside upload callback; the value stored here is what validateInputs
     * checks.
     */
    public void setOutsideImageUrl(String outsideImageUrl) {
        this.outsideImageUrl = outsideImageUrl;
    }

    /**
     * Only successful results for CAMERA_REQUEST are handled. An empty path means no bitmap is
     * loaded and nothing is uploaded. The returned camera action picks the upload: 1 for outside,
     * 4 for inside, and any other value is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.CAMERA_REQUEST) {
            String path = data.getStringExtra(Constant.EXTRA_DATA);
            Bitmap bitmap = null;
            if(!path.isEmpty()) {
                bitmap = BitmapLoader.Companion.loadBitmap(activity, path);
            }
            int cameraAction = data.getIntExtra(Constant.CAMERA_ACTION, -1);
            lastCameraAction = cameraAction;
            if (bitmap != null) {
                if (cameraAction == 1) {
                    uploadOutsideImage(bitmap);
                } else if (cameraAction == 4) {
                    uploadInsideImage(bitmap);
                }
            }
        }
    }

    /**
     * Only the submit button is handled: connectivity first, then validation, and only a form that
     * passes is serialized and sent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            if (!UtilityFunctions.isInternetConnected(activity)) {
                UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
                return;
            }
            if (validateInputs()) {
                String json = buildSurveyJson();
                submitSurvey(json);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the @BindView fields; both must happen before initViews
        // touches any view.
        View view = inflater.inflate(R.layout.fragment_add_vc_survey, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        // An exception during setup is printed and the view is still returned, so the screen opens
        // even if part of the setup failed.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @OnClick({R.id.llIntroDate, R.id.etSpecifyDate, R.id.btnSpecifyDate})
    public void orderDate() {
        // When the field is blank, the dialog opens on today's date in yyyy-MM-dd; otherwise it is
        // given the field's current text.
        String _selectedValue = etOrderDate.getText().toString();
        if (AppUtils.isBlank(_selectedValue))
            _selectedValue = (UtilityFunctions.getCurrentDateFormatted("yyyy-MM-dd"));
        DatePickerCustomDialog.showDateDialog(activity, "yyyy-MM-dd", _selectedValue, DatePickerCustomDialog.DateEnum.TO_UPCOMING_TWO_MONTH, 0, new DatePickerCustomDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String s, Dialog dialog) {
                // The picked value is kept in yyyy-MM-dd for the request and shown in the field as
                // dd/MM/yyyy.
                AddVCSurveyFragment.this.visitDate = s;
                etOrderDate.setText(UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", visitDate));
                dialog.dismiss();
            }
        });
    }

    /**
     * Encodes the bitmap as Base64 and uploads it, labelled with the user id and the inside image
     * type. A JSON reply with Status "1" stores the returned Url, renames the button and loads the
     * picture. Any other status shows the server Message, restores the capture label and hides the
     * picture. Parse errors are printed, and a failure callback leaves the button and the stored
     * URL unchanged.
     */
    public void uploadInsideImage(Bitmap bitmap) {
        AwsUpload.getInstance()
                .uploadImage(activity, ImageBase64.encodeToBase64(bitmap), "UserID:" + UserPreference.getInstance(activity)
                        .getUserData()
                        .getUserId() + " ImageType: " + ImageType.SCAInsideSurveyImage, false, true, new ApiCallback() {
                    @Override
                    public void onSuccess(Object successResponse) {
                        try {
                            JSONObject jsonObject = new JSONObject(successResponse.toString());
                            String status = jsonObject.getString("Status");
                            if (status.equals("1")) {
                                String postedImage = jsonObject.getString("Url");
                                AppLogger.debug("acme_app", postedImage);
                                setInsideImageUrl(postedImage);
                                insideImageBtn.setText(getString(R.string.label_update_card));
                                insideImageView.setVisibility(View.VISIBLE);
                                if (AppUtils.isNotBlank(postedImage)) {
                                    RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                                            .asBitmap();
                                    requestBuilder.load(postedImage);

                                    requestBuilder.into(insideImageView);
                                }
                            } else {
                                UtilityFunctions.showShortThrottledToast(activity, jsonObject.getString("Message")
                                        .toString());
                                insideImageBtn.setText(getString(R.string.label_capture_card));
                                insideImageView.setVisibility(View.GONE);

                            }
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object failureReason) {

                    }
                });
    }

    /**
     * Same upload flow as the inside photo but for the shop's outside image, with the shop button
     * labels; a success here stores the URL that validateInputs requires before submit.
     */
    public void uploadOutsideImage(Bitmap bitmap) {
        AwsUpload.getInstance()
                .uploadImage(activity, ImageBase64.encodeToBase64(bitmap), "UserID:" + UserPreference.getInstance(activity)
                        .getUserData()
                        .getUserId() + " ImageType: " + ImageType.SCAOutsideSurveyImage, false, true, new ApiCallback() {
                    @Override
                    public void onSuccess(Object successResponse) {
                        try {
                            JSONObject jsonObject = new JSONObject(successResponse.toString());
                            String status = jsonObject.getString("Status");
                            if (status.equals("1")) {
                                String postedImage = jsonObject.getString("Url");
                                AppLogger.debug("acme_app", postedImage);
                                setOutsideImageUrl(postedImage);
                                outsideImageBtn.setText(getString(R.string.label_update_shop));
                                outsideImageView.setVisibility(View.VISIBLE);
                                if (AppUtils.isNotBlank(postedImage)) {
                                    RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                                            .asBitmap();
                                    requestBuilder.load(postedImage);

                                    requestBuilder.into(outsideImageView);
                                }
                            } else {
                                UtilityFunctions.showShortThrottledToast(activity, jsonObject.getString("Message")
                                        .toString());
                                outsideImageBtn.setText(getString(R.string.label_capture_shop));
                                outsideImageView.setVisibility(View.GONE);

                            }
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object failureReason) {

                    }
                });
    }
}
