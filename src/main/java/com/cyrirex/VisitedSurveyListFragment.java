/*
 * Shows the appliance surveys the user recorded on one date, fetched from the server into a
 * RecyclerView. onCreateView binds the views, defaults selectedDate to today in yyyy/MM/dd form
 * and calls setupList. setupList hands the shared surveys list to the adapter and runs the first
 * fetch. Every later fetch, from pull-to-refresh or the calendar menu's date picker, rebuilds the
 * request with buildRequestJson from the current selectedDate and user id before fetchSurveys
 * sends it. Tapping a row opens AddSurveyActivity in read mode with that survey.
 */
package com.cyrirex;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrirex.adapter.ScaSurveyAdapter;
import com.cyrirex.factory.AddSurveyActivity;
import com.cyrirex.request.SCASurveyRes;
import com.cyrirex.response.SCASurveyedRes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.request.ViewVisitRequest2;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.DatePickerCustomDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;
import app.listeners.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class VisitedSurveyListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rvCustomer)
    RecyclerView rvCustomer;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * Held in yyyy/MM/dd, the format the request expects. It is set in onCreateView and replaced
     * by each date picked in the dialog.
     */
    private String selectedDate;
    /**
     * The adapter receives this same list instance in setupList, so fetch results clear and refill
     * it in place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<SCASurveyRes> surveys = new ArrayList<SCASurveyRes>();
    private ScaSurveyAdapter adapter;
    /**
     * Set in onCreateView and used by every request, dialog and toast, so none of the methods here
     * may run before onCreateView.
     */
    AppCompatActivity activity;

    /**
     * The auth block is tagged with the service name viewSCASurveyedNew. selectedDate is read at
     * call time, so a call made after a new date is picked requests that date.
     */
    private String buildRequestJson() {
        ViewVisitRequest2 request = new ViewVisitRequest2();
        request.setAuthentication(AppUtils.buildAuthRequest(activity, "viewSCASurveyedNew"));
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setVisitDate(selectedDate);
        return AppUtils.getGson().toJson(request, new TypeToken<ViewVisitRequest2>() {}.getType());
    }

    /**
     * Sends the request once through RequestHelper. With no connection it only shows an error
     * toast, leaving the list and the refresh spinner as they were.
     */
    private void fetchSurveys(String requestJson) {
        if (UtilityFunctions.isInternetConnected(activity)) {
            RequestHelper.requestOnce(activity, requestJson, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String response, AlertDialog dialog) {
                    try {
                        // The refresh spinner is stopped first, so it also stops on the
                        // empty-response and null-status returns below.
                        if (swipeRefresh.isRefreshing())
                            swipeRefresh.setRefreshing(false);
                        AppUtils.showDialog(activity, dialog, false);
                        AppLogger.debug("survey_app", "CustomerVisitListResp->" + response);

                        if (TextUtils.isEmpty(response)) {
                            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                            return;
                        }

                        SCASurveyedRes resp = new Gson()
                                .fromJson(response, new TypeToken<SCASurveyedRes>() {}.getType());

                        // A body that parses to null or has no status is dropped silently, and the
                        // previously shown list stays on screen.
                        if (resp == null || resp.getStatus() == null) return;

                        // Results are applied only when checkUnauthorized returns true; otherwise
                        // nothing on screen changes. A token close to expiry is refreshed before
                        // the results are handled.
                        if (AppUtils.checkUnauthorized(resp.getStatus().getStatusCode(), activity)) {
                            if (AppUtils.isTokenExpiringSoon(activity)) {
                                AppUtils.refreshToken(activity);
                            }
                            // Status "1" with a non-empty list replaces the list contents. Status
                            // "1" with an empty or missing list, or any other status, hides the
                            // list and shows the server's status message; for example status "0"
                            // shows the message even when surveyList has entries.
                            if (AppUtils.isNotBlank(resp.getStatus().getStatusCode()) && resp.getStatus().getStatusCode().equals("1")) {
                                if (resp.getSurveyList() != null && resp.getSurveyList().size() > 0) {
                                    surveys.clear();
                                    surveys.addAll(resp.getSurveyList());
                                    adapter.notifyDataSetChanged();
                                    tvNoData.setVisibility(View.GONE);
                                    rvCustomer.setVisibility(View.VISIBLE);
                                } else {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    tvNoData.setText(resp.getStatus().getMessage());
                                    rvCustomer.setVisibility(View.GONE);
                                }
                            } else {
                                tvNoData.setVisibility(View.VISIBLE);
                                tvNoData.setText(resp.getStatus().getMessage());
                                rvCustomer.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or view error ends here: the spinner is stopped and a generic
                        // toast is shown.
                        e.printStackTrace();
                        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
                        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                    }
                }

                @Override
                public void onError(String message) {
                    // On a request failure the current list stays visible and only a throttled
                    // toast is shown.
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                    if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
                }
            });

        } else {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
        }
    }

    public static VisitedSurveyListFragment newInstance() {
        VisitedSurveyListFragment fragment = new VisitedSurveyListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void showDatePicker() {
        // When a date is picked, it is converted, a fetch for that date starts, and the dialog is
        // closed.
        DatePickerCustomDialog.showDateDialog(activity, "dd/MM/yyyy", "", DatePickerCustomDialog.DateEnum.CUSTOM_DATE, 0, new DatePickerCustomDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date, Dialog dialog) {
                // dialog gives "dd/MM/yyyy"; the request uses "yyyy/MM/dd"
                selectedDate = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", date);
                fetchSurveys(buildRequestJson());
                dialog.dismiss();
            }
        });
    }

    /**
     * Must run after ButterKnife binding and after activity is set, because it touches the bound
     * views and sends the first request.
     */
    public void setupList() {
        activity.setTitle(R.string.view_appliance_survey);
        swipeRefresh.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rvCustomer.setLayoutManager(linearLayoutManager);
        rvCustomer.setItemAnimator(new DefaultItemAnimator());
        adapter = new ScaSurveyAdapter(activity, surveys, this);
        rvCustomer.setAdapter(adapter);
        fetchSurveys(buildRequestJson());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_calender, menu);
        menu.findItem(R.id.calender).setVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_visit, container, false);
        ButterKnife.bind(this, view);

        // Without this call the fragment does not get onCreateOptionsMenu, and the calendar item
        // would not appear.
        setHasOptionsMenu(true);
        activity = (AppCompatActivity) getActivity();

        // Any failure in date formatting or setup is logged and swallowed, so the view is still
        // returned, possibly with an empty list.
        try {
            // Default to today's date, converted to the request format yyyy/MM/dd
            selectedDate = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd",
                    UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy"));
            this.setupList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.calender) {
            showDatePicker();
        }
        // The calendar tap still falls through to super, so this method does not itself report the
        // event as handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Skips positions past the current list. For example, if a refresh shrank surveys from 5
        // to 2, a tap reporting position 3 is ignored.
        if (surveys != null && position < surveys.size()) {
            Intent addSurveyIntent = new Intent(activity, AddSurveyActivity.class);
            addSurveyIntent.putExtra("position", position);
            addSurveyIntent.putExtra("isReadMode", true);
            // The survey object itself is put in as an extra, so SCASurveyRes must be Parcelable
            // or Serializable for this putExtra overload to apply.
            addSurveyIntent.putExtra(Constant.EXTRA_DATA, surveys.get(position));
            startActivityForResult(addSurveyIntent, 100);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the last selected date instead of resetting to today.
        fetchSurveys(buildRequestJson());
    }
}
