/*
 * Shows check-outs saved while offline and lets the user sync them. setupViews builds the adapter
 * over a shared items list. loadCheckOuts then reads every stored record on an io thread and turns
 * each into a Dealer, ProspectRetailerRequest or BPList, depending on which endpoint its request
 * string names. On the main thread it appends those results to items and keeps the raw records in
 * checkOuts. The bottom button calls syncAllCheckOutData, which needs a network and a non-empty
 * checkOuts before it starts RetailerCheckoutSyncTask, and closes the screen with RESULT_OK when
 * the task reports a size of zero or less.
 */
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CheckOutOfflineListActivity extends BaseActivity {
    @BindView(R.id.button_bottom)
    Button syncButton;
    androidx.appcompat.app.AlertDialog progressDialog;
    /**
     * Set to this in setupViews and used as the Context for the database, dialogs, adapter and
     * sync task, so it must be set before loadCheckOuts runs.
     */
    Activity activity;

    private CheckInListAdapter adapter;
    /**
     * Raw stored records from the load; only its size is read, as the guard in
     * syncAllCheckOutData. It keeps the empty list from setupViews when nothing is stored or the
     * load fails.
     */
    private List<CheckoutOfflineData> checkOuts;
    /**
     * Display models, one or more per stored record; the same instance is shared with the adapter.
     */
    private ArrayList<Object> items;

    // Reads stored offline check-outs and turns each into the model shown in the list.
    private void loadCheckOuts(androidx.appcompat.app.AlertDialog dialog) {
        // Results go into these locals first and reach the fields only in onComplete, on the main
        // thread, so the adapter's list is never changed from the io thread.
        final List<CheckoutOfflineData> loadedCheckOuts = new ArrayList<>();
        final ArrayList<Object> loadedItems = new ArrayList<>();
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                StringBuilder strJSONBuilder = new StringBuilder();
                // With zero stored rows getAll is skipped and both lists stay empty, so onComplete
                // shows nothing and checkOuts keeps its empty list.
                if (KentRiseDatabase.getInstance(activity).getRetailerCheckoutDao().count() > 0) {
                    loadedCheckOuts.clear();
                    // Read into a local list that onComplete hands to syncAllCheckOutData, so the
                    // sync check sees what this load found.
                    loadedCheckOuts.addAll(KentRiseDatabase.getInstance(activity).getRetailerCheckoutDao().getAll());
                    for (CheckoutOfflineData checkout : loadedCheckOuts) {
                        // A null request string, or JSON that Gson cannot parse, throws inside the
                        // callable; RxJava routes that to onError and none of this load's records
                        // are shown.
                        String requestString = checkout.getRequestString();
                        String jsonString = checkout.getJsonString();

                        // The endpoint checks are separate ifs, not else-ifs, so a request string
                        // containing two endpoint names adds one item per match.
                        if (requestString.contains(ApiEndpoints.addLMSExecutive)) {
                            Dealer dealer = AppUtils.getGson().fromJson(jsonString, new com.google.gson.reflect.TypeToken<Dealer>() {
                            }.getType());
                            loadedItems.add(dealer);
                            // The adapter is handed the items on the main thread in onComplete.
                        }
                        if (requestString.contains(ApiEndpoints.addCheckOutOffice)) {
                            Dealer dealer = AppUtils.getGson().fromJson(jsonString, new com.google.gson.reflect.TypeToken<Dealer>() {
                            }.getType());
                            loadedItems.add(dealer);

                        }

                        if (requestString.contains(ApiEndpoints.prospectChecking)) {
                            ProspectRetailerRequest prospectRetailerRequest = AppUtils.getGson().fromJson(jsonString, new com.google.gson.reflect.TypeToken<ProspectRetailerRequest>() {
                            }.getType());

                            // For prospect records the request string itself is parsed as JSON;
                            // its check-out latitude, longitude, time, date and remarks are copied
                            // onto the prospect parsed from jsonString.
                            ProspectCheckOutRequest prospectCheckOutRequest = AppUtils.getGson().fromJson(requestString, new com.google.gson.reflect.TypeToken<ProspectCheckOutRequest>() {
                            }.getType());

                            // If the stored prospect has no common fields this is null and the
                            // setters below throw, ending the whole load in onError.
                            ProspectCommonFields prospectCommonFields = prospectRetailerRequest.getProspectCommonFields();
                            prospectCommonFields.setCheckOutLatitude(prospectCheckOutRequest.getCheckOutLatitude());
                            prospectCommonFields.setCheckOutTime(prospectCheckOutRequest.getCheckOutTime());
                            prospectCommonFields.setCheckOutDate(prospectCheckOutRequest.getCheckOutDate());
                            prospectCommonFields.setCheckOutLongitude(prospectCheckOutRequest.getCheckOutLongitude());

                            prospectRetailerRequest.setProspectCommonFields(prospectCommonFields);
                            prospectRetailerRequest.setRemarks(prospectCheckOutRequest.getRemarks());

                            loadedItems.add(prospectRetailerRequest);
                        }

                        // BP checkout
                        if (requestString.contains(ApiEndpoints.sfCheckout) || requestString.contains(ApiEndpoints.addBPSalesData)) {
                            // Both the sfCheckout and addBPSalesData requests store a BPList in
                            // jsonString.
                            BPList bpList = AppUtils.getGson().fromJson(jsonString, new com.google.gson.reflect.TypeToken<BPList>() {
                            }.getType());
                            loadedItems.add(bpList);
                        }
                    }

                }

                // Always returns an empty string; the loaded lists are applied to items and
                // checkOuts in onComplete.
                return strJSONBuilder.toString();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                // On failure items and checkOuts are left as they were, so the list stays empty
                // and the sync button reports no data; the dialog is passed false here just as in
                // onComplete.
                AppUtils.showDialog(activity, dialog, false);
            }

            @Override
            public void onComplete() {
                // checkOuts is replaced only when something was read; otherwise it keeps its
                // current list.
                if (!loadedCheckOuts.isEmpty()) {
                    checkOuts = loadedCheckOuts;
                }
                // Appends rather than replaces, so calling loadCheckOuts a second time would add
                // the same records again.
                items.addAll(loadedItems);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                AppUtils.showDialog(activity, dialog, false);
            }
        });
    }

    @Override
    public boolean shouldAutoLoad() {
        // Returns false: this screen's data comes from loadCheckOuts, started in setupViews, and
        // the load and search hooks below are left empty.
        return false;
    }

    @Override
    public void setupViews() {
        ButterKnife.bind(this);
        setTitle(Html.fromHtml("<small><b>CheckOut List</b></small>"));
        syncButton.setVisibility(View.VISIBLE);
        AppLogger.error("date string", "" + UtilityFunctions.getCurrentDate());
        activity = this;
        items = new ArrayList<>();
        checkOuts = new ArrayList<>();
        // The adapter exists before the background load hands it the records.
        setupRecyclerView();
        loadCheckOuts(progressDialog);
    }

    public void setupRecyclerView() {
        // Adapter and RecyclerView share the items list, which is empty until onComplete fills it.
        adapter = new CheckInListAdapter(activity, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_view_retailers.setLayoutManager(layoutManager);
        rv_view_retailers.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadPage(int progress, boolean complete) {

    }

    @Override
    protected void showLoadError(String queryKey, androidx.appcompat.app.AlertDialog dialog) {

    }

    @Override
    protected void handleLoadedData(String queryKey, androidx.appcompat.app.AlertDialog dialog) {

    }

    @Override
    protected void fetchPage(String queryKey, androidx.appcompat.app.AlertDialog dialog, boolean isUpdated) {

    }

    @Override
    public void onSearchOpened() {

    }

    @Override
    public void onSearchClosed() {

    }

    @OnClick(R.id.button_bottom)
    void syncAllCheckOutData() {
        // The network is checked first, so when offline the user sees the network message even if
        // there is nothing to sync.
        if (!UtilityFunctions.isNetworkAvailable(this)) {
            Toast.makeText(this, this.getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
            return;
        }
        // This tests the raw record list from the load, not the displayed items.
        if (checkOuts.size() <= 0) {
            Toast.makeText(this, this.getString(R.string.no_data_to_sync), Toast.LENGTH_SHORT).show();
            return;
        }
        final androidx.appcompat.app.AlertDialog progressDialog = AppUtils.createProgressDialog(activity);
        // Falls back to a blank AlertDialog when createProgressDialog returns null, so the task
        // always gets a dialog.
        final androidx.appcompat.app.AlertDialog dialog = progressDialog == null ? new androidx.appcompat.app.AlertDialog.Builder(activity).create() : progressDialog;
        new RetailerCheckoutSyncTask(activity, dialog, new RetailerCheckoutSyncTask.SyncCallback() {
            @Override
            public void onCompleted(int size) {
                // Only a size of zero or less closes the screen with RESULT_OK; a positive size
                // leaves it open with the list as loaded, since nothing here reloads it.
                if (size <= 0) {
                    Toast.makeText(activity, getString(R.string.data_sync), Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_OK);
                    finish();
                }

            }
        }).execute();
    }

    @Override
    public void onLocationReady(androidx.appcompat.app.AlertDialog dialog) {

    }

    @Override
    public void searchRetailers(androidx.appcompat.app.AlertDialog dialog) {

    }

    @Override
    protected void showErrorMessage(String item, androidx.appcompat.app.AlertDialog dialog) {

    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
