/*
 * Runs one service-franchisee visit screen. initViews fills in the partner's details from the
 * arguments, wires up the spare-target picker and the fake-part, engineer and new-engineer lists,
 * requests the partner's engineers and shows either the check-in or the check-out layout. A
 * check-in goes through CheckinFlow, which writes the new visit id into checkedinId and the device
 * position into lattitude and longitude. A check-out, normal or skipped, first locates the device
 * again. buildCheckOut then gathers every input and the three shared lists into one JSON request.
 * Finishing or leaving closes the host activity with a result.
 */
package com.zalnevan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.CheckInBaseFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.meldeto.EngineerAdapter;
import com.meldeto.FakePartAdapter;
import com.meldeto.NewEngineerAdapter;
import com.model.VisitDetailParcel;
import com.model.request.FakePartInfo;
import com.model.request.NewEngineersModel;
import com.model.request.SFCheckoutRequest;
import com.model.request.SFExistingDetailRequest;
import com.model.request.SpareListRequest;
import com.model.response.BPList;
import com.model.response.EngineerInfo;
import com.model.response.SFExistingDetailResponse;
import com.model.response.SpareList;
import com.solvelix.rise.AddFakePartActivity;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;
import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;
import app.checkin.VisitType;
import app.picker.PickerLauncher;
import app.ui.recycler.RecyclerItemListener;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Visit of a service franchisee: check in at its position, then check out with the month's
 * service and installation calls, the spare target and remarks, or skip the visit with remarks.
 */
public class ServiceFranchCheckInFragment extends CheckInBaseFragment {

    TextView txt_retailer_code;
    TextView txt_store_name;
    TextView txt_store_dash;
    TextView txt_store_location;
    TextView txt_address_1;
    TextView txt_address_2;
    TextView txt_city;
    TextView txt_state;
    TextView txt_pincode;
    TextView txt_distance;
    TextView txt_ISP;
    TextView txt_my_dealer;
    TextView txt_retailer_code_1;
    TextView txt_category;
    TextView txt_created_on;
    LinearLayout ll_focused;
    LinearLayout color_liner_layout;
    RelativeLayout ic_menu;
    TextView tx_ach_last;
    TextView tx_target_last;
    LinearLayout ll_check_out_layout;
    LinearLayout ll_check_in_layout;
    TextInputLayout ti_target;
    TextInputLayout ti_achv_till;
    TextInputLayout ti_intallation_mtd;
    EditText et_intallation_mtd_received;
    TextView txt_ins_calls;
    TextView txt_service_calls;
    TextInputLayout ti_service_mtd;
    EditText et_service_mtd_received;
    EditText et_achv_mtd;
    EditText et_spare_target;
    TextInputLayout ti_remarks;
    EditText et_remarks;
    TextView tv_spare_last_month;
    TextView tv_acheive_last_month;
    RecyclerView recycler_fake_parts;
    RecyclerView rv_engineer_list;
    RecyclerView rv_uninstalled_list;
    TextView txt_total_installation_cases_value;
    TextView txt_total_cases_cancelled_value;
    TextView txt_total_service_cases_value;
    TextView txt_total_service_cancelled_value;
    TextView txt_mtd_revenue_target_value;
    TextView txt_mtd_achievement_from_erp_value;
    TextView tvClosedCases;
    TextView tvAddNewEngineer;
    CardView cvAddEngineer;
    TextView tvAddEngineer;
    RecyclerView rvNewEngineer;
    HorizontalScrollView scrollContainer;
    CardView cv_uninstalled_product_list;
    CardView cv_target_vs_achievement;
    CardView cv_last_month_cancellation;
    CardView cv_mtd_calls;
    CardView cv_case_closed_engg;
    CardView cv_engineer_list;
    RecyclerView rv_tat_detail;
    CardView cv_tat_header;
    TextView tv_pendency_24_hrs;
    TextView tv_no_cases_pending_24;
    TextView tv_pendency_for_24_48;
    TextView tv_no_of_cases_pending_24_48;
    TextView tv_no_of_cases_pending_48_g;
    TextView tv_pendancy_type;
    RecyclerView recycler_engineer;
    RecyclerView rv_pending_calls;
    CardView last_month_detail;
    LinearLayout ll_sf_image;
    ImageView img_sf;
    TextView checkConfirmation;
    Button btn_sf;
    LinearLayout checkSellingConcern;
    LinearLayout checkServiceConcern;
    RadioGroup rg_audit_form_selling_concern;
    RadioButton rb_selling_concern_yes;
    RadioButton rb_selling_concern_no;
    RadioGroup rg_audit_form_servicing_concern;
    RadioButton rb_servicing_concern_yes;
    RadioButton rb_servicing_concern_no;
    LinearLayout ll_sf_visit_image;
    ImageView sf_visit_img;
    Button btn_sf_visit;
    Button btn_check_in;
    EditText et_contact_person_name;
    EditText et_contact_person_mobile;
    TextInputLayout ti_relationship;
    EditText et_relationship;
    View top;
    View include_sf_checkout;
    View ll_target_vs_achievement;
    View ll_last_month_cancellation;
    View ll_mtd_call;
    View ll_case_closed;
    View ll_new_engineer;
    View ll_no_of_engineer;
    View ll_no_of_uninstalled_product;
    View ll_eng_header;
    View ll_fake_parts;
    View ll_engineer;
    View ll_pending_call;
    View ll_tat_details;
    View view_line_1;
    View view_line_2;
    View view_line_3;
    View view_line_4;
    View view_line_5;
    View ll_fake_parts_main;
    View fl_add_fake_parts;

    /**
     * Id of the visit that the check-out refers to. It is 0 until initViews reads it from the
     * arguments, and it is replaced by the id CheckinFlow returns after a check-in on this screen.
     */
    long checkedinId = 0;
    /**
     * Read from the arguments. When true, the visit was skipped before, and buildCheckOut keeps
     * sending it as skipped even on a normal check-out.
     */
    boolean isSkipData = false;
    /**
     * Read from the arguments. Together with isSkipData, it makes a skipped visit open in the
     * check-out layout.
     */
    boolean isSkipEditable = false;
    /**
     * The fake parts added on their screen (AddFakePartActivity), the franchisee's engineers (from its existing
     * details, rated in their rows) and the new engineers typed in their rows; the check-out carries them.
     */
    final LinkedList<FakePartInfo> fakeParts = new LinkedList<>();
    final LinkedList<EngineerInfo> engineers = new LinkedList<>();
    final ArrayList<NewEngineersModel> newEngineers = new ArrayList<>();

    /**
     * Only the partner, the check-in state, read mode, remarks, the visit id and the skip flags go
     * into the arguments. The server's visit id wins when it is set: with serverCheckedinId 901
     * and checkedinId 57 the stored id is 901, and with serverCheckedinId 0 it is 57.
     */
    public static ServiceFranchCheckInFragment newInstance(BPList bpList, String isCheckin, boolean isReadMode, String selectedDate,
                                                           String productInfo, String userId, VisitDetailParcel visitDetailParcel,
                                                           int position, long checkedinId, String remarks, boolean isSkipData,
                                                           boolean isSkipEditable, long serverCheckedinId) {
        ServiceFranchCheckInFragment fragment = new ServiceFranchCheckInFragment();
        Bundle args = new Bundle();
        args.putParcelable(Constant.EXTRA_DATA, bpList);
        args.putString("IS_CHECKIN", isCheckin);
        args.putBoolean("isReadMode", isReadMode);
        args.putString("REMARKS", remarks);
        args.putLong("checkedinId", serverCheckedinId != 0 ? serverCheckedinId : checkedinId);
        args.putBoolean(Constant.IS_SKIP_DATA, isSkipData);
        args.putBoolean(Constant.IS_SKIP_EDITABLE, isSkipEditable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sf_check_in_frag;
    }

    @Override
    protected void initViews(View view) {
        // The arguments are read first because the new-engineer adapter and the add-engineer
        // button below copy checkedinId.
        bpList = getArguments().getParcelable(Constant.EXTRA_DATA);
        checkedinId = getArguments().getLong("checkedinId", 0);
        isSkipData = getArguments().getBoolean(Constant.IS_SKIP_DATA, false);
        isSkipEditable = getArguments().getBoolean(Constant.IS_SKIP_EDITABLE, false);
        txt_retailer_code.setText(bpList.getBpCode());
        txt_store_name.setText(bpList.getBpName());
        txt_address_1.setText(bpList.getAddress1());
        txt_address_2.setText(bpList.getAddress2());
        txt_city.setText(bpList.getCity());
        txt_state.setText(bpList.getState());
        txt_pincode.setText(bpList.getPincode());
        txt_my_dealer.setText("SF");
        // Remarks passed by the caller pre-fill the box, which isInputValid and buildCheckOut read
        // back; without them the box starts empty.
        et_remarks.setText(getArguments().getString("REMARKS", ""));
        btn_check_in.setOnClickListener(v -> performCheckIn(""));
        // The spare target is picked, not typed. The picker opens on the value_1 list with the
        // box's current text as the starting choice, and its listener is given this fragment.
        et_spare_target.setOnClickListener(v -> {
            SpareTargetListener listener = new SpareTargetListener();
            listener.fragment = this;
            PickerLauncher.show(activity, getString(R.string.spare_target), 3, 15,
                    getResources().getStringArray(R.array.value_1), et_spare_target.getText().toString(), listener);
        });
        // Each adapter holds the same list object that the check-out sends. The lists must
        // therefore be changed in place and then notified; a new list would not reach the adapter.
        recycler_fake_parts.setLayoutManager(new LinearLayoutManager(activity));
        recycler_fake_parts.setAdapter(new FakePartAdapter(activity, fakeParts, true, null));
        recycler_engineer.setLayoutManager(new LinearLayoutManager(activity));
        recycler_engineer.setAdapter(new EngineerAdapter(activity, engineers, false, new RecyclerItemListener() {
            public void onItemClick(int action, Object item, RecyclerView.Adapter source) {
            }

            public void onItemLongClick(int action, Object item, RecyclerView.Adapter source) {
            }
        }));
        rvNewEngineer.setLayoutManager(new LinearLayoutManager(activity));
        // Row edits write straight into the NewEngineersModel at that position, so newEngineers
        // already holds the typed names and phones when buildCheckOut runs. A removal shifts the
        // later positions, which is why the whole list is refreshed.
        rvNewEngineer.setAdapter(new NewEngineerAdapter(activity, newEngineers, new NewEngineerAdapter.EngineerActionListener() {
            public void onRemoveRequested(int position) {
                newEngineers.remove(position);
                rvNewEngineer.getAdapter().notifyDataSetChanged();
            }

            public void onNameChanged(int position, String name) {
                newEngineers.get(position).setEngineerName(name);
            }

            public void onPhoneChanged(int position, String phone) {
                newEngineers.get(position).setEngineerPhone(phone);
            }
        }, checkedinId, isReadMode));
        fl_add_fake_parts.setOnClickListener(v -> openFakePart());
        // Each tap adds one blank engineer tied to checkedinId as it is at that moment. A row
        // added after a check-in here gets the id CheckinFlow returned, while the adapter keeps
        // the value it was built with.
        tvAddNewEngineer.setOnClickListener(v -> {
            NewEngineersModel engineer = new NewEngineersModel();
            engineer.setCheckInId(checkedinId);
            newEngineers.add(engineer);
            rvNewEngineer.getAdapter().notifyDataSetChanged();
        });
        fetchEngineers();
        // Read mode hides both the check-in and the check-out controls and locks the remarks.
        // Otherwise a checked-in visit (ischeckin "1") or a skipped visit that may still be edited
        // opens in the check-out layout. Everything else, for example ischeckin "0" with
        // isSkipData true but isSkipEditable false, opens in the check-in layout.
        if (isReadMode) {
            ll_check_in_layout.setVisibility(View.GONE);
            btn_check_out.setVisibility(View.GONE);
            btn_skip.setVisibility(View.GONE);
            et_remarks.setEnabled(false);
        } else if (ischeckin.equals("1") || (isSkipData && isSkipEditable)) {
            onCheckedIn();
        } else {
            onCheckedOut();
        }
        setHasOptionsMenu(true);
    }

    /** Fetches the franchisee's existing details and lists its engineers. */
    void fetchEngineers() {
        SFExistingDetailRequest request = new SFExistingDetailRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(activity, VisitType.GET_SF_DATA));
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setBpCode(bpList.getBpCode());
        RequestHelper.requestWithoutLock(activity, AppUtils.getGson().toJson(request), new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppUtils.showDialog(activity, dialog, false);
                SFExistingDetailResponse detail = AppUtils.getGson().fromJson(response, SFExistingDetailResponse.class);
                // A missing engineer list leaves engineers as it was, but the adapter is refreshed
                // either way. Arriving engineers are appended to the list, not swapped in.
                if (detail.getEngineersList() != null) engineers.addAll(detail.getEngineersList());
                recycler_engineer.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // On failure the engineer list stays unchanged and only a toast tells the user.
                UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_2));
            }
        });
    }

    /** Fetches and keeps the spare master that the fake-part screen lists, then opens that screen. */
    void openFakePart() {
        SpareListRequest request = new SpareListRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(activity, VisitType.GET_CRM_SPARE_MASTER));
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setVisitDate(UtilityFunctions.getCurrentDate());
        RequestHelper.requestWithoutLock(activity, AppUtils.getGson().toJson(request), new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppUtils.showDialog(activity, dialog, false);
                // The master is stored before the screen starts. If the request fails, the
                // fake-part screen is never opened.
                UserPreference.getInstance(activity).saveSpareMasterList(AppUtils.getGson().fromJson(response, SpareList.class).getSpareMasterList());
                // The screen gets a copy of the parts added so far and hands back a single new
                // part, not the whole list.
                startActivityForResult(new Intent(activity, AddFakePartActivity.class).putExtra(Constant.EXTRA_LIST, new ArrayList<>(fakeParts)),
                        Constant.IntentConstant);
            }

            @Override
            public void onError(String error) {
                UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_2));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that returns no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        // Each result appends exactly one part, so parts build up over repeated visits to that
        // screen; duplicates are not checked.
        if (requestCode == Constant.IntentConstant) fakeParts.add(data.getParcelableExtra(Constant.EXTRA_DATA));
        recycler_fake_parts.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onCheckedIn() {
        // Switches to the check-out form and retitles the host activity; onCheckedOut below does
        // the reverse.
        ll_check_in_layout.setVisibility(View.GONE);
        ll_check_out_layout.setVisibility(View.VISIBLE);
        activity.setTitle(getString(R.string.check_out));
    }

    @Override
    protected void onCheckedOut() {
        ll_check_in_layout.setVisibility(View.VISIBLE);
        ll_check_out_layout.setVisibility(View.GONE);
        activity.setTitle(getString(R.string.check_in_1));
    }

    @Override
    public void performCheckIn(String imagePath) {
        // Runs the shared check-in with this partner's coordinates as the range reference, the
        // fixed check-in type, the bp code as the mode and the franchisee label as the action.
        CheckinFlow.startCheckin(activity, imagePath, getAction(), getMode(), getRemarksUrlValue(), getUpdateUrl(),
                getRemarksUrl(), bpList.getBpName(), new CheckinFlow.CheckinListener() {
                    @Override
                    public void onCheckinSaved(String checkinId) {
                        // A non-numeric id, such as an empty string, leaves checkedinId as it was,
                        // while "57" makes it 57. onCheckInComplete runs in both cases.
                        if (AppUtils.isNumeric(checkinId)) checkedinId = Long.parseLong(checkinId);
                        onCheckInComplete();
                    }

                    @Override
                    public void onLocationReceived(double latitude, double longitude) {
                        // The reported position goes into the base class's fields, the same ones
                        // that buildCheckOut sends.
                        lattitude = latitude;
                        ServiceFranchCheckInFragment.this.longitude = longitude;
                    }
                });
    }

    @Override
    public void retryCheckIn(String imagePath) {
        // A retry starts the whole flow again with an empty image path, exactly as the check-in
        // button does.
        performCheckIn("");
    }

    @Override
    protected boolean isInputValid() {
        // Remarks are the only required input. Text made only of spaces counts as empty and puts
        // an error on the box.
        if (TextUtils.isEmpty(et_remarks.getText().toString().trim())) {
            et_remarks.setError(getString(R.string.error_visit_remarks));
            return false;
        }
        return true;
    }

    @Override
    protected void performCheckOut() {
        // A normal check-out goes straight to locating and sending, with the request not marked as
        // skipped.
        checkOutHere(false);
    }

    @Override
    protected void checkOutDirectly() {
        // Skipping sends the same request marked as skipped, but only after the remarks pass
        // isInputValid.
        if (isInputValid()) checkOutHere(true);
    }

    /** Sends the check-out from the device's position (a resumed visit made no check-in on this screen). */
    void checkOutHere(boolean skipped) {
        CheckinFlow.locateForCheckOut(activity, (latitude, longitude) -> {
            lattitude = latitude;
            this.longitude = longitude;
            // The request is built inside the callback, so it carries the position just received
            // rather than an earlier one.
            submitCheckOutRequest(buildCheckOut(skipped));
        });
    }

    /**
     * Builds the check-out JSON from the screen's current state. Free-text fields are trimmed,
     * while the count and target fields are sent as typed. Coordinates become strings, so 28.61 is
     * sent as "28.61".
     */
    String buildCheckOut(boolean skipped) {
        SFCheckoutRequest request = new SFCheckoutRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.sfCheckout));
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setBpCode(bpList.getBpCode());
        request.setCheckincheckoutId(checkedinId);
        request.setSlat("" + lattitude);
        request.setSlong("" + longitude);
        request.setRemarks(et_remarks.getText().toString().trim());
        request.setContactPersonName(et_contact_person_name.getText().toString().trim());
        request.setContactPersonMobile(et_contact_person_mobile.getText().toString().trim());
        request.setRelationship(et_relationship.getText().toString().trim());
        request.setMtdServiceCallReceived(et_service_mtd_received.getText().toString());
        request.setMtdInstallationCallReceived(et_intallation_mtd_received.getText().toString());
        request.setAcheivementTillDate(et_achv_mtd.getText().toString());
        request.setSpareTargetCurrentMonth(et_spare_target.getText().toString());
        // Each concern flag is true only when its Yes button is checked; no choice counts as
        // false.
        request.setServiceConcernCheck(rb_servicing_concern_yes.isChecked());
        request.setSellingConcernCheck(rb_selling_concern_yes.isChecked());
        // A visit that was already skipped stays skipped even on a normal check-out, but a skip
        // date is sent only when skipping now. So a reopened skipped visit checked out normally
        // sends isSkipData true with an empty skipDate. isSkipEditable is always sent as false.
        request.setIsSkipData(skipped || isSkipData);
        request.setIsSkipEditable(false);
        request.setSkipDate(skipped ? UtilityFunctions.getCurrentDate() : "");
        // The lists go in as they are, so what they hold when serialized is what gets sent.
        request.setFakePartsList(fakeParts);
        request.setEngineersList(engineers);
        request.setNewEngineersModels(newEngineers);
        return AppUtils.getGson().toJson(request, new TypeToken<SFCheckoutRequest>() {
        }.getType());
    }

    @Override
    protected void finishCheckOutFlow() {
        // Ending a check-out always reports success to the caller and closes the screen.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void exitScreen(boolean isPressed) {
        // Leaving reports success only for a checked-in visit outside read mode. Any other exit
        // leaves the activity's default cancelled result.
        if (ischeckin.equals("1") && !isReadMode) activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected BPList getBpList() {
        return bpList;
    }

    /** The partner's latitude, the reference point of the check-in range. */
    @Override
    protected String getUpdateUrl() {
        return bpList.getLatitude();
    }

    /** The partner's longitude, the reference point of the check-in range. */
    @Override
    protected String getRemarksUrl() {
        return bpList.getLongitude();
    }

    /** The check-in type sent with the check-in: the SF partner type. */
    @Override
    protected String getRemarksUrlValue() {
        return "LB0004";
    }

    @Override
    protected String getMode() {
        // The partner's bp code is handed to CheckinFlow as its mode argument.
        return bpList.getBpCode();
    }

    @Override
    protected String getAction() {
        return getString(R.string.service_franchisee);
    }
}
