/*
 * Screen that lets the user pick an RM and a month, then loads and lists that RM's monthly report.
 * onActivityCreated fetches the RM list through loadSpinnerData. Its onError hook receives the
 * first RM, stores it and sets up the month spinners, and its onSuccess hook tracks later RM
 * picks. A submit button calls loadReport, which clears rmDataList, posts a "View_RMReport"
 * request and appends the returned RMData for RMReportAdapter to draw. Taps on nested rows reach
 * clickListener, which opens FragmentListSearchActivity with the row, month and department.
 * Portrait and landscape layouts each hold their own month spinner and submit button, and
 * onConfigurationChanged switches between them.
 */
package com.reports.rmreport;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.FragmentListSearchActivity;
import com.solvelix.rise.R;
import com.model.MonthYearModel;
import com.model.response.RMList;
import com.reports.rmreport.adapter.RMReportAdapter;
import com.reports.rmreport.d.ReportCallback;
import com.reports.rmreport.e.MonthlyReportRequest2;
import com.reports.rmreport.model.RMData;
import com.reports.rmreport.model.RMdatarespoance;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.ResultCallback;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;

import java.util.ArrayList;

public class RMReportFragment extends BaseReportFragment implements View.OnClickListener {

    /**
     * The same object is handed to RMReportAdapter, so clearing or appending here and then calling
     * notifyDataSetChanged redraws the report.
     */
    public ArrayList<RMData> rmDataList = new ArrayList();
    LinearLayout llReportSelect;
    public Button submitButtonFirst;
    public Button submitButtonSecond;
    LinearLayout llLandscape;
    LinearLayout llPortrait;
    /**
     * Replaced both by loadReport, which creates a new dialog, and by the onError hook, which
     * stores the dialog from loadSpinnerData.
     */
    AlertDialog progressDialog;
    /**
     * The currently chosen RM, set from the first list entry and then on each spinner pick.
     * onClick and clickListener read its employee code and department without a null check, so it
     * must be set before either runs.
     */
    RMList rmList;
    ReportCallback clickListener;
    private Activity activity;
    private RecyclerView recyclerView;
    private Spinner monthSpinner;
    private Spinner llMonthSpinner;
    private Spinner rmListSpinner;
    private RMReportAdapter reportAdapter;
    /**
     * Set only by the two month spinner listeners. onClick and clickListener read it without a
     * null check.
     */
    private MonthYearModel selectedMonth;

    private void initViews(View view) {
        llReportSelect = view.findViewById(R.id.ll_rm_report_select);
        monthSpinner = (Spinner) view.findViewById(R.id.sp_months);
        llMonthSpinner = view.findViewById(R.id.sp_months_ll);
        rmListSpinner = (Spinner) view.findViewById(R.id.sp_rm_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        submitButtonFirst = (Button) view.findViewById(R.id.btn_submit_1);
        submitButtonFirst.setOnClickListener(this);
        llLandscape = view.findViewById(R.id.ll_landscape);
        llPortrait = view.findViewById(R.id.ll_protrait);
        submitButtonSecond = (Button) view.findViewById(R.id.btn_submit_2);
        submitButtonSecond.setOnClickListener(this);

        // Shared by every nested row adapter through RMReportAdapter. A row named "Total", in any
        // letter case, is ignored. Any other row opens the search screen with the row's code, name
        // and location, the click type, the selected month and year, and the current RM's
        // department.
        clickListener = new ReportCallback() {
            @Override
            public void onResult(String empCode, String asmName, String location, String clickType) {

                if (!asmName.equalsIgnoreCase("Total")) {

                    Intent intent = new Intent(activity, FragmentListSearchActivity.class);
                    intent.putExtra("empcode", empCode);
                    intent.putExtra("asmName", asmName);
                    intent.putExtra("location", location);
                    intent.putExtra("clicktype", clickType);
                    intent.putExtra("month", selectedMonth.getMonth());
                    intent.putExtra("year", selectedMonth.getYear());
                    intent.putExtra("department", rmList.getDepartment());
                    intent.setAction(FragmentListSearchActivity.asmReportAction);
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * Attaches an empty argument bundle; no arguments are read back by this class.
     */
    public static RMReportFragment newInstance() {
        RMReportFragment fragment = new RMReportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter is built over the field rmDataList, the same object onCreateView passes in, so
     * later changes to that field show up after notifyDataSetChanged.
     */
    private void setupRecyclerView(ArrayList<RMData> rmDataList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        reportAdapter = new RMReportAdapter(activity, this.rmDataList, clickListener);
        recyclerView.setAdapter(reportAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Both month spinners share one adapter over UtilityFunctions.getRecentMonthYears. With a
     * single month, each spinner is made non-clickable because there is nothing else to choose.
     */
    private void setupMonthSpinners(final AlertDialog progressDialog) {
        final ArrayAdapter<MonthYearModel> monthAdapter = new ArrayAdapter<>(activity, R.layout.simple_spinner_item, UtilityFunctions.getRecentMonthYears());
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthAdapter);
        if (monthAdapter.getCount() == 1) {
            monthSpinner.setClickable(false);
        }
        llMonthSpinner.setAdapter(monthAdapter);
        if (monthAdapter.getCount() == 1) {
            llMonthSpinner.setClickable(false);
        }


        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // A selection only records the month, and passes false to AppUtils.showDialog when
                // an RM is known. Loading the report waits for a submit button.
                selectedMonth = monthAdapter.getItem(position);

                if (selectedMonth != null && rmList != null) {
                    AppLogger.debug("kent_rise", "FillData by selectMonth" + selectedMonth.getMonth() + "," + selectedMonth.getYear() + "," + rmList.getEmployeeCode());
                    AppUtils.showDialog(activity, progressDialog, false);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        llMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // Same handling for the spinner in the other orientation's layout, so whichever
                // spinner changed last decides selectedMonth.
                selectedMonth = monthAdapter.getItem(position);

                if (selectedMonth != null && rmList != null) {
                    AppUtils.showDialog(activity, progressDialog, false);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Clears the previous report first, so each successful load shows exactly one RMData. A new
     * progress dialog replaces the field before the request is sent. The request carries action
     * "View_RMReport", employeeCode as user id, and the month, year and department strings.
     */
    public void loadReport(String selectedMonth, String selectedYear, String employeeCode, String department, AlertDialog mprogressDialog) {
        rmDataList.clear();
        if (reportAdapter != null) {
            reportAdapter.notifyDataSetChanged();
        }
        progressDialog = AppUtils.createProgressDialog(getActivity());

        if (progressDialog != null) {
            AppUtils.showDialog(activity, progressDialog, true);
        } else {
            AppUtils.showDialog(activity, progressDialog, true);
        }
        MonthlyReportRequest2 monthlyReportRequest2 = new MonthlyReportRequest2();
        monthlyReportRequest2.setAuthentication(AppUtils.buildAuthRequest(activity, "View_RMReport"));
        monthlyReportRequest2.setUserId(employeeCode);
        monthlyReportRequest2.setMonth(selectedMonth);
        monthlyReportRequest2.setYear(selectedYear);
        monthlyReportRequest2.setDepartment(department);
        String request = AppUtils.getGson().toJson(monthlyReportRequest2, new TypeToken<MonthlyReportRequest2>() {
        }.getType());
        RequestHelper.requestOnce(activity, request, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog progressDialog) {
                AppLogger.debug("kent_rise", "response" + response);
                // Passes false for the fragment's own dialog. The dialog handed in by
                // RequestHelper is dismissed only while it is showing and the fragment is resumed.
                AppUtils.showDialog(activity, RMReportFragment.this.progressDialog, false);

                if (progressDialog != null && progressDialog.isShowing() && isResumed()) {
                    progressDialog.dismiss();
                }
                Gson responseMapper = new Gson();
                RMdatarespoance mdatarespoance = responseMapper.fromJson(response, new TypeToken<RMdatarespoance>() {
                }.getType());
                // The reply is used only when checkUnauthorized returns true. Status "1" appends
                // the single RMData, status "0" shows the server's message, and any other status
                // changes nothing on screen.
                if (AppUtils.checkUnauthorized(mdatarespoance.getRes().getStatus(), activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity);
                    }
                    if (mdatarespoance.getRes().getStatus().equalsIgnoreCase("1")) {

                        rmDataList.add(mdatarespoance.getRMData());
                        reportAdapter.notifyDataSetChanged();
                    } else if (mdatarespoance.getRes().getStatus().equalsIgnoreCase("0")) {
                        UtilityFunctions.showErrorToast(activity, mdatarespoance.getRes().getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Reads the string through the stored activity, then passes false to showDialog
                // for the dialog field.
                UtilityFunctions.showErrorToast(activity, activity.getString(R.string.some_thing_went_wrong));
                AppUtils.showDialog(activity, progressDialog, false);
            }
        });
    }

    /*
     * loads the RM list into the first spinner
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests the RM list with action "View_RMList", using the stored login response as user
        // id. dismissDialogueOnSelect is false, so this dialog is not dismissed after a status "1"
        // reply.
        loadSpinnerData(rmListSpinner, "View_RMList", UserPreference.getInstance(getActivity()).getUserData().getLoginResponse(), progressDialog, new ResultCallback() {

            @Override
            public void onFailure(Object object) {

            }

            @Override
            public void onSuccess(Object object) {
                // Called on each RM the user picks. It makes the selection area visible but does
                // not load a report.
                rmList = (RMList) object;
                AppLogger.info("test", object.toString());
                llReportSelect.setVisibility(View.VISIBLE);
                if (selectedMonth != null) {
                    AppLogger.debug("kent_rise", "FillData by getRM" + selectedMonth.getMonth() + "," + selectedMonth.getYear() + "," + rmList.getEmployeeCode());
                }
            }

            @Override
            public void onError(Object object, AlertDialog progressDialog) {
                // Receives the first RM and the dialog from populateSpinner. It keeps both, shows
                // the selection area and sets up the month spinners. Because of this, the month
                // spinners exist only when the RM list was non-empty.
                RMReportFragment.this.progressDialog = progressDialog;
                llReportSelect.setVisibility(View.VISIBLE);
                rmList = (RMList) object;
                setupMonthSpinners(progressDialog);
            }
        }, false);
    }


    @Override
    public void onClick(View view) {

        // The two buttons, one per orientation layout, issue the same call. Both need
        // selectedMonth and rmList to be set.
        switch (view.getId()) {
            case R.id.btn_submit_1:
                loadReport(selectedMonth.getMonth(), selectedMonth.getYear(), rmList.getEmployeeCode(), rmList.getDepartment(), progressDialog);
                break;

            case R.id.btn_submit_2:
                loadReport(selectedMonth.getMonth(), selectedMonth.getYear(), rmList.getEmployeeCode(), rmList.getDepartment(), progressDialog);
                break;


        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only portrait and landscape are handled; any other orientation value leaves both layouts
        // as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            llPortrait.setVisibility(View.VISIBLE);
            llLandscape.setVisibility(View.GONE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            llPortrait.setVisibility(View.GONE);
            llLandscape.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.rmreport_activity, container, false);
        activity = getActivity();
        // activity must be assigned before initViews and setupRecyclerView, because clickListener
        // and the adapter both use it.
        activity.setTitle(R.string.rm_repot);
        ButterKnife.bind(this, rootView);
        this.setHasOptionsMenu(true);
        initViews(rootView);
        setupRecyclerView(rmDataList);
        // The portrait layout is shown until the first configuration change arrives.
        llLandscape.setVisibility(View.GONE);
        return rootView;
    }

}
