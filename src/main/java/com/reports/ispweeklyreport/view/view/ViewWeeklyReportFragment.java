/*
 * Lets the user pick a From and a To date, checks that both fall in the same month and year, and
 * fetches weekly stock reports for that range from the server. initViews must run after
 * onCreateView inflates rootView. It binds the views, sets both dates to today and builds the
 * adapter once the product catalog is in the UserPreference drop-downs, loading the drop-downs
 * first when they are absent. fetchDetails validates the input and checks the network before
 * fetchReport sends the request; the parsed response replaces reportList and is pushed to the
 * adapter. A progress dialog is shown before each request and dismissed on the error paths, on
 * pause, and after a status that passes the authorization check.
 */
package com.reports.ispweeklyreport.view.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.reports.ispweeklyreport.add.model.WeeklyReportModel;
import com.reports.ispweeklyreport.response.IspStockDay;
import com.reports.ispweeklyreport.response.IspWeeklyRequest;
import com.reports.ispweeklyreport.response.IspWeeklyResponse;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.DatePickerCustomDialog;
import com.utils.Display;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;

import java.util.List;

public class ViewWeeklyReportFragment extends Fragment {
    @BindView(R.id.recyclerview_isp_view_report)
    RecyclerView viewRecyclerview;
    AppCompatActivity activity;
    ViewReportAdapter adapter;
    @BindView(R.id.et_isp_start_date)
    EditText etStartDate;
    @BindView(R.id.et_isp_end_date)
    EditText etEndDate;
    /**
     * Replaced by each parsed response; null before the first one.
     */
    private List<IspStockDay> reportList;
    @BindView(R.id.btn_fetch_isp_report)
    Button fetchIspReportButton;
    /**
     * Created lazily on the first fetch and reused by later ones.
     */
    private AlertDialog progressDialog;
    String todayDate;
    View rootView;
    ViewReportAdapter.AdapterCallback adapterCallback;

    public ViewWeeklyReportFragment() {
        // Required empty public constructor
    }

    /**
     * Fetches the drop-downs, then builds the list from their ISP questions, which serve as the
     * product catalog the adapter looks names up in. If they are still missing, a toast is shown
     * and no adapter is set.
     */
    private void loadUserProfile() {
        CheckinFlow.fetchDropDowns(activity, true, true, new CheckinFlow.DropDownListener() {
            @Override
            public void getResponse() {
                if (UserPreference.getInstance(activity) != null && UserPreference.getInstance(activity).getDropDowns() != null && UserPreference.getInstance(activity).getDropDowns().getIspQuestions() != null) {
                    showReportList(UserPreference.getInstance(activity).getDropDowns().getIspQuestions());
                } else {
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.data_not_available));
                }
            }
        });
    }

    // True only when both dates are set and fall within the same month and year.
    private boolean validateDateRange(String startDate, String endDate, Display display) {
        if (AppUtils.isBlank(startDate)) {
            // The Display mode only decides how a missing date is reported; DISPLAY_NONE reports
            // nothing.
            if (display.equals(Display.DISPLAY_TOAST)) {
                UtilityFunctions.showShortThrottledToast(activity, "Please select \"From date\".");
            } else if (display.equals(Display.DISPLAY_ERROR)) {
                UtilityFunctions.showFieldError(activity, etStartDate, "Please select \"From date\".", true);
            }
        } else if (AppUtils.isBlank(endDate)) {
            if (display.equals(Display.DISPLAY_TOAST)) {
                UtilityFunctions.showShortThrottledToast(activity, "Please select \"To date\".");
            } else if (display.equals(Display.DISPLAY_ERROR)) {
                UtilityFunctions.showFieldError(activity, etEndDate, "Please select \"To date\".", true);
            }
        } else {
            // Both strings must be 10 characters long, as dd/MM/yyyy is; any other length fails.
            if (startDate.length() == 10 && endDate.length() == 10) {
                // Dashes are turned into slashes so that dd-MM-yyyy is compared the same way. This
                // only happens when both dates contain a dash.
                if (startDate.contains("-") && endDate.contains("-")) {
                    startDate = startDate.replaceAll("-", "/");
                    endDate = endDate.replaceAll("-", "/");
                }
                if (startDate.contains("/") && endDate.contains("/")) {
                    // After splitting on slashes, index 1 is the month and index 2 the year. So
                    // dd/MM/yyyy dates with matching MM and yyyy pass whatever their days are, and
                    // the order of the two dates is not checked here.
                    String startDateMonth = startDate.split("/")[1];
                    String endDateMonth = endDate.split("/")[1];
                    String startDateYear = startDate.split("/")[2];
                    String endDateYear = endDate.split("/")[2];
                    return startDateMonth.equals(endDateMonth) && startDateYear.equals(endDateYear);
                }
            } else {
                return false;
            }
        }
        // Reached when a date is missing, or when the 10-character dates contain no slash.
        return false;
    }

    /**
     * Each call builds a new adapter around the current reportList. That list is null before any
     * fetch, so the list view starts empty.
     */
    private void showReportList(List<WeeklyReportModel> productList) {
        adapter = new ViewReportAdapter(activity, productList, reportList, adapterCallback);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        viewRecyclerview.setLayoutManager(layoutManager);
        viewRecyclerview.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        viewRecyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void initViews() {
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, rootView);
        UtilityFunctions.makeEditTextReadOnly(etStartDate);
        UtilityFunctions.makeEditTextReadOnly(etEndDate);
        // Both fields start at today, which passes the same-month check, so a fetch can run
        // without picking any dates.
        todayDate = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
        etStartDate.setText(todayDate);
        etEndDate.setText(todayDate);
        activity.setTitle(Html.fromHtml("<small><b>View Weekly Report</b></small>"));
        // If the preference, its drop-downs or their questions are missing at any level, a network
        // load runs instead of showing the list.
        if (UserPreference.getInstance(activity) == null) {
            loadUserProfile();
        } else if (UserPreference.getInstance(activity).getDropDowns() == null) {
            loadUserProfile();
        } else if (UserPreference.getInstance(activity).getDropDowns().getIspQuestions() == null) {
            loadUserProfile();
        } else {
            showReportList(UserPreference.getInstance(activity).getDropDowns().getIspQuestions());
        }
    }

    public void fetchReport() {
        try {
            if (progressDialog == null) {
                progressDialog = AppUtils.createProgressDialog(activity);
            }
            AppUtils.showDialog(activity, progressDialog, true);

            // The local etStartDate holds the text of the field of the same name, and shadows that
            // field for the rest of this method.
            String strDate = etEndDate.getText().toString(),
                    etStartDate = this.etStartDate.getText().toString();

            IspWeeklyRequest ispWeeklyRequest = new IspWeeklyRequest();
            ispWeeklyRequest.setAuthentication(AppUtils.buildUpdateSalesRequest(getContext(), "ViewIspWeeklyReport"));
            ispWeeklyRequest.setEmployeeCode(UserPreference.getInstance(getContext()).getUserInfo().getEmployeeCode());
            // The screen's dd/MM/yyyy dates are sent as yyyy/MM/dd.
            ispWeeklyRequest.setFromDate(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", etStartDate));
            ispWeeklyRequest.setToDate(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", strDate));

            String request = AppUtils.getGson().toJson(ispWeeklyRequest, new TypeToken<IspWeeklyRequest>() {
            }.getType());
            RequestHelper.requestOnce(activity, request, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String response, AlertDialog progressDialog) {
                    AppLogger.debug("report_app", "response" + response);
                    if (TextUtils.isEmpty(response)) {
                        // The callback's progressDialog parameter shadows the field, so the
                        // fragment's own dialog is reached through ViewWeeklyReportFragment.this.
                        AppUtils.showDialog(activity, ViewWeeklyReportFragment.this.progressDialog, false);
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                    } else {
                        IspWeeklyResponse ispWeeklyResponse = AppUtils.getGson().fromJson(response, new TypeToken<IspWeeklyResponse>() {
                        }.getType());
                        if (ispWeeklyResponse == null) {
                            AppUtils.showDialog(activity, ViewWeeklyReportFragment.this.progressDialog, false);
                            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                            return;
                        }
                        if (ispWeeklyResponse.getRes() == null) {
                            AppUtils.showDialog(activity, ViewWeeklyReportFragment.this.progressDialog, false);
                            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                            return;
                        }
                        if (ispWeeklyResponse.getRes().getStatus() == null) {
                            AppUtils.showDialog(activity, ViewWeeklyReportFragment.this.progressDialog, false);
                            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                            return;
                        }
                        // When the adapter holds this same list object, as it does after adopting
                        // a list from a null start, clearing it also empties the adapter's rows
                        // until updateReports copies the new data in.
                        if (reportList != null) {
                            reportList.clear();
                        }
                        reportList = ispWeeklyResponse.getIspWeeklyList();
                        // The status branches and the dialog dismissal below run only when
                        // checkUnauthorized returns true.
                        if (AppUtils.checkUnauthorized(ispWeeklyResponse.getRes().getStatus(), activity)) {
                            if (AppUtils.isTokenExpiringSoon(activity)) {
                                AppUtils.refreshToken(activity);
                            }
                            // Status "1" carries data. An empty list still updates the adapter,
                            // then shows No Data found.
                            if (ispWeeklyResponse.getRes().getStatus().equalsIgnoreCase("1")) {
                                if (reportList != null) {
                                    if (adapter != null) {
                                        adapter.updateReports(reportList);
                                        adapter.notifyDataSetChanged();
                                    }
                                    if (reportList.size() <= 0) {
                                        UtilityFunctions.showShortThrottledToast(activity, "No Data found.");
                                    }
                                }
                            } else if (ispWeeklyResponse.getRes().getStatus().equalsIgnoreCase("0")) {
                                // Status "0" shows the server's message and still passes the
                                // response list to the adapter.
                                UtilityFunctions.showErrorToast(activity, ispWeeklyResponse.getRes().getMessage());

                                adapter.updateReports(reportList);
                                adapter.notifyDataSetChanged();
                            }
                            // Dismisses both the dialog handed to the callback and the fragment's
                            // own dialog.
                            AppUtils.showDialog(activity, progressDialog, false);
                            AppUtils.showDialog(activity, ViewWeeklyReportFragment.this.progressDialog, false);
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // Here no parameter shadows progressDialog, so the fragment's field is the one
                    // dismissed.
                    UtilityFunctions.showErrorToast(activity, activity.getString(R.string.some_thing_went_wrong));
                    AppUtils.showDialog(activity, progressDialog, false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.rl_isp_end_date, R.id.btn_isp_end_date, R.id.et_isp_end_date})
    public void endDateClick() {
        try {
            // The picker opens on the From date in both branches, so the To date is chosen
            // starting from it.
            String selectedDate = etStartDate.getText().toString().trim();
            if (validateDateRange(etStartDate.getText().toString(), etStartDate.getText().toString(), Display.DISPLAY_NONE)) {
                selectedDate = etStartDate.getText().toString().trim();
            }
            DatePickerCustomDialog.showDateDialog(activity, "dd/MM/yyyy", selectedDate, DatePickerCustomDialog.DateEnum.ONE_MONTH, 0, new DatePickerCustomDialog.DateSelectListener() {
                @Override
                public void onDateSelected(String date, Dialog dialog) {
                    String mdate = etStartDate.getText().toString().trim();
                    // The picked date is accepted only when it is on or after the From date and
                    // falls in the same month and year. The same-month check also flags the field
                    // with an error.
                    if (UtilityFunctions.isDateOnOrAfter(mdate, date)) {
                        if (!validateDateRange(mdate, date, Display.DISPLAY_ERROR)) {
                            UtilityFunctions.showShortThrottledToast(activity, "From-Date and To-Date should be within a month only");
                            return;
                        }
                        // Only now is the To field changed; a rejected date leaves the old value
                        // in place.
                        etEndDate.setText(date);
                        if (!AppUtils.isContextAlive(activity))
                            dialog.dismiss();
                        if (dialog != null) {
                            if (!dialog.isShowing()) {
                                dialog.show();
                            } else
                                dialog.dismiss();
                        }
                    } else {
                        UtilityFunctions.showShortThrottledToast(activity, "To-Date must be greater than From-Date");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_fetch_isp_report)
    public void fetchDetails() {
        // Blank checks come first, each with its own message, then the same-month check, then the
        // network check, so no request is sent unless all of them pass.
        String startDate = etStartDate.getText().toString();
        String endDate = etEndDate.getText().toString();
        if (AppUtils.isBlank(startDate)) {
            UtilityFunctions.showShortThrottledToast(activity, "Please select \"From date\".");
        } else if (AppUtils.isBlank(endDate)) {
            UtilityFunctions.showShortThrottledToast(activity, "Please select \"To date\".");
        } else if (!validateDateRange(startDate, endDate, Display.DISPLAY_ERROR)) {
            UtilityFunctions.showShortThrottledToast(activity, "From-Date and To-Date should be within a month only");
        } else {
            if (UtilityFunctions.isInternetConnected(activity)) {
                fetchReport();
            } else {
                UtilityFunctions.showErrorToast(activity, activity.getString(R.string.network_error_1));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_view_weekly_report, container, false);
        // A failure in initViews is only printed, and the view is still returned, possibly without
        // bindings or an adapter.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the progress dialog when the screen is paused, so it does not stay up over other
        // screens.
        AppUtils.showDialog(activity, progressDialog, false);
    }


    @OnClick({R.id.rl_isp_start_date, R.id.btn_isp_start_date, R.id.et_isp_start_date})
    public void startDateClick() {
        DatePickerCustomDialog.showDateDialog(activity, "dd/MM/yyyy", etStartDate.getText().toString(), DatePickerCustomDialog.DateEnum.FROM_LAST_ONE_YEAR_TO_CURRENT, 0, new DatePickerCustomDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date, Dialog dialog) {
                // A picked From date is refused only when a To date is set and the pair fails
                // isDateOnOrAfter. The same-month rule is not checked here and is left to
                // fetchDetails.
                if (AppUtils.isNotBlank(etEndDate.getText().toString()) && !UtilityFunctions.isDateOnOrAfter(date, etEndDate.getText().toString())) {
                    UtilityFunctions.showShortThrottledToast(activity, "From-Date must be smaller than To-Date");
                } else {
                    etStartDate.setText(date);
                    if (!AppUtils.isContextAlive(activity))
                        dialog.dismiss();
                    if (dialog != null) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        } else
                            dialog.dismiss();
                    }
                }
            }
        });
    }
}
