/*
 * Shows one lead's details as a read-only form and lets the user call its numbers, update its
 * status, reassign it or open its history. onCreateView binds the views and runs setupViews, which
 * reads the arguments, applies role- and status-based visibility, disables the form and requests
 * the lead. fetchLeadDetails parses the reply into lead and executives and calls populateFields.
 * The status and assign dialogs are handed data from these fields, and when their callback reports
 * a change the fragment fetches again and bumps reloadCount. finishWithResult then either opens
 * HomeActivity or returns position, assignee and a reload flag to the calling activity.
 */
package com.lms.dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.model.request.ProspectCommonFields;
import com.lms.dashboard.model.ExecutiveListResponse;
import com.lms.dashboard.model.ProspectIdRequest;
import com.lms.dashboard.model.ProspectRecord;
import com.lms.dashboard.model.SalesExecutiveNameWithCode;
import com.lms.dashboard.model.UpdateStatusRequest;
import com.lms.history.HistoryActivity;
import com.model.Authentication;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.ResultCallback;
import com.utils.ScreenUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Holds the loaded lead and the screen state built from its arguments; every click handler reads
 * activity, which is only set once setupViews has run from onCreateView.
 */
@SuppressLint("ValidFragment")
public class LeadDetailFragment extends Fragment {

    @BindView(R.id.et_lead_id)
    EditText et_lead_id;
    @BindView(R.id.et_lead_type)
    EditText et_lead_type;
    @BindView(R.id.et_lead_created)
    EditText et_lead_created;
    @BindView(R.id.et_lead_source)
    EditText et_lead_source;
    @BindView(R.id.et_status)
    EditText et_status;
    @BindView(R.id.et_status_rca)
    EditText et_status_rca;
    @BindView(R.id.et_product_name)
    EditText et_product_name;
    @BindView(R.id.et_product_type)
    EditText et_product_type;
    @BindView(R.id.et_assigned_to)
    EditText et_assigned_to;
    @BindView(R.id.et_lead_quality)
    EditText et_lead_quality;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_alternate)
    EditText et_alternate;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_area)
    EditText et_area;
    @BindView(R.id.et_city)
    EditText et_city;
    @BindView(R.id.et_state)
    EditText et_state;
    @BindView(R.id.et_pincode)
    EditText et_pincode;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.fabHistory)
    FloatingActionButton fabHistory;
    @BindView(R.id.rlCall)
    RelativeLayout rlCall;
    @BindView(R.id.assign)
    RelativeLayout assign;
    @BindView(R.id.rlCallAlternate)
    RelativeLayout rlCallAlternate;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    @BindView(R.id.imgCall)
    ImageView imgCall;
    @BindView(R.id.et_appointment_date)
    EditText et_appointment_date;
    @BindView(R.id.et_followup_date)
    EditText et_followup_date;
    @BindView(R.id.btn_header_layout)
    RelativeLayout btn_header_layout;
    @BindView(R.id.imgCallAlternate)
    ImageView imgCallAlternate;

    @BindView(R.id.status)
    RelativeLayout rlStatus;

    /**
     * Assigned in setupViews from getActivity() and used by all later calls in place of
     * getActivity().
     */
    private Activity activity = null;
    /**
     * Starts at -1 and goes up by one each time a dialog callback triggers a reload, so any value
     * of 0 or more means the lead changed on this screen.
     */
    private int reloadCount = -1;
    /**
     * Null until fetchLeadDetails gets a success reply with at least one prospect; replaced by the
     * first prospect on each reload.
     */
    private ProspectRecord lead = null;
    /**
     * Rebuilt on every collectStatusRequest call and passed to the status dialog as prefilled
     * data.
     */
    private UpdateStatusRequest statusRequest = null;
    private int position = -1;
    /**
     * Status passed in by the caller, compared against the lead_closed and lead_new strings to
     * decide which controls show and whether the status and assign actions are allowed.
     */
    private String status = "";
    private boolean backToDashboard = false;
    /**
     * Kept from the last reply that had a non-empty executive list and passed to the assign
     * dialog.
     */
    private ArrayList<SalesExecutiveNameWithCode> executives = null;
    private String prospectId = "";
    /**
     * Shared by statusBtn and historyBtn, so a tap on either within 1000 ms of the last accepted
     * tap on either is ignored.
     */
    private long lastClickTime = 0;

    /**
     * Walks the tree depth first and sets the flag on every descendant, not only direct children,
     * so nested inputs are disabled too.
     */
    private void setChildrenEnabled(boolean enabled, ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setChildrenEnabled(enabled, (ViewGroup) child);
            }
        }
    }

    /** Executive list bhi isi response se */
    private void fetchLeadDetails(String requestData) {
        // The same callback serves the first load and every reload after a status or assign dialog
        // reports a change.
        RequestHelper.requestWithDialog(getActivity(), requestData, true, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog progressDialog) {
                AppLogger.debug("crm_app", "response" + response);
                // Runs before the alive check, so it is reached even when the method then returns
                // early because the screen is gone.
                AppUtils.showDialog(activity, progressDialog, false);
                if (!AppUtils.isContextAlive(activity)) {
                    return;
                }
                if (AppUtils.isBlank(response)) {
                    AppUtils.showErrorAndFinish(activity, getString(R.string.network_error_2), false);
                    return;
                }
                Gson gson = new Gson();
                Type responseType = new TypeToken<ExecutiveListResponse>() { }.getType();
                ExecutiveListResponse listResponse = gson.fromJson(response, responseType);

                // Nothing below runs unless the reply and its res block parse and
                // checkUnauthorized returns true; a code other than "1" or "0" leaves the screen
                // unchanged.
                if (listResponse != null && listResponse.getRes() != null
                        && AppUtils.checkUnauthorized(listResponse.getRes().getCode(), activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity);
                    }
                    if (AppUtils.isNotBlank(listResponse.getRes().getCode())
                            && listResponse.getRes().getCode().equals("1")) {
                        if (listResponse.getProspects() != null && listResponse.getProspects().size() > 0) {
                            // Only the first prospect is shown; if the list is empty or null, lead
                            // and the fields keep their previous values.
                            lead = listResponse.getProspects().get(0);
                            populateFields();
                        }
                        // An empty or missing list leaves executives as it was, so an earlier list
                        // survives a reload whose reply lacks one.
                        if (listResponse.getExecutives() != null && listResponse.getExecutives().size() > 0) {
                            executives = listResponse.getExecutives();
                        }
                    } else if (AppUtils.isNotBlank(listResponse.getRes().getCode())
                            && listResponse.getRes().getCode().equals("0")) {
                        AppUtils.showErrorAndFinish(activity, listResponse.getRes().getMessage(), false);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Fragment.getString throws when the fragment is no longer attached, so the error
                // is dropped once the fragment has been detached.
                if (!isAdded()) return;
                AppUtils.showErrorAndFinish(activity, getString(R.string.network_error_2), false);
            }
        });
    }

    @SuppressLint("RestrictedApi")
    private void setupViews() {
        try {
            activity = getActivity();
            // With no arguments, status keeps its empty default and prospectId stays empty, so the
            // request is sent with an empty prospect id.
            if (getArguments() != null) {
                prospectId = getArguments().getString(Constant.ProspectId);
                position = getArguments().getInt("position");
                status = getArguments().getString("Status");
                backToDashboard = getArguments().getBoolean("back_to_dashboard");
            }

            activity.setTitle(getString(R.string.lead_details));

            // A closed lead hides the action header here; populateFields also hides it for
            // Success, Lost and Sold once the lead is loaded.
            if (status.equals(getString(R.string.lead_closed))) {
                btn_header_layout.setVisibility(View.GONE);
            }

            if (!AppUtils.isEmployeeW(activity)) {
                assign.setVisibility(View.GONE);
            }
            // For a new lead the status row is hidden for isEmployeeW users and shown for everyone
            // else; for any other status it keeps its layout visibility.
            if (status.equals(getString(R.string.lead_new)) && AppUtils.isEmployeeW(activity)) {
                rlStatus.setVisibility(View.GONE);
            } else if (status.equals(getString(R.string.lead_new)) && !AppUtils.isEmployeeW(activity)) {
                rlStatus.setVisibility(View.VISIBLE);
            }
            // Hidden until populateFields decides whether the history button applies to this user
            // and lead.
            fabHistory.setVisibility(View.GONE);

            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) btn_header_layout.getLayoutParams();
            // The header height is set from ScreenUtils.percentOfScreenHeight with 12f; the int
            // cast drops any fraction of a pixel.
            relativeParams.height = (int) ScreenUtils.percentOfScreenHeight(activity, 12f);
            btn_header_layout.setLayoutParams(relativeParams);

            setChildrenEnabled(false, ll_main_layout);

            // Re-enabled after the recursive pass, which would otherwise leave them disabled if
            // they sit under ll_main_layout, so calling still works on the read-only form.
            rlCall.setEnabled(true);
            rlCallAlternate.setEnabled(true);
            imgCall.setEnabled(true);
            imgCallAlternate.setEnabled(true);

            // The lead is requested only after the form is disabled, so populated fields arrive
            // already read-only.
            fetchLeadDetails(buildLeadRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON body for the lead request from the stored user id, an auth block for
     * ApiEndpoints.AUTH_ENDPOINT and the current prospectId; it is rebuilt for each fetch.
     */
    private String buildLeadRequest() {
        ProspectIdRequest request = new ProspectIdRequest();
        Authentication auth = AppUtils.buildAuthRequest(activity, ApiEndpoints.AUTH_ENDPOINT);
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setAuthentication(auth);
        request.setProspectId(prospectId);
        return AppUtils.getGson().toJson(request, new TypeToken<ProspectIdRequest>() { }.getType());
    }


    /**
     * Takes the values currently shown in the form, so the status dialog opens with what the last
     * successful fetch put on screen.
     */
    private UpdateStatusRequest collectStatusRequest() {

        statusRequest = new UpdateStatusRequest();
        statusRequest.setDemoStatus(et_status.getText().toString());
        statusRequest.setLeadStatus(et_lead_quality.getText().toString());
        // et_alternate and et_phone hold the lead's alternate name and alternate number, as filled
        // by populateFields, and they go into the contact person and mobile fields.
        statusRequest.setContactPersonName(et_alternate.getText().toString());
        statusRequest.setMobile(et_phone.getText().toString());
        statusRequest.setAppointmentDate(et_appointment_date.getText().toString());

        // The closer date has no field on screen, so it comes from the loaded lead and is skipped
        // until a lead has been loaded.
        if (lead != null) {
            String closerDate;
            // Uses the same pattern pair as the appointment and follow-up dates in populateFields,
            // so all three dates reach the dialog in one form.
            closerDate = UtilityFunctions.reformatDate("yyyy/MM/dd",
                    "dd/MM/yyyy", lead.getCloserDate());
            statusRequest.setCloserDate(closerDate);

        }
        statusRequest.setFollowUpDate(et_followup_date.getText().toString());
        statusRequest.setRemarks(et_remarks.getText().toString());

        statusRequest.setLmsProductName(et_product_name.getText().toString());
        statusRequest.setLmsProductType(et_product_type.getText().toString());

        return statusRequest;
    }

    private void populateFields() {

        if (lead == null)
            return;

        // A blank creation date hides the field rather than showing it empty.
        if (AppUtils.isNotBlank(lead.getCreatedOn())) {
            UtilityFunctions.setTextVisible(et_lead_created, lead.getCreatedOn(), true);
        } else {
            et_lead_created.setVisibility(View.GONE);
        }
        UtilityFunctions.setTextVisible(et_lead_id, lead.getLmsLeadId(), true);
        UtilityFunctions.setTextVisible(et_lead_type, lead.getProspectsType(), true);
        UtilityFunctions.setTextVisible(et_product_name, lead.getProductName(), true);
        UtilityFunctions.setTextVisible(et_product_type, lead.getProductType(), true);
        // The free-text prospect source wins; only when it is blank does the field show the label
        // Constant.getSourceTypeLabel gives for the lead source code.
        if (AppUtils.isBlank(lead.getProspectSource())) {
            UtilityFunctions.setTextVisible(et_lead_source, Constant.getSourceTypeLabel(lead.getLeadSource()), true);
        } else {
            UtilityFunctions.setTextVisible(et_lead_source, lead.getProspectSource(), true);
        }
        // A stored status of "Demo completed", matched ignoring case, is shown as "Met Customer";
        // any other status is shown as is.
        if (AppUtils.isNotBlank(lead.getStatus()) && lead.getStatus().equalsIgnoreCase("Demo completed")) {
            UtilityFunctions.setTextVisible(et_status, "Met Customer", true);
        } else {
            UtilityFunctions.setTextVisible(et_status, lead.getStatus(), true);
        }
        UtilityFunctions.setTextVisible(et_status_rca, lead.getLeadCrmStatus(), true);
        UtilityFunctions.setTextVisible(et_assigned_to, lead.getAssignedTo(), true);
        UtilityFunctions.setTextVisible(et_email, "email", false);
        UtilityFunctions.setTextVisible(et_area, "area", false);

        // Without common fields the method stops here, leaving the dates, contact details,
        // address, call rows, header and history button as they were.
        ProspectCommonFields commonParam = lead.getCommonFields();
        if (commonParam == null)
            return;

        String strAppointmentDate, strFollowupDate;
        strAppointmentDate = UtilityFunctions.reformatDate("yyyy/MM/dd", "dd/MM/yyyy",
                commonParam.getAppointmentDate());
        strFollowupDate = UtilityFunctions.reformatDate("yyyy/MM/dd", "dd/MM/yyyy",
                commonParam.getFollowupDate());


        UtilityFunctions.setTextVisible(et_appointment_date, strAppointmentDate, true);
        UtilityFunctions.setTextVisible(et_followup_date, strFollowupDate, true);


        UtilityFunctions.setTextVisible(et_lead_quality, commonParam.getLeadQuality(), true);
        UtilityFunctions.setTextVisible(et_name, commonParam.getContactPerson(), true);
        UtilityFunctions.setTextVisible(et_mobile, commonParam.getMobile(), true);
        UtilityFunctions.setTextVisible(et_remarks, commonParam.getRemarks(), true);
        UtilityFunctions.setTextVisible(et_alternate, lead.getAlternateName(), true);
        UtilityFunctions.setTextVisible(et_phone, lead.getAlternateNumber(), true);

        // With no address object both the address and pincode fields keep their previous text.
        if (commonParam.getAddress() != null) {
            UtilityFunctions.setTextVisible(et_address, commonParam.getAddress().toString(), true);
            UtilityFunctions.setTextVisible(et_pincode, commonParam.getAddress().getPincode(), true);
        }

        // Each call row shows only when its number is non-blank and passes isValidMobileNumber;
        // the alternate row checks the lead's alternate number and the main row checks the
        // common-fields mobile.
        UtilityFunctions.setViewsVisible(new View[]{rlCallAlternate},
                AppUtils.isNotBlank(lead.getAlternateNumber()) && ValidationUtils.isValidMobileNumber(lead.getAlternateNumber()));
        UtilityFunctions.setViewsVisible(new View[]{rlCall},
                AppUtils.isNotBlank(commonParam.getMobile()) && ValidationUtils.isValidMobileNumber(commonParam.getMobile()));


        // Matching is case-insensitive, so "sold" or "LOST" also hide the action header.
        if (AppUtils.isNotBlank(lead.getStatus())
                && (lead.getStatus().equalsIgnoreCase("Success")
                || lead.getStatus().equalsIgnoreCase("Lost") ||
                lead.getStatus().equalsIgnoreCase("Sold"))) {
            btn_header_layout.setVisibility(View.GONE);
        }
        // For isEmployeeW users the history button shows only once the lead has an assignee; for
        // other users it stays hidden from setupViews.
        if (AppUtils.isEmployeeW(activity))
            fabHistory.setVisibility(!AppUtils.isBlank(lead.getAssignedTo()) ? View.VISIBLE : View.GONE);

    }

    /**
     * Throttled through lastClickTime: a tap at 5000 ms is accepted and a tap at 5600 ms is
     * ignored because 600 is under 1000.
     */
    @OnClick(R.id.status)
    public void statusBtn() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (status.equals(getString(R.string.lead_closed))) {
            Toast.makeText(activity, activity.getString(R.string.lead_already_closed_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        // Re-applies the same rule setupViews used for the status row before opening the dialog.
        if (status.equals(getString(R.string.lead_new))) {
            UtilityFunctions.setVisibleOrGone(rlStatus, !AppUtils.isEmployeeW(activity));
        } else {
            UtilityFunctions.setVisibleOrGone(rlStatus, true);
        }
        final UpdtLeadStatusDialogFrag frag = UpdtLeadStatusDialogFrag.newInstance();
        if (frag != null && frag.isVisible()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(Constant.ProspectId, prospectId);
        // The prefilled request comes from the form as it stands now, so it reflects the latest
        // fetch.
        bundle.putParcelable(Constant.LeadStatusPreFilledData, collectStatusRequest());
        frag.setArguments(bundle);
        frag.setResultCallback(new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            // A reload is triggered only when the dialog passes Boolean true; any other value, and
            // both onSuccess and onError, leave the screen unchanged.
            @Override
            public void onFailure(Object obj) {
                if (obj == null)
                    return;

                if (obj instanceof Boolean) {
                    boolean reloadRequired = (boolean) obj;
                    if (reloadRequired) {
                        // Counted before the fetch starts, so finishWithResult reports a reload
                        // even if that fetch later fails.
                        reloadCount++;
                        fetchLeadDetails(buildLeadRequest());
                    }
                }
            }

            @Override
            public void onError(Object obj, AlertDialog errorDialog) {

            }
        });

        // The dialog is shown only while a fragment manager is available and the activity is not
        // finishing.
        if (getFragmentManager() != null && !activity.isFinishing()) {
            frag.show(getFragmentManager(), UpdtLeadStatusDialogFrag.class.getName());
        }
    }

    /**
     * Unlike statusBtn, this action is not throttled by lastClickTime.
     */
    @OnClick(R.id.assign)
    public void assignBtn() {

        if (status.equals(getString(R.string.lead_closed))) {
            Toast.makeText(activity, activity.getString(R.string.lead_already_closed_msg), Toast.LENGTH_SHORT).show();
            return;
        }

        AssignLeadDialogFragment assignLeadDialogFragment = new AssignLeadDialogFragment();
        Bundle b = new Bundle();
        b.putString(Constant.ProspectId, prospectId);

        // When executives is null or empty, the dialog gets only the prospect id.
        if (executives != null && executives.size() > 0) {
            b.putParcelableArrayList(Constant.ExucutiveList, executives);
        }

        assignLeadDialogFragment.setArguments(b);
        assignLeadDialogFragment.setListener(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(Object o) {
                if (o == null) {
                    return;
                }

                // A String result is the new assignee: it relies on lead having been loaded,
                // updates the lead and field at once, then fetches again so the rest of the screen
                // matches the server.
                if (o instanceof String) {
                    String assignedTo = (String) o;
                    lead.setAssignedTo(assignedTo);

                    et_assigned_to.setText(assignedTo);
                    ++reloadCount;

                    fetchLeadDetails(buildLeadRequest());

                }

            }

            @Override
            public void onError(Object o, AlertDialog errorDialog) {
            }
        });

        if (getFragmentManager() != null && !activity.isFinishing()) {
            assignLeadDialogFragment.show(getFragmentManager(), AssignLeadDialogFragment.class.getName());
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_leads_details, container, false);
        // Binding must come before setupViews, which reads the bound views directly.
        ButterKnife.bind(this, view);

        setupViews();

        return view;
    }

    /**
     * Dials the text shown in et_mobile, but only when the loaded lead's own mobile passes
     * isValidTenDigitNumber; otherwise a throttled toast is shown, and any exception is printed.
     */
    @OnClick(2131296638)
    public void callBtn() {
        try {
            if (!AppUtils.isContextAlive(activity)) {
                return;
            }
            if (lead != null && ValidationUtils.isValidTenDigitNumber(lead.getMobile())) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + et_mobile.getText().toString()));
                activity.startActivity(callIntent);
            } else {
                UtilityFunctions.showShortThrottledToast(activity, "Mobile number is blank");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rlCallAlternate, R.id.imgCallAlternate})
    public void callAlternateMobile() {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        // The check uses the alternate number, which is dialled from et_phone.
        if (lead != null && ValidationUtils.isValidTenDigitNumber(lead.getAlternateNumber())) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + et_phone.getText().toString()));
            activity.startActivity(callIntent);
        } else {
            UtilityFunctions.showShortThrottledToast(activity, "Alternate mobile number is blank");
        }
    }

    @OnClick({R.id.imgCall, R.id.rlCall})
    public void callMobile() {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        // Validation uses lead.getMobile() while the dialled text comes from et_mobile, which
        // populateFields fills from the common-fields mobile.
        if (lead != null && ValidationUtils.isValidTenDigitNumber(lead.getMobile())) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + et_mobile.getText().toString()));
            activity.startActivity(callIntent);
        } else {
            UtilityFunctions.showShortThrottledToast(activity, "Mobile number is blank");
        }
    }

    @OnClick(R.id.fabHistory)
    public void historyBtn() {
        // Shares lastClickTime with statusBtn, so a status tap within the last second also blocks
        // this.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        Intent i = new Intent(activity, HistoryActivity.class);
        i.putExtra(Constant.ProspectId, prospectId);
        startActivity(i);
    }

    /**
     * Finishes the host activity; when backToDashboard is set, HomeActivity is started first and
     * no result is set.
     */
    public void finishWithResult() {
        if (backToDashboard) {
            startActivity(new Intent(activity, HomeActivity.class));
        } else {
            // The result reuses the activity's own starting intent, so any extras it was started
            // with are returned along with position, assignee and IS_RELOAD.
            Intent intent = activity.getIntent();
            intent.putExtra("position", position);
            if (lead != null) {
                // Sent only once a lead has been loaded; an assignee changed through the assign
                // dialog is included because the lead was updated in place.
                intent.putExtra(Constant.EXTRA_DATA, lead.getAssignedTo());
            }
            // reloadCount starts at -1, so it is non-negative once the lead was reloaded after a change
            if (reloadCount >= 0) {
                intent.putExtra("IS_RELOAD", true);
            } else {
                intent.putExtra("IS_RELOAD", false);
            }

            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
