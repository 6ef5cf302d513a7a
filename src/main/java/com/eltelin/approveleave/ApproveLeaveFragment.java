/*
 * Shows the pending leave requests that this user can approve, lets them select some and authorize
 * or reject them, and reloads the list afterward. onCreateView binds the views, gives the
 * RecyclerView an adapter over an empty list and calls refreshLeaves, which shows a progress
 * dialog and runs fetchLeaves. fetchLeaves posts the employee code and passes the returned
 * summaries to the adapter, or shows the "not found" text. The authorize and reject buttons go
 * through confirmAndSubmit to LeaveApprovalHelper, whose success callback runs fetchLeaves again,
 * and a RESULT_OK return from the detail screen reloads the list as well. Every path uses the
 * activity field, which is only set in onCreateView.
 */
package com.eltelin.approveleave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.checkin.NetworkRequests;

import com.base.FragmentBaseActivity;
import com.eltelin.approveleave.response.ApproveLeaveListResponse;
import com.eltelin.viewleavestatus.model.LeaveApprovalStatus;
import com.eltelin.viewleavestatus.model.dto.EmployeeRequest;
import com.solvelix.rise.R;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * REQUEST_CODE_APPROVE tags the detail-screen launch so that onActivityResult reloads only for
 * that request; activity is captured in onCreateView and reused by every later network and dialog
 * call.
 */
public class ApproveLeaveFragment extends Fragment {   public static int REQUEST_CODE_APPROVE=1221; Activity activity;
    @BindView(R.id.rl_approve_list_main)
    RelativeLayout rl_approve_list_main;

    @BindView(R.id.rv_approve_leave)
    RecyclerView rv_approve_leave;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.no_found_text)
    TextView no_found_text;
    @BindView(R.id.btn_reject)
    Button btn_reject;

    /**
     * The argument bundle is attached empty and the fragment never reads it.
     */
    public static ApproveLeaveFragment newInstance() {
        Bundle args = new Bundle();
        ApproveLeaveFragment fragment = new ApproveLeaveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in onCreateView; it holds the loaded leaves and the user's selection, which
     * confirmAndSubmit and rejectLeave read and fetchLeaves replaces.
     */
    ApproveLeaveAdapter leaveAdapter;

    /**
     * The progress dialog is already showing when this runs, and closing it is left to the helper:
     * it dismisses the dialog on an empty selection, on cancel or on failure, and on success
     * passes it back here so fetchLeaves hides it when the reload answers.
     */
    void confirmAndSubmit(String approveStatus, AlertDialog pd) {
        LeaveApprovalHelper.showConfirmation(activity, approveStatus, pd, leaveAdapter.getSelectedLeaves(), new LeaveApprovalHelper.ApproveSuccessListener() {
            @Override
            public void onApproved(Activity activity, AlertDialog pd) {
                // shouldHide is false so the current list stays on screen while the reload runs.
                fetchLeaves(activity, pd, false);
            }
        });
    }


    public void fetchLeaves(Activity activity, AlertDialog progressDialog, boolean shouldHide) {
        // Only the first load and the return from the detail screen hide the list until the
        // response decides what to show.
        if (shouldHide) {
            rl_main.setVisibility(View.GONE);
        }
        // Clears any earlier "no leaves" text so it does not stay visible during the new request.
        no_found_text.setVisibility(View.GONE);
        EmployeeRequest request = new EmployeeRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(activity, "LeaveApproveRequest"));
        request.setEmployeeCode(UserPreference.getInstance(activity).getUserDetail().getEmployeeCode());
        String json = AppUtils.getJsonConverter().toJson(request, new com.google.gson.reflect.TypeToken<EmployeeRequest>() {
        }.getType());
        AppLogger.debug("hrms_app", json);
        NetworkRequests.performRequest(false, false, false, activity, json, "https://websrv1.hrms-service.example:8896/HrmsService.asmx/", new NetworkRequests.ResponseListener() {
            @Override
            public void onResponse(String response, AlertDialog dialog) {
                try {
                    // The dialog is hidden before any check, so every later return and the catch
                    // block leave it closed.
                    AppUtils.showHideProgressDialog(activity, progressDialog, false);
                    AppLogger.debug("hrms_app", response);
                    // An empty body, a null parse result, a null res or a null status each show
                    // the generic message and change no views, so a list hidden by shouldHide
                    // stays hidden.
                    if (TextUtils.isEmpty(response)) {
                        UtilityFunctions.showMessage(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    ApproveLeaveListResponse baseResponse =
                            new Gson().fromJson(response, new com.google.gson.reflect.TypeToken<ApproveLeaveListResponse>() {
                            }.getType());

                    if (baseResponse == null) {
                        UtilityFunctions.showMessage(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }


                    if (baseResponse.getRes() == null) {
                        UtilityFunctions.showMessage(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    if (baseResponse.getRes().getStatus() == null) {
                        UtilityFunctions.showMessage(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    // status "1" means pending leaves were returned
                    if (baseResponse.getRes().getStatus().equalsIgnoreCase("1")) {
                        rl_main.setVisibility(View.VISIBLE);
                        // The list is made visible before the adapter receives the new summaries.
                        leaveAdapter.setLeaves(baseResponse.getLeaveSummaries());

                    } else {
                        // Any status other than "1", for example "0", is shown as having no
                        // pending leaves.
                        no_found_text.setVisibility(View.VISIBLE);
                        rl_main.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Parse or view errors are only printed; the user sees no message on this
                    // path.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                AppUtils.showHideProgressDialog(activity, progressDialog, false);
                Toast.makeText(activity, activity.getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
                // Leaves already loaded stay visible after a failed reload; the empty text appears
                // only when the adapter holds nothing.
                if (leaveAdapter != null) {
                    if (leaveAdapter.getItemCount() == 0) {
                        no_found_text.setVisibility(View.VISIBLE);
                        rl_main.setVisibility(View.GONE);
                    }

                }

            }
        });
    }

    /**
     * Falls back to a blank AlertDialog when the utility returns null, so callers never get null;
     * it is made non-cancelable and hidden until showHideProgressDialog shows it.
     */
    AlertDialog getProgressDialog() {
        AlertDialog p = AppUtils.createProgressDialog(activity);
        if (p == null) {
            p = new AlertDialog.Builder(activity).create();
        }
        p.setCancelable(false);
        p.hide();
        return p;
    }

    public void refreshLeaves() {
        // Used for the first load: the dialog is shown before the request and hidden by
        // fetchLeaves in both onResponse and onError.
        AlertDialog pd = getProgressDialog();
        AppUtils.showHideProgressDialog(activity, pd, true);

        fetchLeaves(activity, pd, true);
    }

    @OnClick(R.id.btn_authorize)
    public void authorizeLeave() {
        AlertDialog pd = getProgressDialog();
        AppUtils.showHideProgressDialog(activity, pd, true);
        confirmAndSubmit(LeaveApprovalStatus.Authorized.toString(), pd);
    }

    @OnClick(R.id.btn_reject)
    public void rejectLeave() {
        // Rejection goes ahead only when the adapter reports its rejection reasons valid;
        // authorizeLeave makes no such check.
        if (leaveAdapter != null && leaveAdapter.validateRejectionReasons()) {
            AlertDialog pd = getProgressDialog();
            AppUtils.showHideProgressDialog(activity, pd, true);
            confirmAndSubmit(LeaveApprovalStatus.Reject.toString(), pd);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the list unchanged.
        if (requestCode == REQUEST_CODE_APPROVE && resultCode == Activity.RESULT_OK) {
            AlertDialog pd = getProgressDialog();
            AppUtils.showHideProgressDialog(activity, pd, true);
            fetchLeaves(activity, pd, true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approve_leave_frag, container, false);
        // activity is set before the adapter is built and before refreshLeaves, since both depend
        // on it.
        activity = getActivity();
        activity.setTitle(getResources().getString(R.string.approve_leave));
        ButterKnife.bind(this, view);
        btn_reject.setVisibility(View.VISIBLE);
        ArrayList<ApproveLeave> arrayList = new ArrayList<>();
        leaveAdapter = new ApproveLeaveAdapter(activity, arrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_approve_leave.setLayoutManager(layoutManager);
        leaveAdapter.setClickListener(new ApproveLeaveAdapter.OnLeaveClickListener() {
            @Override
            public void onLeaveClick(ApproveLeave leaves) {
                if (leaves != null) {
                    // The remark is cleared on the tapped item itself before it is sent as an
                    // extra, so the detail screen starts with an empty reason.
                    leaves.setAdditionalReason("");
                }
                Intent intent = new Intent(activity, FragmentBaseActivity.class);
                intent.setAction(FragmentBaseActivity.APPROVE_LEAVE_DETAILS);
                intent.putExtra(Constant.EXTRA_DATA, leaves);
                startActivityForResult(intent, REQUEST_CODE_APPROVE);
            }
        });
        rv_approve_leave.setAdapter(leaveAdapter);
        // Runs only after the adapter is attached, because fetchLeaves writes its results into
        // leaveAdapter.
        refreshLeaves();
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // findItem returns null when the menu has no such item, so the guard skips hiding in that
        // case.
        MenuItem item = menu.findItem(com.razorpay.R.id.home);
        if (item != null)
            item.setVisible(false);
    }
}
