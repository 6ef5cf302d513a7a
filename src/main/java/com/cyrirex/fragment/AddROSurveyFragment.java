/*
 * Shows a survey form that either captures a new survey for submission or displays a saved one
 * with every input disabled, depending on the "isReadMode" argument set in newInstance.
 * onCreateView binds the views and calls initFromArguments. In read mode that method fills the
 * form from the parcelled ROSurveyReq. Otherwise it starts a location lookup, whose resolved
 * address prefills the street, city, state and pin code fields, and attaches the click and choice
 * listeners. Radio listeners copy each chosen option's label into string fields, and a submit
 * click runs validateForm, buildSurveyJson and submitSurvey in that order. Brands picked in
 * BrandsRepresentedDialog collect in representedBrands, which the list adapter, the delete
 * callback and the JSON builder all share.
 */
package com.cyrirex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrirex.adapter.BrandsRepresentedAdapter;
import com.cyrirex.request.ROSurveyReq;
import com.cyrirex.request.RepresentedBrand;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.velvilin.core.BaseResponse;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.DatePickerCustomDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;
import com.utils.ValidationUtils;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;
import app.location2.Address;
import app.location2.AddressListener;
import app.location2.AddressResolver;
import app.location2.LocationTracker2;
import app.location2.ProgressLocationListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click handler, address listener, brand picker listener and brand delete
 * listener, so the dialog, the resolver and the adapter all call back into this one instance.
 */
public class AddROSurveyFragment extends Fragment implements View.OnClickListener, AddressListener, BrandsRepresentedDialog.BrandSelectListener, BrandsRepresentedAdapter.OnBrandDeleteListener {

    /**
     * Receives resolved addresses; set to this fragment only in edit mode, just before the
     * location lookup that reports to it.
     */
    AddressListener locationListener;
    /**
     * Created in setupBrandsAdapter; the brand add and delete callbacks change representedBrands
     * and then only notify this adapter.
     */
    BrandsRepresentedAdapter brandsAdapter;
    /**
     * Saved survey read from the arguments in read mode; only populateFields reads it.
     */
    ROSurveyReq survey;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_pin_code)
    EditText etPinCode;
    @BindView(R.id.etContactMobile)
    EditText etContactMobile;
    @BindView(R.id.etState)
    EditText etState;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etStreetAdd)
    EditText etStreetAdd;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etCompanyAddress)
    EditText etCompanyAddress;
    @BindView(R.id.etPromoterName)
    EditText etPromoterName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etRespondantName)
    EditText etRespondantName;
    @BindView(R.id.etDesignation)
    EditText etDesignation;
    @BindView(R.id.rbROSales)
    RadioButton rbROSales;
    @BindView(R.id.rbROService)
    RadioButton rbROService;
    @BindView(R.id.rbROOptFirst)
    RadioButton rbROOptFirst;
    @BindView(R.id.rbROOptSecond)
    RadioButton rbROOptSecond;
    @BindView(R.id.rbROOptThird)
    RadioButton rbROOptThird;
    @BindView(R.id.rbOptFirst)
    RadioButton rbOptFirst;
    @BindView(R.id.rbOptSecond)
    RadioButton rbOptSecond;
    @BindView(R.id.rbOptThird)
    RadioButton rbOptThird;
    @BindView(R.id.rbOptFour)
    RadioButton rbOptFour;
    @BindView(R.id.rbOptFive)
    RadioButton rbOptFive;
    @BindView(R.id.rbOptSix)
    RadioButton rbOptSix;
    @BindView(R.id.etOfficeStaff)
    EditText etOfficeStaff;
    @BindView(R.id.etSalesStaff)
    EditText etSalesStaff;
    @BindView(R.id.etWarehouseSize)
    EditText etWarehouseSize;
    @BindView(R.id.etSellingBrand)
    EditText etSellingBrand;
    @BindView(R.id.etTopProduct)
    EditText etTopProduct;
    @BindView(R.id.tvAddBrands)
    TextView tvAddBrands;
    /**
     * Section of follow up questions, visible only while the interested option is checked.
     */
    @BindView(R.id.llROInterested)
    LinearLayout llROInterested;


    /**
     * Parent of the form inputs; in read mode it is disabled together with every descendant.
     */
    @BindView(R.id.scroll)
    NestedScrollView scrollView;

    @BindView(R.id.rgRoPrimaryBusiness)
    RadioGroup rgRoPrimaryBusiness;

    @BindView(R.id.rgRoDuration)
    RadioGroup rgRoDuration;
    @BindView(R.id.rgRoValue)
    RadioGroup rgRoValue;
    @BindView(R.id.rgRoInterested)
    RadioGroup rgRoInterested;
    @BindView(R.id.rgPlan)
    RadioGroup rgPlan;

    @BindView(R.id.cbProdOptFirst)
    AppCompatCheckBox cbProdOptFirst;
    @BindView(R.id.cbProdOptSecond)
    AppCompatCheckBox cbProdOptSecond;
    @BindView(R.id.etSpecifyDate)
    EditText etSpecifyDate;
    /**
     * Hidden in read mode.
     */
    @BindView(com.razorpay.R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.rvRepBrands)
    RecyclerView rvRepBrands;
    /**
     * Holds the brand list; it is hidden when representedBrands becomes empty after a change.
     */
    @BindView(R.id.llRepBrands)
    LinearLayout llRepBrands;
    @BindView(R.id.btnSpecifyDate)
    RelativeLayout btnSpecifyDate;
    @BindView(R.id.rbInterested)
    RadioButton rbInterested;
    @BindView(R.id.rbNotInterested)
    RadioButton rbNotInterested;

    @BindView(R.id.rbPlanOptSecond)
    RadioButton rbPlanOptSecond;
    @BindView(R.id.rbPlanOptFirst)
    RadioButton rbPlanOptFirst;
    @BindView(R.id.rbPlanOptThird)
    RadioButton rbPlanOptThird;
    /**
     * Coordinates from the location lookup, or from the values saved in shared preferences when no
     * fix is available; passed to the address resolver.
     */
    protected double latitude;
    protected double longitude;
    private Activity activity;
    /**
     * First holds the picked date alone, then the date plus the picked time; sent as the meeting
     * time and empty until a date is chosen.
     */
    private String meetingDateTime = "";
    /**
     * Set by the interested radio group and sent as the direct marking flag.
     */
    private boolean interested;
    /**
     * Label of the chosen yearly value option; unlike the neighbouring fields it starts as null,
     * not empty, until an option is picked.
     */
    private String businessValue;
    private String planToStart = "";
    private String primaryBusiness = "";
    private String businessDuration = "";
    /**
     * Read from the arguments in initFromArguments; decides between the disabled view and the
     * editable form.
     */
    boolean readMode = false;
    /**
     * Brands the user added, or the saved list in read mode. The adapter, the delete and select
     * callbacks and buildSurveyJson all work on this list.
     */
    List<RepresentedBrand> representedBrands = new ArrayList<>();

    /**
     * Walks the view tree depth first, setting the enabled flag on the view and, for a group, on
     * each child in turn, so one call on the scroll view turns off every nested input.
     */
    private void setEnabledRecursive(View v, boolean enabled) {
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setEnabledRecursive(vg.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Builds the request from the current form. Text fields are read and trimmed, radio choices
     * come from the string fields the radio listeners fill, and the two product checkboxes become
     * booleans. The authentication block names the save endpoint, which appears nowhere else in
     * this class. Call it after validateForm so that the required choices are set.
     */
    private String buildSurveyJson() {

        ROSurveyReq req = new ROSurveyReq();
        req.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.saveROSurvey));
        req.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        req.setCity(etCity.getText().toString().trim());
        req.setState(etState.getText().toString().trim());
        req.setStreet(etStreetAdd.getText().toString().trim());
        req.setPincode(etPinCode.getText().toString().trim());
        req.setComName(etCompanyName.getText().toString().trim());
        req.setComAddress(etCompanyAddress.getText().toString().trim());
        req.setPromoterName(etPromoterName.getText().toString().trim());
        req.setPromoterMobile(etContactMobile.getText().toString().trim());
        req.setEmail(etEmail.getText().toString().trim());
        req.setRespondantName(etRespondantName.getText().toString().trim());
        req.setDesignation(etDesignation.getText().toString().trim());
        req.setPrimaryBusiness(primaryBusiness);
        req.setBusinessDuration(businessDuration);
        req.setYearValue(businessValue);
        req.setBackOfficeStaff(etOfficeStaff.getText().toString().trim());
        req.setSaleStaff(etSalesStaff.getText().toString().trim());
        req.setWarehouseSize(etWarehouseSize.getText().toString().trim());
        // Sends an empty list rather than leaving the brands unset when none were added.
        if (representedBrands != null && representedBrands.size() > 0) {
            req.setRepresentedBrands(representedBrands);
        } else {
            req.setRepresentedBrands(new ArrayList<>());
        }
        req.setSaleServiceBrands(etSellingBrand.getText().toString().trim());
        req.setTopProduct(etTopProduct.getText().toString().trim());
        // False also covers the default before any choice, although validateForm requires one.
        req.setDirectMarking(interested);

        if (cbProdOptFirst.isChecked()) {
            req.setIntroducePurifier(true);
        } else {
            req.setIntroducePurifier(false);
        }

        if (cbProdOptSecond.isChecked()) {
            req.setIntroduceSoftener(true);
        } else {
            req.setIntroduceSoftener(false);
        }

        req.setStartBusiness(planToStart);
        req.setMeetingTime(meetingDateTime);

        // Serialize using Gson
        return AppUtils.getGson().toJson(req, new TypeToken<ROSurveyReq>() {
        }.getType());
    }

    /**
     * When online, hands the stored coordinates to AddressResolver, which reports back through
     * locationListener. When offline, it skips the lookup and passes onAddressNotFound an address
     * holding only the coordinates and an empty postal code. That callback leaves the form
     * untouched, so the user types the address by hand.
     */
    private void fetchAddressFromLocation() {
        if (UtilityFunctions.isInternetConnected(activity)) {
            new AddressResolver().resolveAddress(activity, Constant.Location_API, latitude, longitude, locationListener);
        } else {
            Address address = new Address();
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setPostalCode("");
            locationListener.onAddressNotFound(address);
        }
    }

    /**
     * Asks LocationTracker2 for a position. Both the found and unavailable callbacks close the
     * tracker's progress dialog and go on to fetchAddressFromLocation, so an address lookup
     * follows with either a fresh fix or the last saved coordinates.
     */
    private void fetchCurrentLocation() {
        LocationTracker2 locationTracker = new LocationTracker2();
        locationTracker.requestLocation(activity, new ProgressLocationListener() {
            @Override
            public void onLocationReady() {

            }

            @Override
            public void onLocationFound(double latitude, double longitude, int status, AlertDialog dialog) {
                AppUtils.showDialog(activity, dialog, false);
                // Qualified with the class name because the callback parameters share the field
                // names; unqualified, the assignment would only reassign the parameters.
                AddROSurveyFragment.this.latitude = latitude;
                AddROSurveyFragment.this.longitude = longitude;
                fetchAddressFromLocation();
            }

            @Override
            public void onLocationUnavailable(AlertDialog dialog) {
                AppUtils.showDialog(activity, dialog, false);
                // Falls back to coordinates saved in shared preferences; a missing or non-numeric
                // stored value makes parseDouble throw here, and this callback does not catch it.
                latitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(activity));
                longitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(activity));
                fetchAddressFromLocation();
            }
        });
    }

    /**
     * Sends the JSON once through RequestHelper and reads the reply as a BaseResponse. A missing
     * res, msg or status gives the generic error toast. Otherwise status "1" shows the server
     * message and closes the host activity, and any other status shows the message and keeps the
     * form for another try.
     */
    private void submitSurvey(String surveyJson) {

        // Repeats the connectivity check that onClick makes, so this method also refuses to send
        // when called on its own.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        RequestHelper.requestOnce(activity, surveyJson, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                try {
                    // Hides the progress dialog before parsing, so the dialog also closes when
                    // parsing fails.
                    AppUtils.showDialog(activity, dialog, false);

                    BaseResponse baseResponse = AppUtils.getGson().fromJson(response, new TypeToken<BaseResponse>() {
                    }.getType());

                    if (baseResponse.getRes() == null) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    if (baseResponse.getRes().getMsg() == null) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    if (baseResponse.getRes().getStatus() == null) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    // Only a status that checkUnauthorized accepts gets the message and finish
                    // handling below; when it returns false, nothing more is shown here.
                    if (AppUtils.checkUnauthorized(baseResponse.getRes().getStatus(), activity)) {

                        // The token is refreshed ahead of expiry whether or not the save itself
                        // succeeded.
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        if (baseResponse.getRes().getStatus().equals("1")) {
                            UtilityFunctions.showShortThrottledToast(activity, baseResponse.getRes().getMsg());
                            // A successful save closes the whole host activity, not just this
                            // fragment.
                            activity.finish();
                        } else {
                            UtilityFunctions.showShortThrottledToast(activity, baseResponse.getRes().getMsg());
                        }
                    }

                } catch (Exception e) {
                    // Malformed JSON or any other failure above ends here with the generic toast.
                    e.printStackTrace();
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                }
            }

            @Override
            public void onError(String message) {
                // The error text is dropped; this callback shows only the generic message.
                UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
            }
        });
    }

    /**
     * Checks the fields top to bottom and stops at the first problem, showing one toast for it and
     * returning false. Email is optional and checked only when filled in. The product, plan and
     * meeting checks apply only when the interested option is chosen, matching the section that
     * option reveals.
     */
    private boolean validateForm() {

        if (AppUtils.isBlank(etCompanyName.getText().toString())) {
            UtilityFunctions.showThrottledToastIfActive(activity, "Please enter DSD name");
            return false;
        }
        if (AppUtils.isBlank(etStreetAdd.getText().toString())) {
            UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_street));
            return false;
        }
        if (AppUtils.isBlank(etCity.getText().toString())) {
            UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_city));
            return false;
        }
        if (AppUtils.isBlank(etState.getText().toString())) {
            UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_state));
            return false;
        }
        if (AppUtils.isBlank(etPinCode.getText().toString())) {
            UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_dsd_pincode));
            return false;
        }
        // A blank pin code was already rejected above, so in practice this only runs the format
        // check.
        if (AppUtils.isNotBlank(etPinCode.getText().toString().trim())) {
            if (!ValidationUtils.isValidPincode(etPinCode.getText().toString().trim())) {
                UtilityFunctions.showToast(activity, getString(R.string.err_pincode));
                return false;
            }
        }
        if (AppUtils.isBlank(etContactMobile.getText().toString())) {
            UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_contact_mobile));
            return false;
        }
        if (AppUtils.isNotBlank(etContactMobile.getText().toString().trim())) {
            if (!ValidationUtils.isValidMobileNumber(etContactMobile.getText().toString())) {
                UtilityFunctions.showToast(activity, "Please enter valid mobile number.");
                return false;
            }
        }

        if (AppUtils.isNotBlank(etEmail.getText().toString().trim())) {
            if (!ValidationUtils.isValidEmail(etEmail.getText().toString())) {
                UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.valid_email_error_msg));
                return false;
            }
        }


        if (AppUtils.isBlank(etRespondantName.getText().toString())) {
            UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_respondant_name));
            return false;
        }
        // getCheckedRadioButtonId returns -1 when no option in the group is checked.
        if (rgRoPrimaryBusiness.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_primary_business));
            return false;
        }
        if (rgRoDuration.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_business_duration));
            return false;
        }
        if (rgRoValue.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_business_value));
            return false;
        }

        if (AppUtils.isBlank(etOfficeStaff.getText().toString())) {
            UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_office_staff));
            return false;
        }
        if (AppUtils.isBlank(etSalesStaff.getText().toString())) {
            UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_sales_staff));
            return false;
        }
        if (rgRoInterested.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_interested_dmb));
            return false;
        }
        // Either product checkbox is enough; the check fails only when both are unchecked.
        if (rbInterested.isChecked()) {
            if (!cbProdOptFirst.isChecked() && !cbProdOptSecond.isChecked()) {
                UtilityFunctions.showThrottledToastIfActive(activity, "Please introduce Purelyne RO Purifiers and Water Softener");
                return false;
            }
            if (rgPlan.getCheckedRadioButtonId() == -1) {
                UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_plan_to_start));
                return false;
            }
            if (AppUtils.isBlank(etSpecifyDate.getText().toString())) {
                UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.error_meeting_date_time));
                return false;
            }
        }

        return true;
    }

    /**
     * Stores the given date plus the picked time, and shows the date reformatted from yyyy-MM-dd
     * to dd/MM/yyyy. Hour and minute are joined as plain integers without padding: hour 14 and
     * minute 30 give a suffix of 14:30, while hour 9 and minute 5 give 9:5.
     */
    private void setMeetingDateTime(String Date, EditText et, TimePicker view, int hourOfDay, int minute) {
        view.setIs24HourView(true);
        meetingDateTime = Date + " " + hourOfDay + ":" + minute;
        String formattedDate = UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", Date) + " " + hourOfDay + ":" + minute;
        et.setText(formattedDate);
    }

    /* ---------------- ARGUMENTS BUILDER ---------------- */

    public static AddROSurveyFragment newInstance(ROSurveyReq item, int position, boolean isReadMode) {
        // Packs the survey (when one is given), the read mode flag and the position into the
        // arguments that initFromArguments reads once the view exists. A null item adds no survey
        // entry to the arguments.
        AddROSurveyFragment fragment = new AddROSurveyFragment();
        Bundle args = new Bundle();
        if (item != null) {
            args.putParcelable(Constant.EXTRA_DATA, item);
        }
        args.putBoolean("isReadMode", isReadMode);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Attached only in edit mode. Each group listener copies the chosen button's label into the
     * field that buildSurveyJson sends, so the server receives the visible label text rather than
     * a code. The paired setSelected calls keep each button's selected state in step with its
     * checked state.
     */
    private void setupRadioListeners() {

        rgRoPrimaryBusiness.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbROSales:
                        rbROSales.setSelected(true);
                        rbROService.setSelected(false);
                        primaryBusiness = rbROSales.getText().toString();
                        break;
                    case R.id.rbROService:
                        rbROSales.setSelected(false);
                        rbROService.setSelected(true);
                        primaryBusiness = rbROService.getText().toString();
                        break;
                }
            }
        });

        rgRoDuration.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbROOptFirst:
                        rbROOptFirst.setSelected(true);
                        rbROOptSecond.setSelected(false);
                        rbROOptThird.setSelected(false);
                        businessDuration = rbROOptFirst.getText().toString();
                        break;
                    case R.id.rbROOptSecond:
                        rbROOptFirst.setSelected(false);
                        rbROOptSecond.setSelected(true);
                        rbROOptThird.setSelected(false);
                        businessDuration = rbROOptSecond.getText().toString();
                        break;
                    case R.id.rbROOptThird:
                        rbROOptFirst.setSelected(false);
                        rbROOptSecond.setSelected(false);
                        rbROOptThird.setSelected(true);
                        businessDuration = rbROOptThird.getText().toString();
                        break;
                }
            }
        });

        rgRoValue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbOptFirst:
                        businessValue = rbOptFirst.getText().toString();
                        break;
                    case R.id.rbOptSecond:
                        businessValue = rbOptSecond.getText().toString();
                        break;
                    case R.id.rbOptThird:
                        businessValue = rbOptThird.getText().toString();
                        break;
                    case R.id.rbOptFour:
                        businessValue = rbOptFour.getText().toString();
                        break;
                    case R.id.rbOptFive:
                        businessValue = rbOptFive.getText().toString();
                        break;
                    case R.id.rbOptSix:
                        businessValue = rbOptSix.getText().toString();
                        break;
                }
            }
        });

        rgRoInterested.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbInterested:
                        // Shows or hides the follow up section; validateForm checks that section
                        // only while this option is chosen.
                        llROInterested.setVisibility(View.VISIBLE);
                        rbInterested.setSelected(true);
                        rbNotInterested.setSelected(false);
                        interested = true;
                        break;
                    case R.id.rbNotInterested:
                        llROInterested.setVisibility(View.GONE);
                        rbInterested.setSelected(false);
                        rbNotInterested.setSelected(true);
                        interested = false;
                        break;
                }
            }
        });

        rgPlan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbPlanOptFirst:
                        rbPlanOptFirst.setSelected(true);
                        rbPlanOptSecond.setSelected(false);
                        rbPlanOptThird.setSelected(false);
                        planToStart = rbPlanOptFirst.getText().toString();
                        break;
                    case R.id.rbPlanOptSecond:
                        rbPlanOptFirst.setSelected(false);
                        rbPlanOptSecond.setSelected(true);
                        rbPlanOptThird.setSelected(false);
                        planToStart = rbPlanOptSecond.getText().toString();
                        break;
                    case R.id.rbPlanOptThird:
                        rbPlanOptFirst.setSelected(false);
                        rbPlanOptSecond.setSelected(false);
                        rbPlanOptThird.setSelected(true);
                        planToStart = rbPlanOptThird.getText().toString();
                        break;
                }
            }
        });

        // Calling setChecked with the state the box already has does not fire the listener again,
        // so these handlers do not loop.
        cbProdOptFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbProdOptFirst.setChecked(true);
                } else {
                    cbProdOptFirst.setChecked(false);
                }
            }
        });

        cbProdOptSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbProdOptSecond.setChecked(true);
                } else {
                    cbProdOptSecond.setChecked(false);
                }
            }
        });
    }

    /**
     * Fills the form from survey for read mode. Text fields show NA when the saved value is null
     * or blank. Radio groups are matched by the exact stored label, so a value that matches no
     * case leaves its group unchecked. Primary business is the exception and falls back to
     * Service.
     */
    private void populateFields(boolean isReadMode) {

        if (survey.getComName() != null && AppUtils.isNotBlank(survey.getComName())) {
            etCompanyName.setText(survey.getComName());
        } else {
            etCompanyName.setText("NA");
        }
        if (survey.getStreet() != null && AppUtils.isNotBlank(survey.getStreet())) {
            etStreetAdd.setText(survey.getStreet());
        } else {
            etStreetAdd.setText("NA");
        }
        if (survey.getCity() != null && AppUtils.isNotBlank(survey.getCity())) {
            etCity.setText(survey.getCity());
        } else {
            etCity.setText("NA");
        }
        if (survey.getState() != null && AppUtils.isNotBlank(survey.getState())) {
            etState.setText(survey.getState());
        } else {
            etState.setText("NA");
        }
        if (survey.getPincode() != null && AppUtils.isNotBlank(survey.getPincode())) {
            etPinCode.setText(survey.getPincode());
        } else {
            etPinCode.setText("NA");
        }
        if (survey.getPromoterName() != null && AppUtils.isNotBlank(survey.getPromoterName())) {
            etPromoterName.setText(survey.getPromoterName());
        } else {
            etPromoterName.setText("NA");
        }
        if (survey.getPromoterMobile() != null && AppUtils.isNotBlank(survey.getPromoterMobile())) {
            etContactMobile.setText(survey.getPromoterMobile());
        } else {
            etContactMobile.setText("NA");
        }
        if (survey.getEmail() != null && AppUtils.isNotBlank(survey.getEmail())) {
            etEmail.setText(survey.getEmail());
        } else {
            etEmail.setText("NA");
        }
        if (survey.getRespondantName() != null && AppUtils.isNotBlank(survey.getRespondantName())) {
            etRespondantName.setText(survey.getRespondantName());
        } else {
            etRespondantName.setText("NA");
        }
        if (survey.getDesignation() != null && AppUtils.isNotBlank(survey.getDesignation())) {
            etDesignation.setText(survey.getDesignation());
        } else {
            etDesignation.setText("NA");
        }

        // Any value other than exactly Sales checks Service; so does a blank value, through the
        // else branch.
        if (AppUtils.isNotBlank(survey.getPrimaryBusiness())) {
            if (survey.getPrimaryBusiness().equals("Sales")) {
                rbROSales.setChecked(true);
            } else {
                rbROService.setChecked(true);
            }
        } else {
            rbROService.setChecked(true);
        }

        if (AppUtils.isNotBlank(survey.getBusinessDuration())) {
            switch (survey.getBusinessDuration()) {
                case "< 5 years":
                    rbROOptFirst.setChecked(true);
                    break;
                case "5 to 10 years":
                    rbROOptSecond.setChecked(true);
                    break;
                case "> 10 years":
                    rbROOptThird.setChecked(true);
                    break;
            }
        }

        if (survey.getYearValue() != null && AppUtils.isNotBlank(survey.getYearValue())) {
            switch (survey.getYearValue()) {
                case "Less than 5 Lacs":
                    rbOptFirst.setChecked(true);
                    break;
                case "5 - 9 Lacs":
                    rbOptSecond.setChecked(true);
                    break;
                case "10 - 19 Lacs":
                    rbOptThird.setChecked(true);
                    break;
                case "20 - 49 Lacs":
                    rbOptFour.setChecked(true);
                    break;
                case "50 - 99 Lacs":
                    rbOptFive.setChecked(true);
                    break;
                case "1Cr & Above":
                    rbOptSix.setChecked(true);
                    break;
            }
        }

        if (survey.getBackOfficeStaff() != null && AppUtils.isNotBlank(survey.getBackOfficeStaff())) {
            etOfficeStaff.setText(survey.getBackOfficeStaff());
        } else {
            etOfficeStaff.setText("NA");
        }
        if (survey.getSaleStaff() != null && AppUtils.isNotBlank(survey.getSaleStaff())) {
            etSalesStaff.setText(survey.getSaleStaff());
        } else {
            etSalesStaff.setText("NA");
        }
        if (survey.getWarehouseSize() != null && AppUtils.isNotBlank(survey.getWarehouseSize())) {
            etWarehouseSize.setText(survey.getWarehouseSize());
        } else {
            etWarehouseSize.setText("NA");
        }
        if (survey.getSaleServiceBrands() != null && AppUtils.isNotBlank(survey.getSaleServiceBrands())) {
            etSellingBrand.setText(survey.getSaleServiceBrands());
        } else {
            etSellingBrand.setText("NA");
        }
        if (survey.getTopProduct() != null && AppUtils.isNotBlank(survey.getTopProduct())) {
            etTopProduct.setText(survey.getTopProduct());
        } else {
            etTopProduct.setText("NA");
        }

        // The saved list becomes representedBrands before the adapter is built, so the adapter is
        // given the saved brands.
        if (survey.getRepresentedBrands() != null && survey.getRepresentedBrands().size() > 0) {
            representedBrands = survey.getRepresentedBrands();
            llRepBrands.setVisibility(View.VISIBLE);
            setupBrandsAdapter(isReadMode);
        } else {
            llRepBrands.setVisibility(View.GONE);
        }

        if (survey.getDirectMarking()) {
            rbInterested.setChecked(true);
            llROInterested.setVisibility(View.VISIBLE);
        } else {
            llROInterested.setVisibility(View.GONE);
            rbNotInterested.setChecked(true);
        }

        if (survey.getIntroducePurifier()) {
            cbProdOptFirst.setChecked(true);
        } else {
            cbProdOptFirst.setChecked(false);
        }

        if (survey.getIntroduceSoftener()) {
            cbProdOptSecond.setChecked(true);
        } else {
            cbProdOptSecond.setChecked(false);
        }

        if (survey.getStartBusiness() != null && AppUtils.isNotBlank(survey.getStartBusiness())) {
            switch (survey.getStartBusiness()) {
                case "1 - 7 Days":
                    rbPlanOptFirst.setChecked(true);
                    break;
                case "8 - 14 Days":
                    rbPlanOptSecond.setChecked(true);
                    break;
                case "More than 14 Days":
                    rbPlanOptThird.setChecked(true);
                    break;
            }
        }

        // Converts the stored meeting time from yyyy-MM-dd hh:mm to dd/MM/yyyy hh:mm for display.
        etSpecifyDate.setText(UtilityFunctions.reformatDate("yyyy-MM-dd hh:mm", "dd/MM/yyyy hh:mm", survey.getMeetingTime()));

        // Marks the matching value button as selected as well as checked, matching on the same
        // labels as above.
        if (survey.getYearValue() != null && AppUtils.isNotBlank(survey.getYearValue())) {
            switch (survey.getYearValue()) {
                case "Less than 5 Lacs":
                    rbOptFirst.setSelected(true);
                    break;
                case "5 - 9 Lacs":
                    rbOptSecond.setSelected(true);
                    break;
                case "10 - 19 Lacs":
                    rbOptThird.setSelected(true);
                    break;
                case "20 - 49 Lacs":
                    rbOptFour.setSelected(true);
                    break;
                case "50 - 99 Lacs":
                    rbOptFive.setSelected(true);
                    break;
                case "1Cr & Above":
                    rbOptSix.setSelected(true);
                    break;
            }
        }

        if (survey.getStartBusiness() != null && AppUtils.isNotBlank(survey.getStartBusiness())) {
            switch (survey.getStartBusiness()) {
                case "1 - 7 Days":
                    rbPlanOptFirst.setChecked(true);
                    break;
                case "8 - 14 Days":
                    rbPlanOptSecond.setChecked(true);
                    break;
                case "more than 14 Days":
                    rbPlanOptThird.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Builds a new adapter over the current representedBrands, with this fragment as the delete
     * listener, and passes isReadMode through to it. The later add and delete handlers change
     * representedBrands and only notify this adapter; they never give it a new list.
     */
    private void setupBrandsAdapter(boolean isReadMode) {
        brandsAdapter = new BrandsRepresentedAdapter(activity, representedBrands, isReadMode, this);
        rvRepBrands.setAdapter(brandsAdapter);
        brandsAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a time dialog that starts at the current hour and minute in 12 hour view. The callback
     * still receives hourOfDay from 0 to 23, and setMeetingDateTime writes that value into both
     * the field and meetingDateTime.
     */
    private void showTimePicker(EditText etDate, String date) {
        Calendar now = Calendar.getInstance();
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        int currentMinute = now.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(
                activity,
                R.style.MyTimePickerDialogTheme,
                (view, hourOfDay, minute) -> {
                    setMeetingDateTime(date, etDate, view, hourOfDay, minute);
                },
                currentHour,
                currentMinute,
                false
        );

        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Must run after ButterKnife has bound the views and activity is set, as onCreateView
     * arranges. With no arguments it returns before any setup, leaving no listeners and no
     * location lookup. Read mode loads the survey, disables every input under the scroll view,
     * hides the bottom bar and fills the form. Edit mode starts the location lookup and attaches
     * the click, choice and brand list handlers.
     */
    public void initFromArguments() {
        if (getArguments() == null) return;

        readMode = getArguments().getBoolean("isReadMode", false);

        // The layout manager is set in both modes because read mode can also show the saved brand
        // list.
        rvRepBrands.setLayoutManager(new LinearLayoutManager(activity));
        rvRepBrands.setItemAnimator(new DefaultItemAnimator());

        if (readMode) {
            activity.setTitle(activity.getString(R.string.view_survey));
            survey = getArguments().getParcelable(Constant.EXTRA_DATA);
            setEnabledRecursive(scrollView, false);
            bottom.setVisibility(View.GONE);
            // Removes the drawables from the add brands label; read mode sets no click listener on
            // it.
            tvAddBrands.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            populateFields(readMode);
        } else {
            activity.setTitle(activity.getString(R.string.add_dsd_survey));
            // Set before fetchCurrentLocation, because the address lookup it triggers reports to
            // this listener.
            locationListener = this;
            fetchCurrentLocation();
            btnSubmit.setOnClickListener(this);
            tvAddBrands.setOnClickListener(this);
            setupRadioListeners();
            setupBrandsAdapter(readMode);
        }
    }


    /**
     * Copies state, city, street and postal code from the resolved address into the form,
     * replacing what was there; a null address changes nothing. The parseInt call only prints a
     * stack trace when the postal code is not numeric, and the field keeps the text either way.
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reached from the offline path in fetchAddressFromLocation; it does nothing, so the address
     * fields stay as the user left them.
     */
    @Override
    public void onAddressNotFound(Address address) {
    }

    /**
     * The submit case checks connectivity, then validation, and only then builds and sends the
     * payload, so an offline or invalid form is never serialized. The add brands case opens
     * BrandsRepresentedDialog with this fragment as its listener. The cast assumes the host is a
     * FragmentActivity, and any exception while showing the dialog is printed and ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
                    return;
                }
                if (validateForm()) {
                    String payload = buildSurveyJson();
                    submitSurvey(payload);
                }
                break;

            case R.id.tvAddBrands:
                try {
                    BrandsRepresentedDialog dialog = new BrandsRepresentedDialog();
                    if (dialog.isVisible()) {
                        return;
                    }
                    dialog.setBrandSelectListener(this);
                    if (activity.getFragmentManager() != null && !activity.isFinishing()) {
                        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), BrandsRepresentedDialog.class.getName());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Binds the views and stores the host activity before initFromArguments, which uses both.
     * Exceptions from that setup are printed and the inflated view is still returned, so a failure
     * leaves a partly set up form rather than a crash.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_ro_survey, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        try {
            initFromArguments();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Bound to the date button, the date field and tvFromDate. Opens the date dialog on the
     * field's text or, when that is blank, on today in yyyy-MM-dd. A picked date goes into
     * meetingDateTime at once, and the time picker then opens to complete it. If the time picker
     * is cancelled, meetingDateTime keeps only the date and the field text is unchanged.
     */
    @OnClick({R.id.btnSpecifyDate, R.id.etSpecifyDate, R.id.tvFromDate})
    public void orderDate() {
        String selectedDateStr = etSpecifyDate.getText().toString();
        if (AppUtils.isBlank(selectedDateStr)) {
            selectedDateStr = UtilityFunctions.getCurrentDateFormatted("yyyy-MM-dd");
        }
        DatePickerCustomDialog.showDateDialog(activity, "yyyy-MM-dd", selectedDateStr, DatePickerCustomDialog.DateEnum.FROM_CURRENT, 0, new DatePickerCustomDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date, Dialog dialog) {
                meetingDateTime = date;
                dialog.dismiss();
                showTimePicker(etSpecifyDate, date);
            }
        });
    }

    /**
     * Removes the item at position from representedBrands, not from the list passed in, then
     * notifies the adapter and hides the brand section once the list is empty. An empty list
     * passed in only hides the section. Example: with three brands and position 1, the middle
     * brand is removed, two remain and the section stays visible.
     */
    @Override
    public void onBrandDelete(List<RepresentedBrand> representedBrandList, int position) {
        if (representedBrandList.size() > 0) {
            representedBrands.remove(position);
            brandsAdapter.notifyItemRemoved(position);
            brandsAdapter.notifyItemRangeChanged(position, representedBrands.size());
            brandsAdapter.notifyDataSetChanged();
            if (representedBrands.size() == 0) {
                llRepBrands.setVisibility(View.GONE);
            }
        } else {
            llRepBrands.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the brand picked in the dialog, reveals the brand section if it is hidden and
     * refreshes the adapter. Duplicates are not filtered, so picking the same brand twice lists it
     * twice.
     */
    @Override
    public void onBrandSelected(RepresentedBrand representedBrand) {
        representedBrands.add(representedBrand);
        if (representedBrands.size() > 0) {
            if (llRepBrands.getVisibility() == View.GONE) {
                llRepBrands.setVisibility(View.VISIBLE);
            }
            brandsAdapter.notifyDataSetChanged();
        } else {
            llRepBrands.setVisibility(View.GONE);
        }
    }
}
