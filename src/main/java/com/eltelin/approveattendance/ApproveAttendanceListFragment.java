/*
 * Loads one day's attendance rows for the logged-in user and shows them in a list. onCreateView
 * builds an empty adapter and then calls refreshAttendanceList. That method posts a
 * VisitDetailRequest through RequestHelper.requestOnce, and the callback either fills the adapter
 * or shows the server's message in tvNoData. Tapping a row opens a map, direct-map or visit-detail
 * fragment in fragmentFrame, each passed the same selectedDate, row id and row.
 */
package com.eltelin.approveattendance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.approveattendance.adapter.ApproveAttendanceListAdapter;
import com.eltelin.approveattendance.model.ApproveAttendanceList;
import com.eltelin.approveattendance.model.ApproveAttendanceResp;
import com.eltelin.approveattendance.model.VisitDetailRequest;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.checkin.RequestHelper;

/**
 * The supervisor's list of the team's working day; each row opens the day's visits or its route
 * map in place of this list.
 */
public class ApproveAttendanceListFragment extends Fragment implements ApproveAttendanceListAdapter.ApproveAttendanceListener {
    private AppCompatActivity activity;
    private ApproveAttendanceListAdapter adapter;
    private TextView tvNoData;
    /**
     * Formatted once, when the fragment object is created. A fragment kept open past midnight
     * keeps asking for, and showing, the earlier day. The same string fills the header, the
     * request and every detail screen.
     */
    private final String selectedDate = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());

    public static ApproveAttendanceListFragment newInstance() {
        return new ApproveAttendanceListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approve_attendance_list, container, false);
        // The host must be an AppCompatActivity or this cast throws. refreshAttendanceList and its
        // callback use this field, so they must not run before onCreateView.
        activity = (AppCompatActivity) getActivity();
        activity.setTitle(getString(R.string.approve_attendance));
        ((TextView) view.findViewById(R.id.tvSelectedDate)).setText(selectedDate);
        tvNoData = view.findViewById(R.id.tvNoData);
        RecyclerView rvAttendance = view.findViewById(R.id.rvAttendance);
        rvAttendance.setLayoutManager(new LinearLayoutManager(activity));
        // Starts empty; every response replaces the rows through setList.
        adapter = new ApproveAttendanceListAdapter(activity, new ArrayList<ApproveAttendanceList>());
        adapter.setListener(this);
        rvAttendance.setAdapter(adapter);
        // Runs on every view creation, so coming back from a detail screen through the back stack
        // fetches the list again.
        refreshAttendanceList();
        return view;
    }

    public void refreshAttendanceList() {
        VisitDetailRequest request = new VisitDetailRequest();
        request.setAuthentication(AppUtils.getAuthentication(activity, "ApproveAttendanceList"));
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setVisitDate(selectedDate);
        String json = AppUtils.getGson().toJson(request, new TypeToken<VisitDetailRequest>() {
        }.getType());
        RequestHelper.requestOnce(activity, json, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result, AlertDialog dialog) {
                AppUtils.dismissDialog(activity, dialog, false);
                // An empty body is handled like an unparsable one: response stays null and only
                // the toast appears.
                ApproveAttendanceResp response = TextUtils.isEmpty(result) ? null : AppUtils.getGson().fromJson(result, ApproveAttendanceResp.class);
                if (response == null || response.getRes() == null) {
                    UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));
                } else if ("1".equals(response.getRes().getStatus()) && response.getApproveAttendanceList() != null) {
                    tvNoData.setVisibility(View.GONE);
                    adapter.setList(response.getApproveAttendanceList());
                } else {
                    // Any other status shows the server text. It also empties the adapter so rows
                    // from an earlier fetch do not stay under the message.
                    tvNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(response.getRes().getMsg());
                    adapter.setList(new ArrayList<ApproveAttendanceList>());
                }
            }

            @Override
            public void onError(String error) {
                // On a failed request only a toast is shown; the rows and tvNoData keep their
                // previous state.
                UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));
            }
        });
    }

    private void show(Fragment fragment, String tag) {
        // The tag is used both for the fragment and for the back-stack entry, so Back pops to this
        // list, whose view is rebuilt and refetched.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentFrame, fragment, tag).addToBackStack(tag).commit();
    }

    @Override
    public void onMapClick(String id, ApproveAttendanceList item) {
        show(AttendanceViewGoogleMapFragment.newInstance(selectedDate, id, item), "viewGoogleMapFragment");
    }

    @Override
    public void onVisitDetailsClick(String id, ApproveAttendanceList item) {
        show(AttendanceVisitDetail.newInstance(selectedDate, id, item), "visitDetailFragment");
    }

    @Override
    public void onDirectMapClick(String id, ApproveAttendanceList item) {
        show(AttendanceViewMapFragment.newInstance(selectedDate, id, item), "viewMapFragment");
    }
}
