/*
 * Lets the signed-in user see attendance entries that still need a remark, type a remark for each,
 * and send them back to the server. initViews requests the pending entries once. The reply comes
 * as date groups, which populateList flattens into remarkItems so the adapter shows one row per
 * entry, with the date set only on each group's first row. Edits come back through the adapter's
 * listener into that same list, and submitRemarks rebuilds the date groups from it before posting.
 * Both requests share one progress dialog, created on first use and also hidden in onPause.
 */
package com.fenlelia;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ToolbarBaseActivity;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.fenlelia.adapter.LateReasonAdapter;
import com.fenlelia.model.AttendanceData;
import com.fenlelia.model.AttendanceDetailItem;
import com.fenlelia.model.AttendanceItem;
import com.fenlelia.model.LateReasonModel;
import com.fenlelia.model.UserData;
import com.model.service.base.ResponseBase;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FenleLiaActivity extends ToolbarBaseActivity implements LateReasonAdapter.OnReasonChangeListener {

    Activity activity;
    private RecyclerView recyclerView;
    private Button pendingButton;
    private TextView noDataView;
    private LateReasonAdapter adapter;
    private AlertDialog progressDialog;
    /**
     * Grouped entries from the latest successful load; the old list object is cleared before the
     * field is pointed at the new one.
     */
    private List<AttendanceItem> remarkGroups;
    /**
     * Flat list of every entry across all groups, given to the adapter and edited in place;
     * positions from the adapter's listener are used directly as indexes here, so its order must
     * match the rows shown.
     */
    List<AttendanceDetailItem> remarkItems = new ArrayList<>();

    @Override
    public String getToolbarTitle() {
        return getString(R.string.late_reason_remarks);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_late_reason_remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews() {
        activity = this;
        recyclerView = findViewById(R.id.rc_remarks_report_list);
        pendingButton = findViewById(R.id.btn_pending_remarks);
        noDataView = findViewById(R.id.tv_no_data);
        // The pending list is requested as soon as the views are bound, before the submit handler
        // is attached.
        loadPendingAttendance();
        pendingButton.setOnClickListener(v -> {
            // Connectivity is checked before submitRemarks, so when offline no dialog is shown and
            // no request is built.
            if (!UtilityFunctions.isInternetConnected(activity)) {
                UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
                return;
            }
            submitRemarks();

        });
    }

    /**
     * True as soon as any entry has a non-empty remark; entries cleared through onReasonCleared
     * hold null and are skipped, so one filled row is enough to allow a submit.
     */
    private boolean hasRemarks() {
        for (AttendanceDetailItem item : remarkItems) {
            if (!TextUtils.isEmpty(item.getRemarks())) {
                return true;
            }
        }
        return false;
    }

    private void loadPendingAttendance() {
        try {
            // The dialog is created once and reused by both requests, so loading and submitting
            // never stack two dialogs.
            if (progressDialog == null) {
                progressDialog = AppUtils.createProgressDialog(activity);
            }
            AppUtils.showDialog(activity, progressDialog, true);

            UserData pendingAttendanceData = new UserData();
            // The operation name passed here picks the server action; submitRemarks builds the
            // same request shape with a different name.
            pendingAttendanceData.setRequest(AppUtils.buildUpdateSalesRequest(getApplicationContext(), "GetPendingAttendance"));
            pendingAttendanceData.setUserId(UserPreference.getInstance(getApplicationContext()).getUserData().getUserId());

            Type type = new TypeToken<UserData>() {
            }.getType();
            String jsonPendingAttendance = AppUtils.getGson().toJson(pendingAttendanceData, type);
            RequestHelper.requestOnce(activity, (jsonPendingAttendance), new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String responseBody, AlertDialog dialog) {
                    AppLogger.debug("demo_app", "response" + responseBody);

                    // Every exit path below hides this same dialog instance.
                    AlertDialog currentDialog = progressDialog;

                    // Each layer of the reply (body, parsed model, res, status) is checked in
                    // turn; any missing layer ends with the same generic toast and hides the
                    // dialog, because the status checks further down read through all of them.
                    if (TextUtils.isEmpty(responseBody)) {
                        AppUtils.showDialog(activity, currentDialog, false);
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    Type type = new TypeToken<LateReasonModel>() {
                    }.getType();
                    LateReasonModel response = AppUtils.getGson().fromJson(responseBody, type);
                    if (response == null) {
                        AppUtils.showDialog(activity, currentDialog, false);
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    if (response.getRes() == null) {
                        AppUtils.showDialog(activity, currentDialog, false);
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    if (response.getRes().getStatus() == null) {
                        AppUtils.showDialog(activity, currentDialog, false);
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    // The reply is only processed when checkUnauthorized returns true, and a token
                    // close to expiry is refreshed before the data is used.
                    if (AppUtils.checkUnauthorized(response.getRes().getStatus(), activity)) {

                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }

                        if (response.getRes().getStatus().equalsIgnoreCase("1")) {
                            // The previous group list is emptied before the field takes the new
                            // groups from the response.
                            if (remarkGroups != null) {
                                remarkGroups.clear();
                            }
                            remarkGroups = response.getAttendance();
                            String userId = response.getUserId();
                            populateList(remarkGroups, userId);
                            noDataView.setVisibility(View.GONE);
                        } else if (response.getRes().getStatus().equalsIgnoreCase("0")) {
                            noDataView.setVisibility(View.VISIBLE);
                            UtilityFunctions.setTextOrHide(noDataView, response.getRes().getMsg());
                            UtilityFunctions.showErrorToast(activity, response.getRes().getMsg());
                        }
                        // The adapter stays null until populateList has run once, so this refresh
                        // only applies after a successful load.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        AppUtils.showDialog(activity, currentDialog, false);
                    }
                }

                @Override
                public void onError(String message) {
                    // On a transport error the empty state is shown and the submit button is
                    // hidden, leaving nothing to submit.
                    noDataView.setVisibility(View.VISIBLE);
                    pendingButton.setVisibility(View.GONE);
                    UtilityFunctions.showErrorToast(activity, activity.getString(R.string.some_thing_went_wrong));
                    AppUtils.showDialog(activity, progressDialog, false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends each group's details to remarkItems and stamps that group's date on its first
     * detail, then binds a new adapter. Example: groups dated D1 with 2 details and D2 with 3
     * details give five rows, with D1 on row 0 and D2 on row 2.
     */
    private void populateList(List<AttendanceItem> remarkGroups, String userId) {

        // Flatten the groups; the first detail of each group carries the group's date
        for (int i = 0; i < remarkGroups.size(); i++) {
            String date = remarkGroups.get(i).getDate();
            int size = remarkItems.size();
            // size was read before addAll, so it is the index the group's first detail lands at;
            // in the example it is 0 for D1 and 2 for D2.
            remarkItems.addAll(remarkGroups.get(i).getAttendanceDetail());
            for (int j = 0; j < 1; j++) {
                if (i == 0) {
                    remarkItems.get(0).setDate(date);
                } else {
                    remarkItems.get(size).setDate(date);
                }
            }
        }
        // A new adapter is built on every call and attached with the activity as its listener, so
        // edits flow back through onReasonChanged and onReasonCleared.
        adapter = new LateReasonAdapter(this, remarkItems, userId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // The submit button only shows when there is at least one row.
        if (adapter.getItemCount() > 0) {
            pendingButton.setVisibility(View.VISIBLE);
        } else {
            pendingButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the entered remarks after regrouping the flat rows by date, then closes the screen
     * when the server reports success.
     */
    private void submitRemarks() {

        // With no remark entered anywhere, a toast is shown and no request is sent.
        if (!hasRemarks()) {
            Toast.makeText(activity, "Please Fill Remarks", Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            if (progressDialog == null) {
                progressDialog = AppUtils.createProgressDialog(activity);
            }
            AppUtils.showDialog(activity, progressDialog, true);

            AttendanceData data = new AttendanceData();
            data.setRequest(AppUtils.buildUpdateSalesRequest(getApplicationContext(), "SavePendingAttendanceRemarks"));
            data.setUserId(UserPreference.getInstance(getApplicationContext()).getUserData().getUserId());

            // Regroup the flat list: an item with a date starts a new group
            ArrayList<AttendanceItem> items = new ArrayList<>();
            List<AttendanceDetailItem> groupItems = new ArrayList<>();
            // A row with a date closes the group being built and starts a new one. Example: rows
            // A(D1), B, C(D2) give groups [A, B] and [C]; [A, B] is added when C is reached, and
            // [C] is added at the last index.
            for (int i = 0; i < remarkItems.size(); i++) {

                AttendanceDetailItem item = remarkItems.get(i);
                AttendanceItem attendanceItem = new AttendanceItem();

                if (item.getDate() != null) {

                    if (groupItems.size() > 0) {
                        attendanceItem.setAttendanceDetail(groupItems);
                        items.add(attendanceItem);
                        attendanceItem = new AttendanceItem();
                    }
                    groupItems = new ArrayList<>();
                }

                groupItems.add(item);

                // The first branch covers a list with a single row; the second adds the open group
                // once the last index is reached, so the final group is never left out.
                if (items.size() == 0 && groupItems.size() > 0 && remarkItems.size() <= 1) {
                    attendanceItem.setAttendanceDetail(groupItems);
                    items.add(attendanceItem);
                } else if (groupItems.size() > 0 && (remarkItems.size() - 1) == i) {
                    attendanceItem.setAttendanceDetail(groupItems);
                    items.add(attendanceItem);
                }
            }

            data.setAttendance(items);

            Type type = new TypeToken<AttendanceData>() {
            }.getType();
            String json = AppUtils.getGson().toJson(data, type);
            AppLogger.debug("", "");
            RequestHelper.requestOnce(activity, json, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String responseBody, AlertDialog dialog) {

                    try {

                        AppLogger.debug("demo_app", "response" + responseBody);
                        if (TextUtils.isEmpty(responseBody)) {
                            AppUtils.showDialog(activity, progressDialog, false);
                            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                            return;
                        }

                        Type type = new TypeToken<ResponseBase>() {
                        }.getType();
                        ResponseBase response = AppUtils.getGson().fromJson(responseBody, type);

                        if (response == null) {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, progressDialog, false);
                            return;
                        }

                        if (response.getRes() == null) {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, progressDialog, false);
                            return;
                        }

                        // The message is checked too, because both the success and the failure
                        // branches below show it in a toast.
                        if (response.getRes().getMsg() == null) {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                            AppUtils.showDialog(activity, progressDialog, false);
                            return;
                        }

                        if (AppUtils.checkUnauthorized(response.getRes().getStatus(), activity)) {

                            if (AppUtils.isTokenExpiringSoon(activity)) {
                                AppUtils.refreshToken(activity);
                            }

                            // Status "1" shows the server message and finishes the activity; any
                            // other status shows the message and keeps the screen open so the user
                            // can try again.
                            if (response.getRes().getStatus()!=null && response.getRes().getStatus().equalsIgnoreCase("1")) {
                                Toast.makeText(activity, response.getRes().getMsg(), Toast.LENGTH_SHORT).show();
                                AppUtils.showDialog(activity, progressDialog, false);
                                activity.finish();
                            } else {
                                AppUtils.showDialog(activity, progressDialog, false);
                                Toast.makeText(activity, response.getRes().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // A parsing or runtime failure inside the callback still hides the dialog
                        // and shows the generic error.
                        AppUtils.showDialog(activity, progressDialog, false);
                        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String message) {
                    Toast.makeText(activity, activity.getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
                    AppUtils.showDialog(activity, progressDialog, false);
                }
            });

        } catch (Exception e) {
            // A failure while building or sending the request hides the dialog that was just
            // shown.
            AppUtils.showDialog(activity, progressDialog, false);
            e.printStackTrace();
        }
    }


    @Override
    public void onReasonCleared(int position) {
        // Clearing sets both fields to null, so hasRemarks ignores this row and the row carries no
        // source.
        remarkItems.get(position).setRemarks(null);
        remarkItems.get(position).setSource(null);
    }

    @Override
    public void onReasonChanged(String remarks, int position) {
        // Each edit stores the text and marks its source, keyed by the adapter position in
        // remarkItems.
        remarkItems.get(position).setRemarks(remarks);
        remarkItems.get(position).setSource("Android");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is hidden when the screen pauses, so it does not stay up over a paused
        // activity.
        AppUtils.showDialog(activity, progressDialog, false);
    }
}
