/*
 * Shows the signed-in user's sales executives in a list and opens a shared fragment host to add a
 * new one or view an existing one. setupViews calls init, which binds views, sets the title, shows
 * the add button only when AppUtils.isEmployeeW agrees, and starts loadSalesExecutives. A reply
 * with status "1" replaces salesExecutives and rebuilds the adapter. A row tap opens the host in
 * view mode with the chosen model and its position. The add button opens the host for a result,
 * and handleActivityResult appends or replaces entries depending on the result code.
 */
package com.lms.salesexecutive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.FragmentBaseActivity;
import com.base.ViewRetailersBaseActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvelix.rise.R;
import com.lms.salesexecutive.list.SalesExecutiveAdapter;
import com.lms.salesexecutive.models.SalesExecutiveDetailResponse;
import com.lms.salesexecutive.models.SalesExecutiveModel;
import com.model.service.base.RequestAuthUserIdBase;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MySalesExecutiveActivity extends ViewRetailersBaseActivity implements View.OnClickListener {

    @BindView(R.id.add_prospect)
    FloatingActionButton add_sales_executive;
    /**
     * Set to this in init and then used as the context for every request, dialog and intent; it is
     * null until init runs.
     */
    protected android.app.Activity activity;
    /**
     * Backing list for the adapter; a successful load replaces the list object itself, and
     * setupRecyclerView then builds a new adapter over the new list.
     */
    ArrayList<SalesExecutiveModel> salesExecutives;
    SalesExecutiveAdapter salesExecutiveAdapter;
    /**
     * Values sent as the "isReadMode" extra: 0 opens the host for adding, 2 for viewing.
     */
    int addMode = 0;
    int viewMode = 2;

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results of the add request, which uses Constant.IntentConstant, get here; any other
        // request code is ignored, as is a result that has no data.
        if (requestCode == Constant.IntentConstant) {
            // a new sales executive was added
            if (resultCode == 501 && data != null) {
                SalesExecutiveModel salesExecutiveModel = data.getParcelableExtra(Constant.EXTRA_DATA);
                // The returned model is appended and a new adapter is built over the whole list.
                salesExecutives.add(salesExecutiveModel);
                setupRecyclerView(salesExecutives,activity);
            // an existing sales executive was edited
            } else if (resultCode == 401 && data != null) {
                SalesExecutiveModel salesExecutiveModel = data.getParcelableExtra(Constant.EXTRA_DATA);
                // "position" defaults to 0 when the extra is missing, so such a result replaces
                // the first entry; set throws if the position is not inside the list.
                int position = data.getIntExtra("position",0);
                salesExecutives.set(position, salesExecutiveModel);
                // An edit updates the existing adapter in place instead of rebuilding it.
                salesExecutiveAdapter.refreshItems();
            }
        }
    }

    @Override
    protected void fetchPage(String requestData, AlertDialog responseCallback, boolean cancelLoadMoreProgress) {
        // All three arguments are ignored; every call reloads the full list from the server.
        loadSalesExecutives();
    }

    /**
     * Builds a JSON request carrying auth for lmsExecutiveDetail and the stored user id, shows a
     * progress dialog, sends the request, and parses the reply in the callback.
     */
    private void loadSalesExecutives() {
        RequestAuthUserIdBase prospectRequest = new RequestAuthUserIdBase();
        prospectRequest.setAuthentication(AppUtils.buildAuthRequest(activity,ApiEndpoints.lmsExecutiveDetail));
        prospectRequest.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        Gson mapper = AppUtils.getGson();
        // The TypeToken gives Gson the concrete type to serialize the request with.
        Type type = (new TypeToken<RequestAuthUserIdBase>() {

        }).getType();
        String requestData = mapper.toJson(prospectRequest, type);
        final AlertDialog progressDialog = AppUtils.createProgressDialog(activity);
        AppUtils.showDialog(activity, progressDialog, true);
        RequestHelper.requestWithDialog(activity, requestData, false, new RequestHelper.ResponseCallback() {
            public void onSuccess(String response, AlertDialog dialog) {
                Gson mapper = new Gson();
                Type type = (new TypeToken<SalesExecutiveDetailResponse>() {

                }).getType();
                // The progress dialog is closed before parsing, so it closes on every success
                // path, including a reply that parses to null.
                AppUtils.showDialog(activity, progressDialog, false);
                SalesExecutiveDetailResponse executiveDetailResponse = (SalesExecutiveDetailResponse) mapper.fromJson(response, type);
                if (executiveDetailResponse == null) {
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                    AppUtils.showDialog(activity, dialog, false);
                } else if (executiveDetailResponse.getRes().getStatus() == null) {
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                    AppUtils.showDialog(activity, dialog, false);
                } else if (AppUtils.checkUnauthorized(executiveDetailResponse.getRes().getStatus(), activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity);
                    }

                    // Status "1" means success. An empty list shows a "no data" toast and leaves
                    // the current list and adapter as they were.
                    if (executiveDetailResponse.getRes().getStatus().equals("1")) {
                        if (executiveDetailResponse.getExecutiveDetailList().isEmpty()) {
                            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.no_data));
                        } else {
                            // The old list is emptied and then replaced by the response's list
                            // object, which the new adapter then draws.
                            salesExecutives.clear();
                            salesExecutives = executiveDetailResponse.getExecutiveDetailList();
                            setupRecyclerView(salesExecutives, activity);
                            AppUtils.showDialog(activity, dialog, false);
                        }
                    } else {
                        // Any other status shows the server's message text.
                        UtilityFunctions.showShortThrottledToast(activity, executiveDetailResponse.getRes().getMessage());
                        AppUtils.showDialog(activity, dialog, false);
                    }
                }

            }

            public void onError(String message) {
                // On error only the progress dialog is closed; the user sees no message.
                try {
                    AppUtils.showDialog(activity, progressDialog, false);
                    AppUtils.isBlank(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void setupViews() {
        init();
    }

    /**
     * A row tap passes the model at that position, the position itself and viewMode 2 to the host.
     * It is started without a result, so handleActivityResult is never called for it.
     */
    SalesExecutiveAdapter.ItemClickListener itemClickListener = new SalesExecutiveAdapter.ItemClickListener() {
        public void onItemClick(View view, int position) {

            Intent addLeadsIntent = new Intent(activity, FragmentBaseActivity.class);
            addLeadsIntent.setAction(FragmentBaseActivity.ADD_EDIT_LEADS);
            addLeadsIntent.putExtra("visitOf", getString(R.string.view_sales_executive));
            addLeadsIntent.putExtra(Constant.EXTRA_DATA, salesExecutives.get(position));
            addLeadsIntent.putExtra("position", position);
            addLeadsIntent.putExtra("isReadMode", viewMode);
            startActivity(addLeadsIntent);
        }
    };

    void setupRecyclerView(ArrayList<SalesExecutiveModel> salesExecutivs, Activity activity) {
        // Each call creates a fresh adapter and layout manager instead of updating the current
        // adapter; rv_view_retailers is inherited.
        salesExecutiveAdapter = new SalesExecutiveAdapter(activity, salesExecutivs, this.itemClickListener);
        LinearLayoutManager stageLayoutManager = new LinearLayoutManager(activity);
        this.rv_view_retailers.setLayoutManager(stageLayoutManager);
        this.rv_view_retailers.setAdapter(salesExecutiveAdapter);
    }

    @SuppressLint("RestrictedApi")
    public void init() {
        // Binding must come first, because add_sales_executive is null until ButterKnife fills it.
        ButterKnife.bind(this);
        setTitle(Html.fromHtml("<small><b>" + getString(R.string.action_my_sales_executive_txt) + "</b></small>"));
        activity = this;
        // The list has to exist before loadSalesExecutives, because the response handler clears
        // it.
        salesExecutives = new ArrayList<>();

        // The add button is shown and wired only when isEmployeeW is true; otherwise it keeps the
        // visibility set in the layout.
        if (AppUtils.isEmployeeW(activity)) {
            add_sales_executive.setVisibility(View.VISIBLE);
            add_sales_executive.setOnClickListener(this);
        }
        loadSalesExecutives();
        // This adapter is not set on rv_view_retailers; the list appears only when
        // setupRecyclerView runs after a successful load or an add result.
        salesExecutiveAdapter = new SalesExecutiveAdapter(activity, salesExecutives, this.itemClickListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_prospect:
                Intent addLeadsIntent = new Intent(activity, FragmentBaseActivity.class);
                addLeadsIntent.setAction(FragmentBaseActivity.ADD_EDIT_LEADS);
                addLeadsIntent.putExtra("visitOf", getString(R.string.add_sales_executive));
                addLeadsIntent.putExtra("isReadMode", addMode);
                // Started for a result with Constant.IntentConstant so that handleActivityResult
                // receives the add outcome.
                activity.startActivityForResult(addLeadsIntent, Constant.IntentConstant);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_retailer_menu, menu);
        searchMenuItem = menu.findItem(R.id.search);
        sortMenuItem = menu.findItem(R.id.sort);
        // Both inherited menu items are hidden, so this screen offers neither search nor sort.
        searchMenuItem.setVisible(false);
        sortMenuItem.setVisible(false);
        return true;
    }

    //========================UnUsed Methods Start=============
    @Override
    protected void loadPage(int pageNumber, boolean loadMore) {

    }

    @Override
    protected void showLoadError(String errorMassage, AlertDialog responseCallback) {

    }

    @Override
    protected void handleLoadedData(String dataInfo, AlertDialog responseCallback) {

    }

    @Override
    protected void showErrorMessage(String message, AlertDialog responseCallback) {

    }

    @Override
    public void onLocationReady(AlertDialog responseCallback) {

    }

    @Override
    public boolean shouldAutoLoad() {
        // Returns false; the load for this screen is started from init.
        return false;
    }

    @Override
    public void searchRetailers(AlertDialog responseCallback) {

    }

    @Override
    public void onSearchOpened() {

    }

    @Override
    public void onSearchClosed() {

    }
    //========================UnUsed Methods End=============
}
