/*
 * Shows one day's check-in visits and lets the user submit a remark for that day. initViews binds
 * the views, sets up the list and sends the first visit request. On a status "1" response,
 * loadVisits fills the day picker once through setupDays and then shows either the visits or the
 * empty state. Picking a day in the popup rewrites etDay, reloads the visits, and switches between
 * the read-only remark and the remark form using that day's submitted flag. The submit button
 * posts the remark through submitRemark, whose success handler ends by finishing the activity;
 * etDay's text is the state that both request builders read.
 */
package com.mitadex;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkin.RequestHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.SpinnerRowAdapter;
import com.base.ToolbarBaseActivity;
import com.mitadex.model.CheckInItem;
import com.mitadex.model.DailyReportResponse2;
import com.mitadex.model.ReportDate;
import com.mitadex.request.DailyReportRequest2;
import com.mitadex.request.ReportDateRequest;
import com.google.gson.Gson;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.service.base.ResponseBase;
import com.utils.AppUtils;
import com.utils.ScreenUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DailyReportActivity extends ToolbarBaseActivity {

    @BindView(R.id.etDay)
    EditText etDay;

    @BindView(R.id.tvVisitCount)
    TextView tvVisitCount;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.tv_work_done)
    TextView tv_work_done;

    @BindView(R.id.et_remarks)
    EditText et_remarks;

    @BindView(R.id.tv_no_data_found)
    TextView tv_no_data_found;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Dates from the latest status "1" response that had any. createDayPopup indexes this list by
     * popup position, so its order must match dayOptions.
     */
    List<ReportDate> visitDays;
    /**
     * Popup labels, built only from the first non-empty date list. Once they exist, later
     * responses replace visitDays but leave these labels and etDay unchanged.
     */
    String[] dayOptions;
    /**
     * One popup reused across openings; createDayPopup creates it on first use and sets new
     * content on each call.
     */
    private PopupWindow popupWindow;
    /**
     * Lets the anonymous callbacks and helpers reach this activity; it is set in initViews before
     * any request is sent.
     */
    DailyReportActivity activity;
    DailyReportCheckInAdapter checkInAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.daily_report_frag_new;
    }

    @Override
    public void initViews() {
        // Binding has to come first, because every later step reads the @BindView fields, which
        // stay null until bound.
        ButterKnife.bind(this);
        activity = this;
        recycler.setVisibility(View.VISIBLE);
        tv_no_data_found.setVisibility(View.GONE);
        // Read-only, so the day changes only through the popup that setupDaySpinner attaches to
        // this field.
        UtilityFunctions.makeEditTextReadOnly(etDay);
        setupRecycler();
        // The first request carries whatever text etDay holds at this point; the server's date
        // list then sets etDay to its last date.
        loadVisits(buildVisitsRequest());
    }

    @Override
    public String getToolbarTitle() {
        return "Daily Report";
    }

    private void showVisits(List<CheckInItem> checkInItemList) {
        tvVisitCount.setText(String.valueOf(checkInItemList.size()));
        tv_no_data_found.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        checkInAdapter.replaceItems(checkInItemList);
    }

    /**
     * Two states. A submitted day shows its remark read-only, or "N.A" when the remark is blank,
     * and hides the form; an unsubmitted day shows the remark box and the submit button. isFilled
     * is unboxed, so a null flag throws here.
     */
    private void showWorkDone(Boolean isFilled, String remarks) {
        if (isFilled) {
            btn_submit.setVisibility(View.GONE);
            et_remarks.setVisibility(View.GONE);
            if (AppUtils.isBlank(remarks)) {
                tv_work_done.setText("N.A");
            } else {
                tv_work_done.setText(remarks);
            }
            tv_work_done.setVisibility(View.VISIBLE);
        } else {
            btn_submit.setVisibility(View.VISIBLE);
            et_remarks.setVisibility(View.VISIBLE);
            // For example, with etDay showing "Monday" the hint reads "What work did you do on
            // Monday?".
            et_remarks.setHint("What work did you do on " + etDay.getText().toString().trim() + "?");
            tv_work_done.setVisibility(View.GONE);
        }
    }

    /**
     * Serialises the user id and the day in etDay, with auth built for the "dailyReportVisits"
     * action, into the JSON that loadVisits posts.
     */
    private String buildVisitsRequest() {
        final Authentication auth = AppUtils.buildAuthRequest(activity, "dailyReportVisits");
        ReportDateRequest request = new ReportDateRequest();
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setVisitDate(etDay.getText().toString().trim());
        request.setAuthentication(auth);
        return AppUtils.getGson().toJson(request, new com.google.gson.reflect.TypeToken<ReportDateRequest>() {
        }.getType());
    }

    /**
     * Same shape as the visits request plus the trimmed remark, with auth built for
     * "submitDailyRemark". The day comes from etDay, so it is the day currently on screen.
     */
    private String buildRemarkRequest() {
        final Authentication auth = AppUtils.buildAuthRequest(activity, "submitDailyRemark");
        DailyReportRequest2 request = new DailyReportRequest2();
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setVisitDate(etDay.getText().toString().trim());
        request.setRemarks(et_remarks.getText().toString().trim());
        request.setAuthentication(auth);
        return AppUtils.getGson().toJson(request, new com.google.gson.reflect.TypeToken<DailyReportRequest2>() {
        }.getType());
    }

    private void submitRemark(String requestAsJson) {

        // Without a connection nothing is sent and only an error toast appears.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        RequestHelper.requestOnce(activity, requestAsJson, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                try {
                    // Runs before any early return, so every path through this handler first
                    // passes the dialog to AppUtils.showDialog with false.
                    AppUtils.showDialog(activity, dialog, false);
                    if (TextUtils.isEmpty(response)) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    // Parsed as the plain ResponseBase, since only the res status and message are
                    // read.
                    final Type type = new com.google.gson.reflect.TypeToken<ResponseBase>() {
                    }.getType();
                    final ResponseBase objResponse = new Gson().fromJson(response, type);
                    if (null == objResponse) {
                        return;
                    }

                    // The rest runs only when AppUtils.checkUnauthorized returns true for the
                    // status; a token close to expiry is refreshed first.
                    if (AppUtils.checkUnauthorized(objResponse.getRes().getStatus(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        // Status "1" shows the server message; any other status shows the server
                        // message, or the generic error when that message is blank.
                        if (AppUtils.isNotBlank(objResponse.getRes().getStatus()) && objResponse.getRes().getStatus().equals("1")) {
                            UtilityFunctions.showShortThrottledToast(activity, objResponse.getRes().getMessage());
                        } else {
                            if (AppUtils.isNotBlank(objResponse.getRes().getMessage())) {
                                UtilityFunctions.showShortThrottledToast(activity, objResponse.getRes().getMessage());
                            } else {
                                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                            }
                        }
                    }
                    // Reached after any non-null parsed response, whatever its status; an empty
                    // response or an exception skips it.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
            }
        });
    }

    private void loadVisits(String requestAsJson) {

        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        RequestHelper.requestOnce(activity, requestAsJson, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                try {
                    AppUtils.showDialog(activity, dialog, false);

                    if (TextUtils.isEmpty(response)) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    final Type type = new com.google.gson.reflect.TypeToken<DailyReportResponse2>() {
                    }.getType();
                    final DailyReportResponse2 objResponse = new Gson().fromJson(response, type);
                    if (null == objResponse) {
                        return;
                    }
                    // A response without res is ignored, so the current list and picker stay as
                    // they are.
                    if (objResponse.getRes() == null) {
                        return;
                    }

                    if (AppUtils.checkUnauthorized(objResponse.getRes().getStatus(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        // Only status "1" fills in data: a non-empty date list goes to setupDays
                        // and a non-empty check-in list goes to showVisits. An empty or missing
                        // check-in list, or any other status, shows the empty state.
                        if (AppUtils.isNotBlank(objResponse.getRes().getStatus()) && objResponse.getRes().getStatus().equals("1")) {
                            if (objResponse.getReportDates() != null && objResponse.getReportDates().size() > 0) {
                                setupDays(objResponse.getReportDates());
                            }
                            if (objResponse.getCheckinList() != null && objResponse.getCheckinList().size() > 0) {
                                showVisits(objResponse.getCheckinList());
                            } else {
                                showNoData();
                            }
                        } else {
                            showNoData();
                        }
                    }
                } catch (Exception e) {
                    // A parse or binding failure also falls back to the empty state and a toast,
                    // whereas submitRemark only logs.
                    e.printStackTrace();
                    showNoData();
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                }
            }

            @Override
            public void onError(String errorMessage) {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
            }
        });
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Starts with an empty list so that showVisits and showNoData have an adapter to update
        // before any response arrives.
        checkInAdapter = new DailyReportCheckInAdapter(activity, new ArrayList<>());
        recycler.setAdapter(checkInAdapter);
    }

    private void showNoData() {
        tvVisitCount.setText("0");
        tv_no_data_found.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the list's space in the layout while the no-data text
        // is shown.
        recycler.setVisibility(View.INVISIBLE);
        checkInAdapter.replaceItems(null);
    }

    /**
     * Builds the day dropdown: it inflates the popup layout and fills its ListView from adapter.
     * It sizes the reused popupWindow to 70% of screen width and to the list height plus 30, then
     * wires item clicks back to etDay.
     */
    private PopupWindow createDayPopup(final Activity activity, final SpinnerRowAdapter adapter, final EditText etArea) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.popup, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ListView listView = (ListView) layout.findViewById(R.id.popuplist);
        if (null == popupWindow)
            popupWindow = new PopupWindow(activity);
        popupWindow.setWindowLayoutMode(etArea.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        int width = (int) ScreenUtils.percentOfScreenWidth(activity, 70.0F);
        listView.setAdapter(adapter);
        // Elevation is set only above Lollipop; the width is the same on both branches.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }
        // The height covers every item, as computed by UtilityFunctions.getListViewHeight for the
        // adapter's item count, plus 30 px.
        int height = UtilityFunctions.getListViewHeight(listView, adapter.getItems().size()) + 30;
        popupWindow.setHeight(height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Only etDay is handled here. The chosen label is written into etDay before
                // buildVisitsRequest reads it, so the reload asks for the newly picked day.
                if (etArea.getId() == etDay.getId()) {
                    etDay.setText((CharSequence) adapter.getItem(position));
                    loadVisits(buildVisitsRequest());
                    // Uses the tapped position to index visitDays, so position 2 shows the submit
                    // state of the third date in the latest loaded list.
                    showWorkDone(visitDays.get(position).getIssubmited(), visitDays.get(position).getRemarks());
                }
            }
        });
        // Each call sets a newly inflated layout as content, so the reused window shows the list
        // built above.
        popupWindow.setContentView(layout);

        return popupWindow;
    }

    private void setupDays(List<ReportDate> data) {
        visitDays = data;
        // The body runs only while no labels exist; a later non-empty list only replaces
        // visitDays.
        if (dayOptions == null || dayOptions.length <= 0) {
            // Defaults to the last entry. With dates A, B and C, etDay shows C and the remark
            // state shown is C's.
            etDay.setText(data.get(data.size() - 1).getDate());
            showWorkDone(visitDays.get(visitDays.size() - 1).getIssubmited(), visitDays.get(visitDays.size() - 1).getRemarks());

            // Labels keep the response order, so label i matches visitDays entry i.
            dayOptions = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                dayOptions[i] = data.get(i).getDate();
            }
            if (null != dayOptions && dayOptions.length > 0) {
                setupDaySpinner(dayOptions, etDay);
            }
        }
    }

    void setupDaySpinner(String[] allItems, final EditText dayEditText) {
        // The adapter is built once from the labels; each tap on the field opens the popup again
        // with that same adapter.
        final ArrayList<String> itemModelList = new ArrayList<>(Arrays.asList(allItems));

        final SpinnerRowAdapter adapter = new SpinnerRowAdapter(
            activity,
            R.layout.spinner_rows,
            itemModelList
        );

        dayEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips opening when AppUtils.isContextAlive returns false for the activity.
                if (!AppUtils.isContextAlive(activity)) {
                    return;
                }
                PopupWindow window = createDayPopup(activity, adapter, dayEditText);
                // Anchored directly below the tapped field with no offset.
                window.showAsDropDown(view, 0, 0);
            }
        });
    }

    @OnClick(R.id.btn_submit)
    void performAction() {
        // An empty or whitespace-only remark is rejected before any request is built.
        if (et_remarks.getText().toString().trim().isEmpty()) {
            UtilityFunctions.showToast(this, "Please enter remarks");
            return;
        }
        submitRemark(buildRemarkRequest());
    }
}
