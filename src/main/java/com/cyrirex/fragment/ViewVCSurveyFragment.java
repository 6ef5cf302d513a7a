/*
 * Shows the VC surveys recorded for a chosen date, with pull-to-refresh and a calendar menu item
 * that switches the date. onCreateView binds the views, sets selectedDate to today's date in
 * yyyy/MM/dd form and calls setupView, which attaches the adapter over surveyList and starts the
 * first load. Every load builds JSON from selectedDate in buildRequestJson and passes it to
 * fetchSurveys. The fetchSurveys callback replaces surveyList's contents and switches between the
 * list and tvNoData. A tapped row opens that survey in FragmentBaseActivity in read mode.
 */
package com.cyrirex.fragment;

import android.app.Activity;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrirex.adapter.VcSurveyAdapter;
import com.cyrirex.request.VCSurveyModel;
import com.cyrirex.response.VCSurveyedResponse;
import com.base.FragmentBaseActivity;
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

import app.listeners.ItemClickListener;
import app.checkin.RequestHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ViewVCSurveyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rvCustomer)
    RecyclerView rvCustomer;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * Filled in onCreateView and used as the Context for requests, toasts, dialogs and Intents, so
     * it is null until the view exists.
     */
    Activity activity;

    // ── Data ──────────────────────────────────────────────────────────────────
    private List<VCSurveyModel> surveyList = new ArrayList<>();

    /**
     * Built in setupView on top of surveyList. Updates clear and refill that same list and then
     * call notifyDataSetChanged, so the list reference never changes.
     */
    private VcSurveyAdapter adapter;

    /**
     * Date sent to the server, always in yyyy/MM/dd form. It is set to today when the view is
     * created and overwritten by each date picked in showDatePicker.
     */
    private String selectedDate;

    /**
     * Builds a new body on each call, so the refresh and date-picker paths both use the current
     * selectedDate. The stored user data must exist, because getUserId is called on it without a
     * check.
     */
    private String buildRequestJson() {
        ViewVisitRequest2 request = new ViewVisitRequest2();
        // 1. Authentication for the "viewVCSurveyed" call
        request.setAuthentication(AppUtils.buildAuthRequest(activity, "viewVCSurveyed"));
        // 2. Set user ID of the logged-in user
        String userId = UserPreference.getInstance(activity).getUserData().getUserId();
        request.setUserId(userId);
        // 3. Set selected date (yyyy/MM/dd)
        request.setVisitDate(selectedDate);
        // 4. Serialize the whole request object to JSON string
        Type type = new TypeToken<ViewVisitRequest2>() {
        }.getType();
        return AppUtils.getGson().toJson(request, type);
    }

    /**
     * Sends the request once through RequestHelper and processes the reply in the callback. With
     * no network it shows an error toast and makes no request.
     */
    private void fetchSurveys(String reqJson) {

        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        RequestHelper.requestOnce(activity, reqJson, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, androidx.appcompat.app.AlertDialog dialog) {
                try {

                    // The spinner is stopped before any check, so every early return below leaves
                    // it stopped.
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    // Called with false ahead of parsing, so the early returns below still reach
                    // it.
                    AppUtils.showDialog(activity, dialog, false);

                    AppLogger.debug("survey_app", "CustomerVisitListResp->" + response);

                    // An empty body shows a throttled generic toast and leaves the list unchanged.
                    if (TextUtils.isEmpty(response)) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    Gson gson = new Gson();
                    TypeToken<VCSurveyedResponse> token = new TypeToken<VCSurveyedResponse>() {
                    };
                    VCSurveyedResponse surveyResponse = gson.fromJson(response, token.getType());

                    // A null result or a null res returns silently and keeps whatever was shown
                    // before.
                    if (surveyResponse == null) {
                        return;
                    }
                    if (surveyResponse.getRes() == null) {
                        return;
                    }

                    // The branch runs only when AppUtils.checkUnauthorized returns true for the
                    // status. Inside it, a token that is about to expire is refreshed first.
                    if (AppUtils.checkUnauthorized(surveyResponse.getRes().getStatus(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        // Status "1" with at least one survey shows the list. Status "1" with no
                        // rows, or any other status, hides the list and shows the server message.
                        if (AppUtils.isNotBlank(surveyResponse.getRes().getStatus()) && surveyResponse.getRes().getStatus().equals("1")) {
                            if (surveyResponse.getSurveyList() != null && surveyResponse.getSurveyList().size() > 0) {

                                // The existing list is cleared and refilled, so the adapter
                                // created in setupView keeps the same list object.
                                surveyList.clear();
                                surveyList.addAll(surveyResponse.getSurveyList());
                                adapter.notifyDataSetChanged();
                                tvNoData.setVisibility(View.GONE);
                                rvCustomer.setVisibility(View.VISIBLE);
                            } else {
                                tvNoData.setVisibility(View.VISIBLE);
                                tvNoData.setText(surveyResponse.getRes().getMessage());
                                rvCustomer.setVisibility(View.GONE);
                            }
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText(surveyResponse.getRes().getMessage());
                            rvCustomer.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // An exception during parsing or view updates stops the spinner and shows a
                    // throttled generic toast, and the previous rows stay.
                    e.printStackTrace();
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                }
            }

            @Override
            public void onError(String error) {
                // On a network failure the generic toast is shown and the spinner is stopped.
                UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Returns a fragment with an empty argument Bundle.
     */
    public static ViewVCSurveyFragment newInstance() {
        ViewVCSurveyFragment f = new ViewVCSurveyFragment();
        f.setArguments(new Bundle());
        return f;
    }

    private void showDatePicker() {

        // The dialog uses dd/MM/yyyy. The picked value is converted to yyyy/MM/dd and a load is
        // started before the dialog is dismissed.
        DatePickerCustomDialog.showDateDialog(activity, "dd/MM/yyyy", "", DatePickerCustomDialog.DateEnum.CUSTOM_DATE, 0, new DatePickerCustomDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date, Dialog dialog) {
                selectedDate = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", date);
                // selectedDate must be set before buildRequestJson runs, or the old date would be
                // sent.
                fetchSurveys(buildRequestJson());
                dialog.dismiss();
            }
        });
    }

    /**
     * Requires ButterKnife.bind to have run and activity to be set first, since it touches the
     * bound views and uses activity as its Context. Its last step loads the list for selectedDate.
     */
    public void setupView() {

        activity.setTitle(R.string.view_vc_survey);

        // Swipe refresh
        swipeRefresh.setOnRefreshListener(this);

        // RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvCustomer.setLayoutManager(layoutManager);
        rvCustomer.setItemAnimator(new DefaultItemAnimator());
        // The fragment registers itself as the ItemClickListener, so taps on rows call
        // onItemClick.
        adapter = new VcSurveyAdapter(activity, surveyList, this);
        rvCustomer.setAdapter(adapter);

        // Initial load
        fetchSurveys(buildRequestJson());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_calender, menu);
        MenuItem item = menu.findItem(R.id.calender);
        // Makes the calendar item visible, and onOptionsItemSelected reacts to it.
        item.setVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_visit, container, false);
        ButterKnife.bind(this, view);
        // Required so that onCreateOptionsMenu runs and the calendar item is added.
        setHasOptionsMenu(true);
        activity = getActivity();
        // Today's dd/MM/yyyy date is converted before setupView sends the first request.
        // Exceptions are only printed, and the view is returned either way.
        try {
            String currentDate = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
            selectedDate = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", currentDate);
            setupView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.calender) {
            showDatePicker();
        }
        // The base Fragment's return value is passed on even when the calendar item was handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View v, int position) {
        // A position that is not below the current surveyList size is ignored.
        if (surveyList != null && position < surveyList.size()) {
            Intent intent = new Intent(activity, FragmentBaseActivity.class);
            // Opens the add action in read mode with the tapped survey in EXTRA_DATA. The activity
            // starts it, so the result arrives in the activity's onActivityResult.
            intent.setAction(FragmentBaseActivity.ADD_VC_SURVEY);
            intent.putExtra("position", position);
            intent.putExtra("isReadMode", true);
            intent.putExtra(Constant.EXTRA_DATA, surveyList.get(position));
            activity.startActivityForResult(intent, Constant.IntentConstant);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads using the current selectedDate, and the callback stops the spinner.
        fetchSurveys(buildRequestJson());
    }
}
