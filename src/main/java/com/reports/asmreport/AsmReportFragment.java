/*
 * Shows a date-ranged report for one employee code, read either from the fragment arguments or
 * from a list loaded through loadSpinnerData. With clicktype "0" the arguments also fix the month
 * and year, and the report is fetched at once; otherwise the list loads first and its callbacks
 * set empCode and department. The date pickers keep two pairs of date fields in step, one pair for
 * the portrait layout and one for the landscape layout. fetchReport checks that the dates fall in
 * one month, sends a ReportFilterRequest as JSON through RequestHelper.requestOnce, and turns each
 * non-empty list in the AsmReportData reply into one section of the RecyclerView.
 */
package com.reports.asmreport;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.model.response.RMList;
import com.reports.asmreport.adapter.ReportGenreAdapter;
import com.reports.asmreport.models.SingleCheckGenre;
import com.reports.asmreport.models.response.AsmReportData;
import com.reports.rmreport.BaseReportFragment;
import com.reports.rmreport.e.ReportFilterRequest;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.DatePickerCustomDialog;
import com.utils.Display;
import com.utils.ResultCallback;
import com.utils.UtilityFunctions;

import com.google.gson.Gson;
import app.checkin.RequestHelper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AsmReportFragment extends BaseReportFragment {
    /**
     * These views are filled in by ButterKnife.bind in onCreateView, through
     * AsmReportFragment_ViewBinding, and are set back to null by its unbind, so they cannot be
     * used before binding.
     */
    @BindView(R.id.ll_sp_asm_list_1)
    LinearLayout ll_sp_asm_list_1;
    @BindView(R.id.sp_asm_list_1)
    Spinner sp_asm_list_1;

    @BindView(R.id.et_end_date_1)
    EditText et_end_date_1;

    @BindView(R.id.et_start_date_1)
    EditText et_start_date_1;

    @BindView(R.id.ti_asm_name_1)
    TextInputLayout ti_asm_name_1;

    @BindView(R.id.et_asm_name_1)
    EditText et_asm_name_1;

    @BindView(R.id.et_end_date_2)
    EditText et_end_date_2;

    @BindView(R.id.et_start_date_2)
    EditText et_start_date_2;

    /**
     * Only one of these two containers is meant to be visible at a time; onConfigurationChanged
     * picks the visible one from the screen orientation.
     */
    @BindView(R.id.ll_protrait)
    LinearLayout ll_protrait;

    @BindView(R.id.ll_landscape)
    LinearLayout ll_landscape;

    /**
     * Found by id in setupViews rather than through the binding class, so unbind does not clear
     * it.
     */
    RecyclerView recyclerView;
    /**
     * Replaced by a new dialog on each fetchReport call, so both request callbacks hide the dialog
     * from the latest call; it is still null when loadAsmList passes it on before any fetch.
     */
    AlertDialog progressDialog;
    Activity activity;

    /**
     * fetchReport reads empCode and department when it builds the request; onCreateView and the
     * list callbacks overwrite them. clickType is replaced by the "clicktype" argument, which is
     * null when newInstance was used.
     */
    String empCode = "", clickType = "1", location = "", month = "", year = "", department = "";

    /**
     * Marks the four date fields read-only so that only the pickers change them, then fills every
     * field with today's date in dd/MM/yyyy, the pattern that the pickers, reformatDate and
     * validateDates all expect.
     */
    private void setupViews(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        // With nested scrolling off, the list does not scroll on its own and moves with its parent
        // container.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        UtilityFunctions.makeEditTextReadOnly(et_start_date_1);
        UtilityFunctions.makeEditTextReadOnly(et_end_date_1);
        UtilityFunctions.makeEditTextReadOnly(et_start_date_2);
        UtilityFunctions.makeEditTextReadOnly(et_end_date_2);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String toDate = sdf.format(date);
        et_start_date_1.setText(toDate);
        et_end_date_1.setText(toDate);
        et_start_date_2.setText(toDate);
        et_end_date_2.setText(toDate);
    }

    /**
     * Sets no "clicktype", so onCreateView takes the list-loading path.
     */
    public static AsmReportFragment newInstance(String empCode) {
        AsmReportFragment fragment = new AsmReportFragment();
        Bundle args = new Bundle();
        args.putString("empcode", empCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreateView reads each of these keys. With clickType "0", month and year must parse as
     * integers, because they are passed straight to Integer.parseInt to build the first and last
     * date of that month.
     */
    public static AsmReportFragment newInstanceWithDetails(String empCode, String asmName, String location, String clickType, String month, String year, String department) {
        AsmReportFragment fragment = new AsmReportFragment();
        Bundle args = new Bundle();
        args.putString("empcode", empCode);
        args.putString("clicktype", clickType);
        args.putString("location", location);
        args.putString("asmName", asmName);
        args.putString("month", month);
        args.putString("year", year);
        args.putString("department", department);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The from date comes from the first start field and the to date from the second end field;
     * this works because each picker writes both fields of its pair. Blank dates stop with a
     * toast, and so do dates in different months; otherwise the request is sent, and the reply
     * arrives in the callbacks below.
     */
    void fetchReport(final AlertDialog progressDialog) {

        final String fromDate1 = et_start_date_1.getText().toString();
        final String toDate1 = et_end_date_2.getText().toString();
        if (AppUtils.isBlank(fromDate1)) {
            UtilityFunctions.showShortThrottledToast(activity, "Please select \"From date\".");
            return;
        }
        if (AppUtils.isBlank(toDate1)) {
            UtilityFunctions.showShortThrottledToast(activity, "Please select \"To date\".");
            return;
        }
        // validateDates compares only month and year, so the 1st and the 31st of one month pass,
        // while the last day of one month and the first day of the next fail even though they are
        // one day apart.
        if (!validateDates(fromDate1, toDate1,Display.DISPLAY_ERROR)) {
            UtilityFunctions.showShortThrottledToast(activity, "From-Date and To-Date should be within a month only");
            return;
        }
        ReportFilterRequest request = new ReportFilterRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(getActivity(),"View_ASMReport"));
        request.setUserId(empCode);
        request.setDepartment(department);
        // Only the field order changes: the day-first text typed into the form becomes year-first
        // text with the same slashes, which is the form the request carries.
        String startDate = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", fromDate1);
        String endDate = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", toDate1);
        request.setFromDate(startDate);
        request.setToDate(endDate);
        Type t = new com.google.gson.reflect.TypeToken<ReportFilterRequest>() {
        }.getType();
        String json = AppUtils.getGson().toJson(request, t);

        // Kept in the field so that onSuccess and onError hide this same instance.
        this.progressDialog = AppUtils.createProgressDialog(getActivity());
        if (this.progressDialog != null) {
            AppUtils.showDialog(activity, this.progressDialog, true);
        } else {
            AppUtils.showDialog(activity, this.progressDialog, true);
        }
        RequestHelper.requestOnce(getActivity(), json, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog progressDialog) {
                // Hides the stored dialog first. The dialog handed to the callback is dismissed
                // only if it is showing and the fragment is resumed.
                AppUtils.showDialog(activity, AsmReportFragment.this.progressDialog, false);
                if (progressDialog != null && progressDialog.isShowing()) {
                    if (AsmReportFragment.this.isResumed()) {
                        progressDialog.dismiss();
                    }
                }
                Type t = new com.google.gson.reflect.TypeToken<AsmReportData>() {
                }.getType();
                Gson gson = new Gson();
                // Processing stops as soon as checkUnauthorized returns false; the code further
                // down runs only for an authorized reply.
                AsmReportData response1 = gson.fromJson(response, t);
                if (!AppUtils.checkUnauthorized(response1.getRes().getStatus(), activity)) {
                    return;
                }

                // The token is refreshed only after the authorization check has passed and only
                // when it is close to expiry.
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity);
                }

                // Status "1" builds the sections; any other status shows the server's message.
                if (response1.getRes().getStatus().equals("1")) {
                    // Each list that is present and non-empty adds one section, in a fixed order.
                    // monthName keeps the getMonthYear value of the last section found, and every
                    // branch reads that value from the same object. For example, a reply with only
                    // dealers and DSD visits yields two sections, both titled with that month.
                    List<SingleCheckGenre> genres = new ArrayList<>();
                    String monthName = "";
                    boolean activityDoneFound = false, myDealerFound = false, dsdFound = false, distributorFound = false, serviceFranchiseeFound = false, newRetailerOpenedFound = false;
                    if (response1.getASMData() != null && response1.getASMData().getActivityDone() != null && response1.getASMData().getActivityDone().size() > 0) {
                        genres.add(new SingleCheckGenre("Activity Done (" + response1.getASMData().getMonthYear() + ")", response1.getASMData().getActivityDone(), R.drawable.ic_back));
                        monthName = response1.getASMData().getMonthYear();
                        activityDoneFound = true;
                    }
                    if (response1.getASMData() != null && response1.getASMData().getMyRetailers() != null && response1.getASMData().getMyRetailers().size() > 0) {
                        genres.add(new SingleCheckGenre("My Dealers (" + response1.getASMData().getMonthYear() + ")", response1.getASMData().getMyRetailers(), R.drawable.ic_back));
                        monthName = response1.getASMData().getMonthYear();
                        myDealerFound = true;
                    }
                    if (response1.getASMData() != null && response1.getASMData().getDsdVisits() != null && response1.getASMData().getDsdVisits().size() > 0) {
                        genres.add(new SingleCheckGenre(activity.getString(R.string.dsd) + " (" + response1.getASMData().getMonthYear() + ")", response1.getASMData().getDsdVisits(), R.drawable.ic_back));
                        monthName = response1.getASMData().getMonthYear();
                        dsdFound = true;
                    }
                    if (response1.getASMData() != null && response1.getASMData().getDistributorVisits() != null && response1.getASMData().getDistributorVisits().size() > 0) {
                        genres.add(new SingleCheckGenre(activity.getString(R.string.distributor) + "s (" + response1.getASMData().getMonthYear() + ")", response1.getASMData().getDistributorVisits(), R.drawable.ic_back));
                        monthName = response1.getASMData().getMonthYear();
                        distributorFound = true;
                    }
                    if (response1.getASMData() != null && response1.getASMData().getSfVisits() != null && response1.getASMData().getSfVisits().size() > 0) {
                        // The titles for these two sections carry no month suffix, unlike the four
                        // sections above.
                        genres.add(new SingleCheckGenre(activity.getString(R.string.service_franchisee), response1.getASMData().getSfVisits(), R.drawable.ic_back));
                        monthName = response1.getASMData().getMonthYear();
                        serviceFranchiseeFound = true;
                    }
                    if (response1.getASMData() != null && response1.getASMData().getNewDealerOpened() != null && response1.getASMData().getNewDealerOpened().size() > 0) {
                        genres.add(new SingleCheckGenre(activity.getString(R.string.new_retailer_opened), response1.getASMData().getNewDealerOpened(), R.drawable.ic_back));
                        monthName = response1.getASMData().getMonthYear();
                        newRetailerOpenedFound = true;
                    }
                    // When every list is missing or empty, the adapter and child views are cleared
                    // so that results from an earlier fetch do not stay on screen.
                    if (!activityDoneFound && !myDealerFound && !dsdFound && !distributorFound && !serviceFranchiseeFound && !newRetailerOpenedFound) {
                        UtilityFunctions.showShortThrottledToast(activity, "No Data Found");
                        recyclerView.setAdapter(null);
                        recyclerView.removeAllViewsInLayout();
                    } else {
                        // Landscape is requested before the results are shown; the swap between
                        // layouts happens in onConfigurationChanged if the change is delivered
                        // there.
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        ReportGenreAdapter mAdapter = new ReportGenreAdapter(activity, genres, monthName);
                        // Every flag in the expand helper's checked array is set before the
                        // adapter is attached, so all sections start in the checked state.
                        for (int i = 0; i < mAdapter.getExpandHelper().getState().checked.length; i++) {
                            mAdapter.getExpandHelper().getState().checked[i] = true;
                        }
                        recyclerView.setAdapter(mAdapter);
                    }
                } else {
                    UtilityFunctions.showShortThrottledToast(activity, response1.getRes().getMessage());
                }
            }

            @Override
            public void onError(String error) {
                // Errors hide the dialog created in this method.
                AppUtils.showDialog(activity, AsmReportFragment.this.progressDialog, false);
                // The user sees a generic message; the error text itself is not shown.
                UtilityFunctions.showErrorToast(activity, getString(R.string.some_thing_went_wrong));
            }
        });
    }

    /**
     * The list row and the portrait form stay hidden while the list loads. Both callbacks copy the
     * RMList employee code and department into the fields fetchReport reads. Only onError makes
     * the views visible again and hides the dialog.
     */
    void loadAsmList() {
        ll_sp_asm_list_1.setVisibility(View.GONE);
        ll_protrait.setVisibility(View.GONE);
        loadSpinnerData(sp_asm_list_1, "View_ASMList", empCode, progressDialog, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                RMList rmData = (RMList) response;
                empCode = rmData.getEmployeeCode();
                department = rmData.getDepartment();
                AppLogger.info("test", response.toString());
            }

            @Override
            public void onError(Object response, AlertDialog progressDialog) {
                RMList rmData = (RMList) response;
                empCode = rmData.getEmployeeCode();
                department = rmData.getDepartment();
                ll_sp_asm_list_1.setVisibility(View.VISIBLE);
                ll_protrait.setVisibility(View.VISIBLE);
                AppUtils.showDialog(activity, progressDialog, false);
            }

            @Override
            public void onFailure(Object response) {
            }
        }, false);
    }

    /**
     * Both end fields open the same picker. Its starting date is the current end date when start
     * and end share a month, and the start date otherwise. A pick is accepted only if it is on or
     * after the start date and in the same month; it is then written to both end fields. On a
     * rejected pick the dialog stays open, so the user can choose again.
     */
    @OnClick({R.id.et_end_date_1, R.id.et_end_date_2})
    public void endDateClick() {
        String fromDate = "";
        try {
            if (validateDates(et_start_date_1.getText().toString(), et_end_date_1.getText().toString(),Display.DISPLAY_NONE)) {
                fromDate = et_end_date_1.getText().toString().trim();
            } else {
                fromDate = et_start_date_1.getText().toString().trim();
            }
            DatePickerCustomDialog.showDateDialog(activity, "dd/MM/yyyy", fromDate, DatePickerCustomDialog.DateEnum.ONE_MONTH, 0, new DatePickerCustomDialog.DateSelectListener() {
                @Override
                public void onDateSelected(String date, Dialog dialog) {
                    String fromDate1 = et_start_date_1.getText().toString().trim();
                    if (!UtilityFunctions.isDateOnOrAfter(fromDate1, date)) {
                        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.to_date_valid));
                    } else {

                        if (!validateDates(fromDate1, date, Display.DISPLAY_ERROR)) {
                            UtilityFunctions.showShortThrottledToast(activity, "From-Date and To-Date should be within a month only");
                        } else {
                            et_end_date_1.setText(date);
                            et_end_date_2.setText(date);
                            if (!AppUtils.isContextAlive(activity)) {
                                dialog.dismiss();
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                }
            });

        } catch (Exception ex) {
            // Any exception is printed and swallowed, so a failure leaves the form unchanged.
            ex.printStackTrace();
        }
    }

    /**
     * Portrait shows the first container and landscape shows the second; any other orientation
     * value leaves both as they were.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newOrientation = newConfig.orientation;
        if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            ll_protrait.setVisibility(View.VISIBLE);
            ll_landscape.setVisibility(View.GONE);
        } else if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ll_protrait.setVisibility(View.GONE);
            ll_landscape.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binding must come before setupViews, which reads the bound fields. setupViews fills in
     * today's date, and the clicktype "0" branch then overwrites it with the first and last date
     * of the given month before it fetches. getArguments is never null here, because both
     * factories set arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View rootPortrait = inflater.inflate(R.layout.asm_report_fragment, container, false);
        activity = getActivity();
        ButterKnife.bind(this, rootPortrait);
        getActivity().setTitle(R.string.arm_repot);
        setupViews(rootPortrait);
        clickType = getArguments().getString("clicktype");
        empCode = getArguments().getString("empcode");
        if (clickType != null) {
            if (clickType.equalsIgnoreCase("0")) {
                location = getArguments().getString("location");
                // Uses get rather than getString, so a missing name is concatenated as the text
                // "null".
                String name = getArguments().get("asmName") + ", " + location;
                ti_asm_name_1.setVisibility(View.VISIBLE);
                et_asm_name_1.setText(name);
                UtilityFunctions.makeEditTextReadOnly(et_asm_name_1);
                month = getArguments().getString("month");
                year = getArguments().getString("year");
                department = getArguments().getString("department");
                String enddate = UtilityFunctions.getLastDateOfMonth(Integer.parseInt(month), Integer.parseInt(year));
                String startDate = UtilityFunctions.getFirstDateOfMonth(Integer.parseInt(month), Integer.parseInt(year));
                et_end_date_1.setText(enddate);
                et_end_date_2.setText(enddate);
                et_start_date_1.setText(startDate);
                et_start_date_2.setText(startDate);
                ll_protrait.setVisibility(View.VISIBLE);
                fetchReport(progressDialog);
            } else {
                ll_sp_asm_list_1.setVisibility(View.VISIBLE);
                loadAsmList();
            }
        } else {
            ll_sp_asm_list_1.setVisibility(View.VISIBLE);
            loadAsmList();
        }
        // Landscape always starts hidden. setHasOptionsMenu makes onPrepareOptionsMenu run for
        // this fragment.
        ll_landscape.setVisibility(View.GONE);
        this.setHasOptionsMenu(true);
        return rootPortrait;
    }

    /**
     * Hides an item with the id home, looked up through another library's R class, whenever the
     * menu contains it; errors are only printed.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        try {
            MenuItem item = menu.findItem(com.razorpay.R.id.home);
            if (item != null) item.setVisible(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both start fields open the same picker, which starts at the first start field's date. The
     * chosen date is written to both start fields without a check against the end date;
     * fetchReport makes that check later.
     */
    @OnClick({R.id.et_start_date_1, R.id.et_start_date_2})
    public void startDateClick() {
        DatePickerCustomDialog.showDateDialog(activity, "dd/MM/yyyy", et_start_date_1.getText().toString(), DatePickerCustomDialog.DateEnum.TO_CURRENT, 0, new DatePickerCustomDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date, Dialog dialog) {
                et_start_date_1.setText(date);
                et_start_date_2.setText(date);
                if (!AppUtils.isContextAlive(activity)) {
                    dialog.dismiss();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Both submit buttons start the same fetch; the stored dialog is passed in, and fetchReport
     * creates a new one regardless.
     */
    @OnClick({R.id.btn_submit_1, R.id.btn_submit_2})
    public void submitClick() {
        fetchReport(progressDialog);
    }

    /**
     * Returns true only when both dates are non-blank, exactly 10 characters long and in the same
     * month and year; every other case returns false. For a blank date, displayType chooses
     * between a toast, a field error and, for DISPLAY_NONE, nothing.
     */
    private boolean validateDates(String fromDate, String toDate, Display displayType) {
        if (AppUtils.isBlank(fromDate)) {
            if (displayType.equals(Display.DISPLAY_TOAST)) {
                UtilityFunctions.showShortThrottledToast(activity, "Please select \"From date\".");
            } else if (displayType.equals(Display.DISPLAY_ERROR)) {
                UtilityFunctions.showFieldError(activity, et_start_date_1, "Please select \"From date\".", true);
            }
        } else if (AppUtils.isBlank(toDate)) {
            if (displayType.equals(Display.DISPLAY_TOAST)) {
                UtilityFunctions.showShortThrottledToast(activity, "Please select \"To date\".");
            } else if (displayType.equals(Display.DISPLAY_ERROR)) {
                UtilityFunctions.showFieldError(activity, et_end_date_2, "Please select \"To date\".", true);
            }
        } else if (fromDate.length() == 10 && toDate.length() == 10) {
            String fromMonth = "", toMonth = "", fromYear = "", toYear = "";
            // Dashes become slashes only when both dates contain them; a mix of dash and slash
            // fails the check below.
            if (fromDate.contains("-") && toDate.contains("-")) {
                fromDate = fromDate.replaceAll("-", "/");
                toDate = toDate.replaceAll("-", "/");
            }
            if (fromDate.contains("/") && toDate.contains("/")) {
                // Splitting dd/MM/yyyy on "/" gives day, month and year at indexes 0, 1 and 2; the
                // day is ignored, so month and year decide the result.
                fromMonth = fromDate.split("/")[1];
                toMonth = toDate.split("/")[1];
                fromYear = fromDate.split("/")[2];
                toYear = toDate.split("/")[2];
                if (fromMonth.equals(toMonth) && fromYear.equals(toYear)) {
                    return true;
                }
            }
        }
        return false;
    }

}
