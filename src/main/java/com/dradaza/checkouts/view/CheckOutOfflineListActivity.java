package com.dradaza.checkouts.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.checkin.ApiEndpoints;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvenex.LinearLayoutManager;
import com.database.KentRiseDatabase;
import com.solvelix.rise.BaseActivity;
import com.solvelix.rise.R;
import com.model.Dealer;
import com.model.request.ProspectCheckOutRequest;
import com.model.request.ProspectCommonFields;
import com.model.request.ProspectRetailerRequest;
import com.model.response.BPList;
import com.dradaza.checkout.CheckoutOfflineData;
import com.dradaza.checkout.RetailerCheckoutSyncTask;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import j.a.l_2;
import j.a.s;
import j.a.y.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CheckOutOfflineListActivity extends BaseActivity {
    @BindView(R.id.button_bottom)
    Button syncButton;
    androidx.appcompat.app.d_2 progressDialog;
    Activity activity;

    private CheckInListAdapter adapter;
    private List<CheckoutOfflineData> checkOuts;
    private ArrayList<Object> items;

    // Reads stored offline check-outs and turns each into the model shown in the list.
    private void loadCheckOuts(androidx.appcompat.app.d_2 dialog) {
        // The callable runs on a background scheduler, and the results are delivered on the
        // scheduler set by observeOn.
        l_2.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                StringBuilder strJSONBuilder = new StringBuilder();
                // When the count is 0, checkOuts and items keep whatever they held before.
                if (KentRiseDatabase.getInstance(activity).getOfflineCheckInDao().count() > 0) {
                    checkOuts.clear();
                    // Replaces the list read by syncAllCheckOutData, so the sync check sees what
                    // this load found.
                    checkOuts = KentRiseDatabase.getInstance(activity).getOfflineCheckInDao().getAll();
                    for (CheckoutOfflineData checkout : checkOuts) {
                        String requestString = checkout.getRequestString();
                        String jsonString = checkout.getJsonString();

                        // These checks are independent ifs, not else-ifs. A request string
                        // containing more than one endpoint adds one item per match.
                        if (requestString.contains(ApiEndpoints.addLMSExecutive)) {
                            Dealer dealer = AppUtils.getGson().l(jsonString, new e.f.c.y.a<Dealer>() {
                            }.e());
                            items.add(dealer);
                            // This is called from the background thread. The list is redrawn only
                            // in onComplete.
                            adapter.setItems(items);
                        }
                        if (requestString.contains(ApiEndpoints.addCheckOutOffice)) {
                            Dealer dealer = AppUtils.getGson().l(jsonString, new e.f.c.y.a<Dealer>() {
                            }.e());
                            items.add(dealer);
                            adapter.setItems(items);

                        }

                        if (requestString.contains(ApiEndpoints.prospectChecking)) {
                            ProspectRetailerRequest prospectRetailerRequest = AppUtils.getGson().l(jsonString, new e.f.c.y.a<ProspectRetailerRequest>() {
                            }.e());

                            // For prospect check-outs, the request string itself is parsed as
                            // JSON, and its check-out location, time, date and remarks are merged
                            // into the stored prospect data.
                            ProspectCheckOutRequest prospectCheckOutRequest = AppUtils.getGson().l(requestString, new e.f.c.y.a<ProspectCheckOutRequest>() {
                            }.e());

                            ProspectCommonFields prospectCommonFields = prospectRetailerRequest.getProspectCommonFields();
                            prospectCommonFields.setCheckOutLatitude(prospectCheckOutRequest.getCheckOutLatitude());
                            prospectCommonFields.setCheckOutTime(prospectCheckOutRequest.getCheckOutTime());
                            prospectCommonFields.setCheckOutDate(prospectCheckOutRequest.getCheckOutDate());
                            prospectCommonFields.setCheckOutLongitude(prospectCheckOutRequest.getCheckOutLongitude());

                            prospectRetailerRequest.setProspectCommonFields(prospectCommonFields);
                            prospectRetailerRequest.setRemarks(prospectCheckOutRequest.getRemarks());

                            items.add(prospectRetailerRequest);
                            adapter.setItems(items);
                        }

                        // BP checkout
                        if (requestString.contains(ApiEndpoints.sfCheckout) || requestString.contains(ApiEndpoints.addBPSalesData)) {
                            BPList bpList = AppUtils.getGson().l(jsonString, new e.f.c.y.a<BPList>() {
                            }.e());
                            items.add(bpList);
                            adapter.setItems(items);
                        }
                    }

                }

                // Always returns an empty string; only the side effects on items and checkOuts
                // matter.
                return strJSONBuilder.toString();
            }
        }).subscribeOn(j.a.f0.a.b())
                .observeOn(j.a.x.b.a.a()).subscribe(new s<String>() {
            @Override
            public void onSubscribe(b d) {
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                AppUtils.showDialog(activity, dialog, false);
            }

            @Override
            public void onComplete() {
                adapter.o();
                AppUtils.showDialog(activity, dialog, false);
            }
        });
    }

    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setTitle(Html.fromHtml("<small><b>CheckOut List</b></small>"));
        syncButton.setVisibility(View.VISIBLE);
        AppLogger.error("date string", "" + UtilityFunctions.getCurrentDate());
        activity = this;
        items = new ArrayList<>();
        checkOuts = new ArrayList<>();
        // Runs before setupRecyclerView creates the adapter, so the background task depends on the
        // adapter existing by the time it reaches the first matching record.
        loadCheckOuts(progressDialog);
        setupRecyclerView();
    }

    public void setupRecyclerView() {
        adapter = new CheckInListAdapter(activity, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_view_retailers.setLayoutManager(layoutManager);
        rv_view_retailers.setAdapter(adapter);
        adapter.o();
    }

    @Override
    protected void onSyncStateChanged(int progress, boolean complete) {

    }

    @Override
    protected void onRecordSaved(String queryKey, androidx.appcompat.app.d_2 dialog) {

    }

    @Override
    protected void onRecordDeleted(String queryKey, androidx.appcompat.app.d_2 dialog) {

    }

    @Override
    protected void onRecordUpdated(String queryKey, androidx.appcompat.app.d_2 dialog, boolean isUpdated) {

    }

    @Override
    public void onEmptyList() {

    }

    @Override
    public void onRetry() {

    }

    @OnClick(R.id.button_bottom)
    void syncAllCheckOutData() {
        if (!UtilityFunctions.isNetworkAvailable(this)) {
            Toast.makeText(this, this.getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
            return;
        }
        // checkOuts is filled by the background load, so tapping before it finishes reports that
        // there is nothing to sync.
        if (checkOuts.size() <= 0) {
            Toast.makeText(this, this.getString(R.string.no_data_to_sync), Toast.LENGTH_SHORT).show();
            return;
        }
        final androidx.appcompat.app.d_2 progressDialog = AppUtils.createProgressDialog(activity);
        // Falls back to a plain dialog when no progress dialog can be created, so the sync task
        // always gets a dialog.
        final androidx.appcompat.app.d_2 dialog = progressDialog == null ? new androidx.appcompat.app.d_2.a(activity).a() : progressDialog;
        new RetailerCheckoutSyncTask(activity, dialog, new RetailerCheckoutSyncTask.SyncCallback() {
            @Override
            public void onCompleted(int size) {
                // The screen closes with RESULT_OK only when the task reports that no records are
                // left; otherwise it stays open.
                if (size <= 0) {
                    Toast.makeText(activity, getString(R.string.data_sync), Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_OK);
                    finish();
                }

            }
        }).execute();
    }

    @Override
    public void onDialogShown(androidx.appcompat.app.d_2 dialog) {

    }

    @Override
    public void onDialogDismissed(androidx.appcompat.app.d_2 dialog) {

    }

    @Override
    protected void onItemAction(String item, androidx.appcompat.app.d_2 dialog) {

    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
