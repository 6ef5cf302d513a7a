/*
 * Shows one employee's attendance summary and visits for a chosen date, and lets a supervisor mark
 * that day's status with remarks. onCreateView binds views, then setupScreen reads the date,
 * employee code and summary from the arguments, fills the header, installs an empty visit adapter
 * and requests the visit details. That response decides which status buttons appear, whether
 * marking is open, and what the visit list shows. The radio listener keeps attendanceStatus in
 * step with the checked button. Submit validates it and the remarks, posts the save request and
 * finishes the host activity on success.
 */
package com.eltelin.approveattendance;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltelin.approveattendance.adapter.AttendanceVisitAdapter;
import com.eltelin.approveattendance.model.ApproveAttendanceList;
import com.eltelin.approveattendance.model.AttendanceApprovalRequest;
import com.eltelin.approveattendance.model.AttendanceApprovalResponse;
import com.eltelin.approveattendance.model.AttendanceType;
import com.eltelin.approveattendance.model.VisitDetailRequest;
import com.solvelix.rise.R;
import com.model.service.base.ResponseBase;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AttendanceVisitDetail extends Fragment {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEIdAdd)
    TextView tvEIdAdd;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvTotalVisits)
    TextView tvTotalVisits;
    @BindView(R.id.tvTotalActivity)
    TextView tvTotalActivity;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.etRemarks)
    EditText etRemarks;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbPresent)
    RadioButton rbPresent;
    @BindView(R.id.rbAbsent)
    RadioButton rbAbsent;
    @BindView(R.id.rbHalfDay)
    RadioButton rbHalfDay;
    @BindView(R.id.rbLeave)
    RadioButton rbLeave;
    @BindView(R.id.rbCompOff)
    RadioButton rbCompOff;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.tvViewMap)
    TextView tvViewMap;
    @BindView(R.id.tvNoVisits)
    TextView tvNoVisits;
    @BindView(R.id.rvVisits)
    RecyclerView rvVisits;
    @BindView(R.id.cvMarkAttendance)
    CardView cvMarkAttendance;
    @BindView(R.id.cvSubmit)
    CardView cvSubmit;

    /**
     * Date string read from the "SELECTED_DATE" argument; it is sent as the visit date and the
     * attendance date, and it is handed to both map fragments.
     */
    private String selectedDate;
    /**
     * Short code of the checked radio button (P, A, HD, L or CO). It stays empty until a button is
     * checked, and validateInput blocks submit while it is empty.
     */
    private String attendanceStatus = "";
    private String empCode;
    /**
     * Set only by bindAttendance when the argument is non-null; the map click reads it and passes
     * it on to the map fragment.
     */
    private ApproveAttendanceList approveAttendance;
    /**
     * Created with an empty list in setupScreen before the visit request goes out, so the response
     * handler finds it non-null and can give it the list.
     */
    private AttendanceVisitAdapter adapter;

    /**
     * Host activity cast in onCreateView; it is the context for every request, toast, dialog and
     * fragment transaction here.
     */
    private AppCompatActivity activity;

    /**
     * Single click handler for both bound clickable views, chosen by view id.
     */
    @OnClick({R.id.tvViewMap, R.id.cvSubmit})
    void performClick(View view) {
        switch (view.getId()) {
            case R.id.tvViewMap:
                // Without the tracking map (IsEnableDraneTec false) the Google map fragment is
                // opened; with it, the other map fragment is opened. Both replace whatever is in
                // R.id.fragmentFrame.
                if (!approveAttendance.getIsEnableDraneTec()) {
                    final Fragment viewGoogleMapFragment =
                            AttendanceViewGoogleMapFragment.newInstance(selectedDate, empCode, approveAttendance);
                    // replace swaps this fragment out of the frame, and no back-stack entry is
                    // added before the commit.
                    final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragmentFrame, viewGoogleMapFragment, "viewGoogleMapFragment");
                    transaction.commit();
                } else {
                    Fragment viewMapFragment =
                            AttendanceViewMapFragment.newInstance(selectedDate, empCode, approveAttendance);
                    final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragmentFrame, viewMapFragment, "viewMapFragment");
                    transaction.commit();
                }
                break;
            case R.id.cvSubmit:
                // The request is built and sent only when remarks and a status are both present;
                // otherwise validateInput has already shown its toast.
                if (validateInput()) {
                    // Returns an empty string when no user info is stored, after it has started
                    // logout.
                    String request = buildSaveAttendanceJson();
                    submitAttendance(request);
                }
                break;
        }
    }

    /**
     * Only reveals buttons and never hides them. Matching is by exact description text, so
     * descriptions other than the five listed are ignored. Each revealed button except Present
     * also reveals its paired view. For example, a list of "Present" and "Leave" shows rbPresent,
     * view3 and rbLeave.
     */
    private void showAttendanceStatuses(List<AttendanceType> attendanceTypes) {
        if (attendanceTypes != null) {
            for (int i = 0; i < attendanceTypes.size(); i++) {
                switch (attendanceTypes.get(i).getDescription()) {
                    case "Present":
                        rbPresent.setVisibility(View.VISIBLE);
                        break;
                    case "Absent":
                        view2.setVisibility(View.VISIBLE);
                        rbAbsent.setVisibility(View.VISIBLE);
                        break;
                    case "Half Day":
                        view1.setVisibility(View.VISIBLE);
                        rbHalfDay.setVisibility(View.VISIBLE);
                        break;
                    case "Comp Off":
                        view4.setVisibility(View.VISIBLE);
                        rbCompOff.setVisibility(View.VISIBLE);
                        break;
                    case "Leave":
                        view3.setVisibility(View.VISIBLE);
                        rbLeave.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Visit request: authentication tagged "VisitAttendanceList", user id from empCode, visit date
     * from selectedDate, serialised with the shared Gson and an explicit type token.
     */
    private String buildVisitRequestJson() {
        final VisitDetailRequest visit = new VisitDetailRequest();
        visit.setAuthentication(AppUtils.getAuthentication(activity, "VisitAttendanceList"));
        visit.setUserId(empCode);
        visit.setVisitDate(selectedDate);
        final Type type = new TypeToken<VisitDetailRequest>() {
        }.getType();
        return AppUtils.getGson().toJson(visit, type);
    }

    /**
     * With no network it shows an error toast and sends nothing. Otherwise the response dismisses
     * the progress dialog first, so every later exit leaves it closed.
     */
    private void loadVisitDetails(String request) {
        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }
        RequestHelper.requestOnce(activity, request, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result, AlertDialog dialog) {
                try {
                    AppUtils.dismissDialog(activity, dialog, false);
                    // An empty body gets a generic error toast and leaves the screen as it was.
                    if (TextUtils.isEmpty(result)) {
                        UtilityFunctions.showToast(activity,
                                getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    AttendanceApprovalResponse response = new Gson().fromJson(result,
                            new TypeToken<AttendanceApprovalResponse>() {
                            }.getType());
                    // A body with no parsable response or no res part stops silently, with no
                    // toast.
                    if (response == null) {
                        return;
                    }
                    if (response.getRes() == null) {
                        return;
                    }
                    // The token is refreshed only when the status passes isValidStatus and the
                    // token is close to expiry, before the data is applied.
                    if (AppUtils.isValidStatus(response.getRes().getStatus(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        // Only status "1" changes the screen; any other status that passed the
                        // check leaves the layout unchanged.
                        if (AppUtils.isNotEmpty(response.getRes().getStatus()) &&
                                response.getRes().getStatus().equals("1")) {
                            if (response.getAttendanceTypeList() != null) {
                                showAttendanceStatuses(response.getAttendanceTypeList());
                            }
                            // A day no longer open for marking hides both the status card and the
                            // submit card, so it cannot be submitted again from here.
                            if (!response.getIsCurrentDateValid()) {
                                cvMarkAttendance.setVisibility(View.GONE);
                                cvSubmit.setVisibility(View.GONE);
                            } else {
                                cvMarkAttendance.setVisibility(View.VISIBLE);
                                cvSubmit.setVisibility(View.VISIBLE);
                            }
                            // A non-empty list shows the recycler and gives the list to the
                            // adapter. A null or empty list shows tvNoVisits instead, and the
                            // adapter keeps its current rows.
                            if (response.getVisitDetailsReportList() != null && response.getVisitDetailsReportList().size() > 0) {
                                tvNoVisits.setVisibility(View.GONE);
                                rvVisits.setVisibility(View.VISIBLE);
                                if (adapter != null) {
                                    adapter.setList(response.getVisitDetailsReportList());
                                }
                            } else {
                                tvNoVisits.setVisibility(View.VISIBLE);
                                rvVisits.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing or updating views ends in the same generic toast.
                    e.printStackTrace();
                    UtilityFunctions.showToast(activity,
                            activity.getString(R.string.some_thing_went_wrong));
                }
            }

            @Override
            public void onError(String error) {
                // A transport error only shows a toast; nothing on screen changes.
                UtilityFunctions.showToast(activity,
                        activity.getString(R.string.some_thing_went_wrong));
            }
        });
    }

    /**
     * The order matters. The arguments must be read before buildVisitRequestJson, which uses
     * empCode and selectedDate, and the adapter must exist before loadVisitDetails. With no
     * arguments, both strings stay null and go into the request as null.
     */
    private void setupScreen() {
        activity.setTitle("Visit Details");
        attendanceStatus = "";
        tvViewMap.setVisibility(View.VISIBLE);
        if (getArguments() != null) {
            selectedDate = getArguments().getString("SELECTED_DATE");
            empCode = getArguments().getString("empcode");
            // newInstance accepts any Parcelable, but this cast requires an ApproveAttendanceList
            // under Constant.EXTRA_DATA.
            bindAttendance((ApproveAttendanceList) getArguments().
                    get(Constant.EXTRA_DATA));
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvVisits.setLayoutManager(layoutManager);
        rvVisits.setItemAnimator(new DefaultItemAnimator());
        adapter = new AttendanceVisitAdapter(activity, new ArrayList<>());
        rvVisits.setAdapter(adapter);
        loadVisitDetails(buildVisitRequestJson());
    }

    /**
     * Remarks are checked first and are trimmed, so whitespace-only remarks count as empty. Only
     * the first failing check shows a toast.
     */
    private boolean validateInput() {
        if (AppUtils.isEmpty(etRemarks.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, "Please enter remarks");
            return false;
        }
        if (AppUtils.isEmpty(attendanceStatus)) {
            UtilityFunctions.showToast(activity, "Please select attendance");
            return false;
        }
        return true;
    }

    /**
     * Ids outside the switch, such as -1 when the group is cleared, leave the previous code in
     * place.
     */
    private void setupStatusListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbPresent:
                        attendanceStatus = "P";
                        break;
                    case R.id.rbAbsent:
                        attendanceStatus = "A";
                        break;
                    case R.id.rbHalfDay:
                        attendanceStatus = "HD";
                        break;
                    case R.id.rbLeave:
                        attendanceStatus = "L";
                        break;
                    case R.id.rbCompOff:
                        attendanceStatus = "CO";
                        break;
                }
            }
        });
    }

    /**
     * The bundle keys must match the ones setupScreen reads: Constant.EXTRA_DATA, "SELECTED_DATE"
     * and "empcode".
     */
    public static AttendanceVisitDetail newInstance(String date, String empCode, Parcelable parcelable) {
        final AttendanceVisitDetail fragment = new AttendanceVisitDetail();
        final Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.EXTRA_DATA, parcelable);
        bundle.putString("SELECTED_DATE", date);
        bundle.putString("empcode", empCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Save request: authentication tagged "SaveAttendence", supervisor code from the stored user
     * info, plus employee code, date, status code and trimmed remarks. With no stored user it
     * calls logoutToLogin and returns "".
     */
    private String buildSaveAttendanceJson() {
        String request = "";
        if (UserPreference.getInstance(activity).getUserInfo() != null) {
            final AttendanceApprovalRequest attendance = new AttendanceApprovalRequest();
            attendance.setAuthentication(AppUtils.getAuthentication(activity, "SaveAttendence"));
            attendance.setSupervisorCode(UserPreference.getInstance(activity).getUserInfo().getUserCode());
            attendance.setEmpCode(empCode);
            attendance.setDate(selectedDate);
            attendance.setAttendenceStatus(attendanceStatus);
            attendance.setRemarks(etRemarks.getText().toString().trim());
            final Type type = new TypeToken<AttendanceApprovalRequest>() {
            }.getType();
            request = AppUtils.getGson().toJson(attendance, type);
        } else {
            AppUtils.logoutToLogin(activity);
        }
        return request;
    }

    /**
     * Unlike loadVisitDetails, the progress dialog stays open on the success path. Each other exit
     * dismisses it itself.
     */
    private void submitAttendance(String request) {
        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }
        RequestHelper.requestOnce(activity, request, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result, AlertDialog dialog) {
                try {
                    if (TextUtils.isEmpty(result)) {
                        AppUtils.dismissDialog(activity, dialog, false);
                        UtilityFunctions.showToast(activity,
                                getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    // A null basicRes is covered here, but getRes() is then read without a null
                    // check, so a body without res ends in the catch below with the dialog still
                    // open.
                    final ResponseBase basicRes = new Gson().fromJson(result,
                            new TypeToken<ResponseBase>() {
                            }.getType());
                    if (basicRes == null) {
                        AppUtils.dismissDialog(activity, dialog, false);
                        return;
                    }
                    if (AppUtils.isValidStatus(basicRes.getRes().getStatus(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        if (AppUtils.isNotEmpty(basicRes.getRes().getStatus()) &&
                                basicRes.getRes().getStatus().equals("1")) {
                            // On status "1" the server's message is shown. The screen then waits
                            // 2000 ms on a worker thread, so the toast is visible, before it
                            // closes the dialog, sets result 512 and finishes the activity.
                            UtilityFunctions.showToast(activity, basicRes.getRes().getMsg());
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException ie) {
                                        ie.printStackTrace();
                                    }
                                    // The dialog and activity are touched only on the main thread,
                                    // which is why the worker thread posts back here.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppUtils.dismissDialog(activity, dialog, false);
                                            activity.setResult(512);
                                            activity.finish();
                                        }
                                    });
                                }
                            }).start();
                        } else {
                            AppUtils.dismissDialog(activity, dialog, false);
                            UtilityFunctions.showToast(activity,
                                    activity.getString(R.string.some_thing_went_wrong));
                        }
                    } else {
                        // A status rejected by isValidStatus only closes the dialog; this method
                        // shows no toast for it.
                        AppUtils.dismissDialog(activity, dialog, false);
                    }
                } catch (Exception e) {
                    // Exceptions here are only logged, with no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                UtilityFunctions.showToast(activity,
                        activity.getString(R.string.some_thing_went_wrong));
            }
        });
    }

    /**
     * A null argument leaves approveAttendance null and the header untouched. Each missing field
     * shows "NA". For example, user id "E12" with location "North" gives "Emp Code: E12, North",
     * while an empty id and no location give "Emp Code: NA " with a trailing space.
     */
    private void bindAttendance(ApproveAttendanceList attendance) {
        if (attendance == null) {
            return;
        }
        approveAttendance = attendance;
        if (AppUtils.isNotEmpty(attendance.getEmpName())) {
            tvName.setText(attendance.getEmpName());
        } else {
            tvName.setText("NA");
        }
        final StringBuilder stringBuilder = new StringBuilder();
        if (AppUtils.isNotEmpty(attendance.getUserId())) {
            stringBuilder.append("Emp Code: ");
            stringBuilder.append(attendance.getUserId());
        } else {
            stringBuilder.append("Emp Code: ");
            stringBuilder.append("NA ");
        }
        if (AppUtils.isNotEmpty(attendance.getLocation())) {
            stringBuilder.append(", ");
            stringBuilder.append(attendance.getLocation());
        }
        tvEIdAdd.setText(stringBuilder.toString());
        if (AppUtils.isNotEmpty(attendance.getStart())) {
            tvStartTime.setText("Start: " + attendance.getStart());
        } else {
            tvStartTime.setText("Start: NA");
        }
        if (AppUtils.isNotEmpty(attendance.getEnd())) {
            tvEndTime.setText("End: " + attendance.getEnd());
        } else {
            tvEndTime.setText("End: NA");
        }
        if (AppUtils.isNotEmpty(attendance.getTotalVisit())) {
            tvTotalVisits.setText("Total Visit: " + attendance.getTotalVisit());
        } else {
            tvTotalVisits.setText("Total Visit: NA");
        }
        if (AppUtils.isNotEmpty(attendance.getActivities())) {
            tvTotalActivity.setText("Activities: " + attendance.getActivities());
        } else {
            tvTotalActivity.setText("Activities: NA");
        }
        if (AppUtils.isNotEmpty(attendance.getDuration())) {
            tvDuration.setText(attendance.getDuration());
        } else {
            tvDuration.setText("NA");
        }
    }

    /**
     * Views must be bound before setupScreen touches them, and activity must be set before
     * setupScreen, because every call made from it uses activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_visit_details, container, false);
        ButterKnife.bind(this, view);
        activity = (AppCompatActivity) getActivity();
        setupScreen();
        setupStatusListener();
        setHasOptionsMenu(true);
        return view;
    }
}
