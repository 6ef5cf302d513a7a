/*
 * onCreateView reads the prospect, read mode, check-in flag and remarks from the arguments. In
 * read mode it hides every action; otherwise showState shows the check-in or check-out controls.
 * checkIn goes through CheckinFlow, and once that saves, showState(true) switches to check-out.
 * checkOut and remarksCheckout both run sendCheckOut, which needs remarks and a fresh location
 * before it posts the prospect with status "1" or "0". Only a reply with status "1" clears the
 * check-in cache, sets RESULT_OK and closes the activity.
 */
package com.zalnevan;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.model.request.ProspectCommonFields;
import com.model.request.ProspectRetailerRequest;
import com.model.service.base.ResponseBase;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;
import app.checkin.VisitType;

/**
 * Visit of a prospect: check in, then check out with remarks (or skip the visit with remarks);
 * the check-out goes as the prospect with its check-out time, place and remarks.
 */
public class ProspectsCheckInFragment extends Fragment {

    EditText et_remarks;
    TextInputLayout ti_remarks;
    RelativeLayout ic_menu;
    TextView txt_my_dealer;
    TextView txt_retailer_code;
    TextView txt_store_name;
    TextView txt_store_dash;
    TextView txt_comma;
    TextView txt_store_location;
    TextView txt_address_1;
    TextView txt_address_2;
    TextView txt_category;
    TextView txt_city;
    TextView txt_state;
    TextView txt_pincode;
    TextView txt_distance;
    TextView txt_ISP;
    TextView txt_created_on;
    TextView txt_created_by;
    TextView tv_lead_status;
    TextView txt_followup_date;
    LinearLayout ll_focused;
    TextView txt_retailer_code_1;
    LinearLayout color_liner_layout;
    RadioGroup rgStatus;
    RelativeLayout rl_followup_date;
    RelativeLayout rl_expected_sale_closere_date;
    TextInputLayout ti_followup_date;
    EditText et_followup_date;
    TextInputLayout ti_expected_closure_date;
    EditText et_expected_closure_date;
    TextInputLayout ti_lead_status;
    EditText edt_lead_status;
    LinearLayout ll_waiting;
    TextInputLayout ti_lead_waiting;
    EditText edt_lead_waiting;
    LinearLayout ll_lost;
    TextInputLayout ti_lead_lost;
    EditText edt_lead_lost;
    LinearLayout ll_success;
    RelativeLayout rl_invoice_date;
    EditText edt_invoice_date;
    TextInputLayout ti_invoice_date;
    RelativeLayout rl_monthly_turnover;
    EditText et_monthly_target;
    TextInputLayout ti_monthly_turnover;
    AutoCompleteTextView acTv_product_purchased;
    TextInputLayout ti_gstin;
    EditText edt_gstin;
    ImageView service_img_pic;
    Button btn_capture;
    NestedScrollView scroll_view;
    LinearLayout ll_customer_type;
    RadioGroup radio_product_type;
    RadioButton rb_by_category;
    RadioButton rb_by_name;
    RelativeLayout ll_input_layout_product;
    AutoCompleteTextView autoCompleteTextView;
    TextView txt_product_deals_in;
    LinearLayout ll_purifier_company;
    RelativeLayout rl_btn_add;
    RelativeLayout rl_img_drop_down_icon;
    RecyclerView rv_product_and_quality;
    EditText edt_product_qty;
    EditText edt_invoice_no;
    EditText edt_invoice_amount;
    RelativeLayout rl_invoice_cal;
    LinearLayout ll_prospect_status;
    LinearLayout ll_prospect_visit_image;
    LinearLayout ll_contact_detail;
    ImageView prospect_visit_img;
    Button btn_prospect_visit;
    EditText et_contact_person_name;
    EditText et_contact_person_mobile;
    TextInputLayout ti_relationship;
    EditText et_relationship;
    View btn_check_in;
    View v_checkout;
    View ll_image_part;
    View btn_check_out;
    View btn_skip;

    /**
     * Cast from getActivity in onCreateView; every handler below uses it, so they must run only
     * after onCreateView.
     */
    AppCompatActivity activity;
    /**
     * Read from the arguments; sendCheckOut writes the common fields, auth and user id into this
     * same object before sending it.
     */
    ProspectRetailerRequest prospect;
    /**
     * "1" means checked in and "0" means not; after onCreateView only showState changes it.
     */
    String ischeckin = "0";
    boolean isReadMode = false;
    /**
     * The last known coordinates stay 0.0 until CheckinFlow reports a location, and the check-out
     * location overwrites them before each send.
     */
    double lattitude;
    double longitude;

    public interface DropDownCallback {
        void onDataReady();
    }

    /**
     * Only the prospect, read mode, check-in flag and remarks go into the arguments, under
     * EXTRA_DATA, "isReadMode", "IS_CHECKIN" and "REMARKS", the keys onCreateView reads.
     */
    public static ProspectsCheckInFragment newInstance(ProspectRetailerRequest prospect, boolean isReadMode, String isCheckin, String remarks,
                                                       String selectedDate, int position, String isAlriFen, String isOpenPending,
                                                       String dayVisitNumber, long checkedinId, boolean isSkipData,
                                                       boolean isSkipEditable, long serverCheckedinId) {
        ProspectsCheckInFragment fragment = new ProspectsCheckInFragment();
        Bundle args = new Bundle();
        args.putParcelable(Constant.EXTRA_DATA, prospect);
        args.putBoolean("isReadMode", isReadMode);
        args.putString("IS_CHECKIN", isCheckin);
        args.putString("REMARKS", remarks);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prospect_check_in_frag, container, false);
        ButterKnife.bind(this, view);
        activity = (AppCompatActivity) getActivity();
        // The fragment must be made by newInstance with a non-null prospect, since getArguments
        // and prospect are used without null checks.
        prospect = getArguments().getParcelable(Constant.EXTRA_DATA);
        isReadMode = getArguments().getBoolean("isReadMode", false);
        // A missing key or a stored null both give "0", meaning not checked in.
        ischeckin = getArguments().getString("IS_CHECKIN", "0");
        txt_store_name.setText(prospect.getName());
        txt_retailer_code.setText(prospect.getProspectCode());
        et_remarks.setText(getArguments().getString("REMARKS", ""));
        // The check-in click is wired even in read mode, where the button is hidden.
        btn_check_in.setOnClickListener(v -> checkIn());
        if (isReadMode) {
            btn_check_in.setVisibility(View.GONE);
            btn_check_out.setVisibility(View.GONE);
            btn_skip.setVisibility(View.GONE);
            et_remarks.setEnabled(false);
        } else {
            // Any value other than exactly "1" counts as not checked in; for example, "0", "" and
            // "true" all show the check-in button.
            showState(ischeckin.equals("1"));
        }
        return view;
    }

    void showState(boolean checkedIn) {
        // Updating ischeckin here keeps finishCheckIn in step with what the screen shows.
        ischeckin = checkedIn ? "1" : "0";
        btn_check_in.setVisibility(checkedIn ? View.GONE : View.VISIBLE);
        v_checkout.setVisibility(checkedIn ? View.VISIBLE : View.GONE);
        activity.setTitle(getString(checkedIn ? R.string.check_out : R.string.check_in_1));
    }

    void checkIn() {
        // Only the prospect code and name come from the data; the other arguments are fixed
        // strings.
        CheckinFlow.startCheckin(activity, "", "Prospect", prospect.getProspectCode(), "Prospect", "", "", prospect.getName(),
                new CheckinFlow.CheckinListener() {
                    @Override
                    public void onCheckinSaved(String checkinId) {
                        showState(true);
                    }

                    @Override
                    public void onLocationReceived(double latitude, double longitude) {
                        // The check-in location is stored, but sendCheckOut replaces it with the
                        // check-out location before anything is sent.
                        lattitude = latitude;
                        // The outer class qualifier is needed because the parameter longitude
                        // hides the field.
                        ProspectsCheckInFragment.this.longitude = longitude;
                    }
                });
    }

    public void checkOut() {
        // Status "1" is sent here and "0" by remarksCheckout; both paths require remarks.
        sendCheckOut("1");
    }

    /** Skips the visit: only the remarks are given. */
    public void remarksCheckout() {
        sendCheckOut("0");
    }

    void sendCheckOut(String status) {
        String remarks = et_remarks.getText().toString().trim();
        // Remarks that are empty after trimming stop here with an error on the field; no location
        // is requested and nothing is sent.
        if (TextUtils.isEmpty(remarks)) {
            et_remarks.setError(getString(R.string.error_visit_remarks));
            return;
        }
        // The request is built only inside the location callback, so the coordinates sent are the
        // ones just received; if the callback never runs, nothing is sent.
        CheckinFlow.locateForCheckOut(activity, (latitude, longitude) -> {
            lattitude = latitude;
            this.longitude = longitude;
            // This calls the two-argument overload, not this method again, and passes the remarks
            // trimmed above.
            sendCheckOut(status, remarks);
        });
    }

    void sendCheckOut(String status, String remarks) {
        // Existing common fields are reused so that values already on the prospect stay; only the
        // remarks, status and check-out fields are overwritten.
        ProspectCommonFields fields = prospect.getCommonFields() != null ? prospect.getCommonFields() : new ProspectCommonFields();
        fields.setRemarks(remarks);
        fields.setStatus(status);
        fields.setCheckOutDate(UtilityFunctions.getCurrentDate());
        fields.setCheckOutTime(AppUtils.getCurrentDateTime());
        // Doubles become text by concatenation; for example, 12.5 gives "12.5", and a coordinate
        // never set gives "0.0".
        fields.setCheckOutLatitude("" + lattitude);
        fields.setCheckOutLongitude("" + longitude);
        prospect.setCommonFields(fields);
        prospect.setAuth(AppUtils.buildAuthRequest(activity, VisitType.PROSPECT_CHECKING));
        prospect.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        String json = AppUtils.getGson().toJson(prospect, new TypeToken<ProspectRetailerRequest>() {
        }.getType());
        RequestHelper.requestOnce(activity, json, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                ResponseBase responseBase = AppUtils.getGson().fromJson(response, ResponseBase.class);
                // A reply that cannot be parsed or has no res is ignored without a toast, leaving
                // the screen open.
                if (responseBase == null || responseBase.getRes() == null) return;
                UtilityFunctions.showToast(activity, responseBase.getRes().getMsg());
                // Any other status keeps the screen open after the toast, so the user can try
                // again.
                if ("1".equals(responseBase.getRes().getStatus())) {
                    AppUtils.clearCheckinCache(activity);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void onError(String error) {
                // The error text from RequestHelper is not shown; the user sees a fixed network
                // message instead.
                UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_2));
            }
        });
    }

    public void finishCheckIn(boolean isPressed) {
        // RESULT_OK is set only when checked in and not in read mode; otherwise the activity
        // finishes without a result being set here.
        if (ischeckin.equals("1") && !isReadMode) activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
