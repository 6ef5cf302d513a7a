/*
 * Screen that lists BP performance rows for one ASM, with the ASM name and code shown in a header.
 * initViews binds the views and sets up the RecyclerView over an empty list. If the launching
 * intent carries a parcelable list under Constant.EXTRA_DATA, that list is shown directly.
 * Otherwise a JSON request is built and sent through EncryptedRequestSender, and
 * handlePerformanceResponse switches the screen between the list and the "no data" text. The
 * options menu shows the current date and time as the capture time.
 */
package com.veltetra;

import android.app.Activity;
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
import com.veltetra.adapter.BpPerformanceAdapter;
import com.veltetra.model.BpPerformanceModel;
import com.veltetra.model.BpPerformanceResponse;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;
import app.common.ui.listener.ItemClickListener;
import app.network.EncryptedRequestSender;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public class BPPerformance extends ToolbarBaseActivity implements ItemClickListener {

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
     * Set in initViews; until then it is null, and it serves as the context for dialogs, toasts
     * and requests.
     */
    private Activity activity = null;

    /**
     * Assigned in onCreateOptionsMenu; updateTitle needs it to be non-null.
     */
    private MenuItem menuItem;
    /**
     * Created empty in setupRecycler and shared with the adapter; a successful response replaces
     * the reference with the response's list.
     */
    private ArrayList<BpPerformanceModel> models;
    BpPerformanceAdapter adapter;

    /**
     * When offline, shows an error toast and returns before any dialog is created. Otherwise it
     * shows a progress dialog and sends the request, and the callback hands that dialog to
     * handlePerformanceResponse to dismiss.
     */
    private void fetchPerformance(String userJSonString) {
        if (!UtilityFunctions.isInternetConnected(this)) {
            UtilityFunctions.showErrorToast(this, getString(R.string.network_error_1));
            return;
        }

        // The anonymous TypeToken subclass keeps the full response type, so the sender can
        // deserialize into BpPerformanceResponse.
        Type hashMapType = new com.google.gson.reflect.TypeToken<BpPerformanceResponse>() {
        }.getType();
        final androidx.appcompat.app.AlertDialog dialog = AppUtils.createProgressDialog(activity);
        AppUtils.showDialog(activity, dialog, true);
        EncryptedRequestSender.getInstance().sendRequest(userJSonString, hashMapType, activity, 0, (responseObject, statusCode) -> {

            //Handle response here
            handlePerformanceResponse(dialog, responseObject, statusCode);

        });
    }

    /**
     * Closes the dialog first, so every exit path below leaves it dismissed. Checks then run in
     * order: HTTP 404 (no toast), a null response, a null status code, the checkUnauthorized gate,
     * and finally the status code "1" for success.
     */
    private void handlePerformanceResponse(androidx.appcompat.app.AlertDialog dialog, Object responseObject, int statusCode) {

        try {
            AppUtils.showDialog(activity, dialog, false);
            if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                showNoData();
                return;
            }
            // If responseObject has another type, the cast throws and the catch shows the no-data
            // state.
            BpPerformanceResponse response = ((BpPerformanceResponse) responseObject);

            if (response == null) {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                showNoData();
                return;
            }

            if (response.getStatus().getCode() == null) {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                showNoData();
                return;
            }
            // Everything below runs only when checkUnauthorized returns true; otherwise this
            // method changes nothing further on screen.
            if (AppUtils.checkUnauthorized(response.getStatus().getCode(), activity)) {
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity);
                }

                // "1" is treated as success; any other code shows the no-data view with the
                // server's status message.
                if (response.getStatus().getCode().equals("1")) {
                    if (response.getPerformances().isEmpty()) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.no_data));
                        showNoData();
                    } else {
                        // Guards against a response that arrives before setupRecycler has created
                        // the list and adapter.
                        if (models == null || adapter == null) {
                            showNoData();
                            return;
                        }
                        // Empties the list the adapter was built with, then points the field at
                        // the response's list and passes it to the adapter.
                        models.clear();
                        models = response.getPerformances();
                        adapter.updateModels(models);
                        showData();
                    }

                } else {
                    showNoData();
                    UtilityFunctions.showShortThrottledToast(activity, response.getStatus().getMessage());
                }
            }


        } catch (Exception ex) {
            // Any exception here, including from a null status or performances list, ends in the
            // no-data state.
            showNoData();
            ex.printStackTrace();
        }
    }

    private void updateTitle() {
        // The pattern gives an unpadded day, a short month name, a four-digit year and 12-hour
        // time with an AM/PM marker.
        String lastCaptureDate = UtilityFunctions.getCurrentDateFormatted("d-MMM-yyyy h:mm a");
        menuItem.setTitle(lastCaptureDate);
    }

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
        return getString(R.string.scheme_bp_performance);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_performance;
    }

    /**
     * Order matters: views must be bound and activity set before setupRecycler and
     * buildRequestBody use them.
     */
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        activity = this;

        tvName.setText(getString(R.string.bp_name));
        showEmployeeInfo();

        setupRecycler();

        // A list passed by the launching screen is shown without a network call; only a missing
        // extra triggers a fetch.
        ArrayList<BpPerformanceModel> performances = getIntent().getParcelableArrayListExtra(Constant.EXTRA_DATA);
        if (performances == null) {
            String json = buildRequestBody();
            // A blank body means no request is sent, and the screen keeps its initial layout.
            if (!AppUtils.isBlank(json)) {
                fetchPerformance(json);
            }
        } else {
            if (adapter != null) {
                adapter.updateModels(performances);
                showData();
            }
        }


    }

    /**
     * Both the name line and the code line depend on asmName alone. When asmName is blank the text
     * is empty, yet the view is still made visible.
     */
    private void showEmployeeInfo() {
        StringBuilder details = new StringBuilder();
        if (AppUtils.isNotBlank(getIntent().getStringExtra("asmName"))) {
            details.append(getString(R.string.asm_name)).append(" : ").append(getIntent().getStringExtra("asmName"));

        }
        if (AppUtils.isNotBlank(getIntent().getStringExtra("asmName"))) {
            details.append("\n").append(getString(R.string.asm_code)).append(" : ").append(getIntent().getStringExtra("asmCode"));

        }
        tvEmpNameCode.setText(details.toString());
        tvEmpNameCode.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter gets the same list instance as models, so it starts empty until data arrives.
     */
    private void setupRecycler() {
        models = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerPerformance.setLayoutManager(layoutManager);
        recyclerPerformance.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerPerformance.setNestedScrollingEnabled(false);

        adapter = new BpPerformanceAdapter(activity, models);
        recyclerPerformance.setAdapter(adapter);

    }

    /**
     * showData and showNoData set opposite visibilities on the scroll container and the
     * empty-state text.
     */
    private void showData() {
        scrollContainer.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);

    }

    private void showNoData() {
        scrollContainer.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);

    }

    /**
     * Serializes the current user's id plus authentication for the asmsoperformance endpoint with
     * the shared Gson from AppUtils.
     */
    private String buildRequestBody() {

        Authentication authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.asmsoperformance);
        RequestAuthUserIdBase requestAuthUserIdBase = new RequestAuthUserIdBase();
        requestAuthUserIdBase.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        requestAuthUserIdBase.setAuthentication(authentication);
        Type type = new com.google.gson.reflect.TypeToken<RequestAuthUserIdBase>() {
        }.getType();
        return AppUtils.getGson().toJson(requestAuthUserIdBase, type);

    }

    /**
     * Click events are not handled on this screen.
     */
    @Override
    public void onItemClicked() {

    }
}
