/*
 * Shows a month's report on demand; nothing loads until a month is picked. Tapping the month label
 * opens MonthYearFragment, and its choice sets the label and calls loadReport. loadReport sends
 * the month, the year and a fixed category, and on a valid reply puts a new MonthlyReportAdapter
 * into the list.
 */
package com.zalnevan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.meldeto.MonthlyReportAdapter;
import com.model.request.MonthlyReportRequest;
import com.model.response.MonthlyReportResponse;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;
import app.checkin.VisitType;

/**
 * Monthly sales report: the user picks a month (MonthYearFragment) and sees each dealer's purchase,
 * sales and competitor sales for it (MonthlySaleReport).
 */
public class ViewMonthlyReportFrag extends Fragment {

    /**
     * Used both as the request's category and as the adapter's report type.
     */
    private static final String CATEGORY = "4";
    private TextView tvMonth;
    private RecyclerView rvReport;

    public static ViewMonthlyReportFrag newInstance() {
        return new ViewMonthlyReportFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_monthly_report, container, false);
        tvMonth = view.findViewById(R.id.tv_month);
        rvReport = view.findViewById(R.id.rv_monthly_report);
        rvReport.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvMonth.setOnClickListener(v -> {
            MonthYearFragment picker = new MonthYearFragment();
            // The label joins the picker's month title and the year with a comma, and the report
            // for that choice loads at once.
            picker.clickListener = (month, year, monthTitle) -> {
                tvMonth.setText(monthTitle + ", " + year);
                loadReport(month, year);
            };
            picker.show(getChildFragmentManager(), MonthYearFragment.class.getName());
        });
        return view;
    }

    private void loadReport(String month, String year) {
        MonthlyReportRequest request = new MonthlyReportRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(getActivity(), VisitType.MONTHLY_SALE_REPORT));
        request.setUserId(UserPreference.getInstance(getActivity()).getUserData().getUserId());
        request.setMonth(month);
        request.setYear(year);
        request.setCategory(CATEGORY);
        RequestHelper.requestOnce(getActivity(), AppUtils.getGson().toJson(request), new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppUtils.dismissDialog(getActivity(), dialog, false);
                // An empty reply becomes null and ends here with no message from this screen. So
                // does a reply without a status, or one that AppUtils.isResponseValid rejects.
                MonthlyReportResponse report = TextUtils.isEmpty(response) ? null
                        : AppUtils.getGson().fromJson(response, new TypeToken<MonthlyReportResponse>() {}.getType());
                if (report == null || report.getStatus() == null || !AppUtils.isResponseValid(report.getStatus().getCode(), getActivity()))
                    return;
                // Only status code "1" together with a dealer list fills the list. Any other code,
                // or a missing list, shows the server's message and keeps the earlier rows.
                if (!"1".equals(report.getStatus().getCode()) || report.getDealerList() == null) {
                    UtilityFunctions.showMessage(getActivity(), report.getStatus().getMessage());
                    return;
                }
                // Each load builds a new adapter, so the previous month's rows are replaced rather
                // than merged.
                MonthlyReportAdapter adapter = new MonthlyReportAdapter(getActivity(), report.getDealerList().getDealers());
                adapter.setReportType(CATEGORY);
                rvReport.setAdapter(adapter);
            }

            @Override
            public void onError(String error) {
                // A failed request leaves the last report on screen and shows a generic message.
                UtilityFunctions.showMessage(getActivity(), getString(R.string.some_thing_went_wrong));
            }
        });
    }
}
