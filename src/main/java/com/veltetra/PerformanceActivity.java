/*
 * Screen that lists ASM performance rows for the logged-in user. initViews hides the employee
 * header and sets up the RecyclerView. It then builds a JSON request and sends it through
 * RequestHelper, and the response is parsed here with Gson and shown, or the "no data" text
 * appears. Tapping a row opens BPPerformance with that row's ASM name, code and nested BP list, so
 * the next screen needs no fetch. The options menu shows the current date and time.
 */
package com.veltetra;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ToolbarBaseActivity;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.service.base.RequestAuthUserIdBase;
import com.veltetra.adapter.PerformanceAdapter;
import com.veltetra.model.AsmSoPerformance;
import com.veltetra.model.AsmSoPerformanceResponse;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;
import app.common.ui.listener.ItemClickListener;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PerformanceActivity extends ToolbarBaseActivity implements ItemClickListener {

    @BindView(R.id.tvEmpNameCode)
    TextView tvEmpNameCode;
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.recycler_performance)
    RecyclerView recyclerPerformance;
    @BindView(R.id.scrollContainer)
    HorizontalScrollView scrollContainer;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Set in initViews and used as the context throughout, including inside the request and click
     * callbacks.
     */
    private Activity activity = null;

    private MenuItem menuItem;
    /**
     * Shared with the adapter and read by position in the click listener. After a successful
     * response it refers to the response's list, the same list the adapter holds.
     */
    ArrayList<AsmSoPerformance> performances;
    PerformanceAdapter adapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_date_time, menu);
        menuItem = menu.findItem(R.id.dateTime);

        updateTitle();
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.scheme_asm_performance);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_performance;
    }

    /**
     * The ASM header is hidden on this screen, and the shared layout's name column label is set to
     * the ASM name.
     */
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        activity = this;
        tvEmpNameCode.setVisibility(View.GONE);
        tvName.setText(getString(R.string.asm_name));
        setupRecycler();
        String json = buildRequestBody();
        if (!AppUtils.isBlank(json)) {
            fetchPerformance(json);
        }
    }

    @Override
    public void onItemClicked() {

    }

    /**
     * Same shape as the BP screen's request but with the rmperformance endpoint: user id from
     * preferences plus authentication, serialized with AppUtils' Gson.
     */
    private String buildRequestBody() {

        Authentication authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.rmperformance);
        RequestAuthUserIdBase requestAuthUserIdBase = new RequestAuthUserIdBase();
        requestAuthUserIdBase.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        requestAuthUserIdBase.setAuthentication(authentication);
        Type type = new com.google.gson.reflect.TypeToken<RequestAuthUserIdBase>() {
        }.getType();
        return AppUtils.getGson().toJson(requestAuthUserIdBase, type);

    }

    /**
     * Offline, it toasts and returns without contacting RequestHelper. Online, requestOnce
     * delivers the raw response text and a dialog to onSuccess, or an error string to onError.
     */
    private void fetchPerformance(String userJSonString) {
        if (!UtilityFunctions.isInternetConnected(this)) {
            UtilityFunctions.showErrorToast(this, getString(R.string.network_error_1));
            return;
        }

        RequestHelper.requestOnce(activity, userJSonString, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, final androidx.appcompat.app.AlertDialog dialog) {
                try {

                    // Closes the dialog before any check, so each return path below leaves it
                    // dismissed.
                    AppUtils.showDialog(activity, dialog, false);
                    AppLogger.debug("acme_app", "CustomerVisitListResp->" + response);
                    // Checking for an empty body before parsing stops Gson from handling an empty
                    // string; such input yields null from fromJson.
                    if (TextUtils.isEmpty(response)) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        showNoData();
                        return;
                    }

                    Type hashMapType = new com.google.gson.reflect.TypeToken<AsmSoPerformanceResponse>() {
                    }.getType();
                    // Parsed with a new Gson instance into AsmSoPerformanceResponse; malformed
                    // JSON throws and falls into the catch.
                    AsmSoPerformanceResponse differentResponse = new Gson().fromJson(response, hashMapType);

                    if (differentResponse == null) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        showNoData();
                        return;
                    }


                    if (differentResponse.getStatus().getCode() == null) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        showNoData();
                        return;
                    }
                    // Processing continues only when checkUnauthorized returns true; otherwise the
                    // screen is left as it is.
                    if (AppUtils.checkUnauthorized(differentResponse.getStatus().getCode(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }

                        // "1" means success; other codes show the server's message alongside the
                        // no-data view.
                        if (differentResponse.getStatus().getCode().equals("1")) {
                            if (differentResponse.getPerformances().isEmpty()) {
                                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.no_data));
                                showNoData();
                            } else {

                                if (performances == null || adapter == null) {
                                    showNoData();
                                    return;
                                }
                                // Clears the original shared list, then switches the field and the
                                // adapter to the response's list, so positions in the click
                                // listener match the rows shown.
                                performances.clear();
                                performances = differentResponse.getPerformances();
                                adapter.updatePerformances(performances);
                                showData();
                            }

                        } else {
                            showNoData();
                            UtilityFunctions.showShortThrottledToast(activity, differentResponse.getStatus().getMessage());
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                }
            }

            @Override
            public void onError(String error) {
                UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
            }
        });
    }

    private void showNoData() {
        scrollContainer.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);

    }

    /**
     * Needs menuItem, so it only works once onCreateOptionsMenu has run.
     */
    private void updateTitle() {
        String lastCaptureDate = UtilityFunctions.getCurrentDateFormatted("d-MMM-yyyy h:mm a");
        menuItem.setTitle(lastCaptureDate);
    }

    private void setupRecycler() {
        performances = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerPerformance.setLayoutManager(layoutManager);
        recyclerPerformance.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerPerformance.setNestedScrollingEnabled(false);

        adapter = new PerformanceAdapter(activity, performances);
        recyclerPerformance.setAdapter(adapter);
        // The adapter wraps an empty list at this point, so this refresh draws no rows.
        adapter.notifyDataSetChanged();

        // A row tap checks connectivity before opening BPPerformance. It passes asmName, asmCode
        // and that row's BP list under Constant.EXTRA_DATA, so the next screen shows the list
        // without fetching.
        adapter.setOnItemClickListener(new PerformanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (UtilityFunctions.isInternetConnected(activity)) {
                    Intent intent = new Intent(activity, BPPerformance.class);
                    intent.putExtra("asmName", performances.get(position).getAsmName());
                    intent.putExtra("asmCode", performances.get(position).getAsmCode());
                    intent.putParcelableArrayListExtra(Constant.EXTRA_DATA, performances.get(position).getBpPerformances());
                    startActivity(intent);
                } else {
                    UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
                }


            }
        });
    }

    /**
     * Visibility is the opposite of showNoData: the list scroll container is shown and the empty
     * text hidden.
     */
    private void showData() {
        scrollContainer.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);

    }
}
