/*
 * Lists retailer records saved on the device while offline and uploads them to the server one at a
 * time. loadOfflineRecords fills both the Dealer list shown by OfflineRetailerAdapter and the
 * matching stored SyncPayload rows. The sync button runs syncNextRecord, which takes the first
 * stored row, uploads its shop image through AwsUpload when needed, then calls uploadDealer. A
 * reply with status 2 deletes the row, reloads the rest and calls syncNextRecord again, until the
 * store is empty and the screen finishes; other replies stop the chain with a message or dialog.
 * Tapping a row, or some result dialogs, opens the edit screen with request code 30001, and a
 * successful edit reloads the list.
 */
package com.dradaza.retailer.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.ViewRetailersBaseActivity;
import com.database.KentRiseDatabase;
import com.solvelix.rise.Edit1RetailerActivity;
import com.solvelix.rise.R;
import com.model.Dealer;
import com.model.response.MobileCheckingResponse;
import app.checkin.RequestHelper;
import com.dradaza.retailer.DealerLoadTask;
import com.dradaza.retailer.RetailerOfflineDao;
import com.dradaza.retailer.SyncPayload;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.ExistingRetailerListDialog;
import com.utils.ImageType;
import com.utils.SingleButtonDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RetailersOfflineListActivity extends ViewRetailersBaseActivity {

    /**
     * Reference to this activity, set in setupViews and used as the context for dialogs, database
     * access and the uploads.
     */
    Activity activity;
    /**
     * One progress dialog, created in setupViews and shown and hidden by each step of the sync
     * chain.
     */
    AlertDialog progressDialog;
    Dialog resultDialog;
    @BindView(R.id.button_bottom)
    Button syncButton;
    @BindView(R.id.ll_retry)
    LinearLayout llRetry;
    /**
     * Parsed copies of offlineRecords, in the same order, each with slNo copied from its row; the
     * adapter holds this same list object.
     */
    ArrayList<Dealer> dealers;
    List<SyncPayload> offlineRecords;
    private OfflineRetailerAdapter adapter;
    /**
     * totalCount and syncedCount only feed the progress text; syncedCount is raised before each
     * record is sent.
     */
    int totalCount = 0;
    int syncedCount = 0;
    /**
     * currentIndex is never changed in this class, so each step reads index 0, the first stored
     * row; a sent row is deleted and the list reloaded, which moves the next row to the front.
     */
    int currentIndex = 0;
    /**
     * Last dealer whose shop image upload succeeded; lets a retry of the same slNo reuse its URLs
     * instead of uploading again.
     */
    Dealer pendingDealer;

    /**
     * Paging, search, location and remote-load hooks of the base class do nothing here; this
     * screen gets its list only from the local store through loadOfflineRecords.
     */
    @Override
    protected void loadPage(int pageNo, boolean more) {

    }

    /**
     * With records, the sync button shows and the retry layout hides; with a null or empty list it
     * is the other way round.
     */
    private void updateEmptyState(ArrayList<Dealer> dealers) {
        if (dealers != null && dealers.size() > 0) {
            syncButton.setVisibility(View.VISIBLE);
            llRetry.setVisibility(View.GONE);
        } else {
            syncButton.setVisibility(View.GONE);
            llRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showLoadError(String msg, AlertDialog progressDialog) {
    }

    @Override
    protected void showErrorMessage(String msg, AlertDialog progressDialog) {

    }

    @Override
    public void onSearchOpened() {

    }

    @Override
    public void onSearchClosed() {

    }

    @Override
    public void searchRetailers(AlertDialog progressDialog) {
    }

    @Override
    public void onLocationReady(AlertDialog pd) {
    }

    @Override
    protected void handleLoadedData(String responseText, AlertDialog progressDialog) {
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 30001 is the request code openEditRetailer starts the editor with; a successful edit
        // reloads the stored records so the list shows the change.
        if (requestCode == 30001 && resultCode == RESULT_OK) {
            loadOfflineRecords();
        }
    }

    @Override
    public boolean shouldAutoLoad() {
        // Returns false; setupViews fills the list itself by calling loadOfflineRecords.
        return false;
    }

    @Override
    protected void fetchPage(String requestPayload, AlertDialog progressDialog, boolean showLoader) {

    }

    @Override
    public void setupViews() {
        // Binding first sets syncButton and llRetry, which updateEmptyState uses once records
        // load.
        ButterKnife.bind(this);
        setTitle(Html.fromHtml("<small><b>" + getString(R.string.retailer) + "</b></small>"));
        activity = this;
        progressDialog = AppUtils.createProgressDialog(activity);
        // The progress dialog is shown and made non-cancelable while the list is set up, then
        // hidden again below.
        AppUtils.showProgressDialog(activity, progressDialog, true);
        progressDialog.setCancelable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_view_retailers.setLayoutManager(layoutManager);
        dealers = new ArrayList<Dealer>();
        offlineRecords = new ArrayList<SyncPayload>();
        // The adapter starts on an empty list that loadOfflineRecords replaces.
        adapter = new OfflineRetailerAdapter(RetailersOfflineListActivity.this, dealers);
        adapter.setOnDealerClickListener(new OfflineRetailerAdapter.OnDealerClickListener() {
            @Override
            public void onDealerClick(Dealer dealer, int position) {
                // The tapped dealer supplies only its slNo. The full record and both image byte
                // arrays are read again from the database off the main thread, and the editor is
                // opened on the main thread in onPostExecute with currentIndex as its position.
                AppLogger.debug("sales_app", "dealer-->" + dealer.getSlNo());
                new AsyncTask<Void, Void, Void>() {
                    Dealer loadedDealer;
                    byte[] imageInside, imageOutside;

                    @Override
                    protected Void doInBackground(Void... voids) {
                        SyncPayload payload = KentRiseDatabase.getInstance(activity).getRetailerOfflineDao().getBySlNo(dealer.getSlNo());
                        imageInside = payload.getShopInside();
                        imageOutside = payload.getShopOutside();
                        String record = payload.getJsonString();
                        Type type = new TypeToken<Dealer>() {
                        }.getType();
                        loadedDealer = AppUtils.getGson().fromJson(record, type);
                        // slNo is not taken from the JSON; it is overwritten with the row's slNo
                        // so later deletes by slNo hit this row.
                        loadedDealer.setSlNo(payload.getSlNo());
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        openEditRetailer(loadedDealer, currentIndex, imageInside, imageOutside);
                    }
                }.execute();
            }
        });
        rv_view_retailers.setAdapter(adapter);
        AppUtils.showProgressDialog(activity, progressDialog, false);
        loadOfflineRecords();
    }

    /**
     * Sends one dealer as JSON. A status of "2" deletes the row and moves on; a response that is
     * not an answer, or fails the unauthorized check, stops and keeps the row; "0" or an empty
     * status shows the message and stops; any other status opens a result dialog and stops the chain.
     */
    void uploadDealer(final Dealer dealer, final byte[] imageInside, final byte[] imageOutside) {
        Type dealerType = new TypeToken<Dealer>() {
        }.getType();
        // The dealer goes out as JSON through AppUtils' Gson, including any image URLs and
        // createNew flag set on it beforehand.
        String payload = AppUtils.getGson().toJson(dealer, dealerType);
        RequestHelper.requestWithDialog(activity, payload, false, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppLogger.debug("sales_app", "dealer response->" + response);
                try {
                    Gson gson = new Gson();
                    Type mobileResponseType =
                            new TypeToken<MobileCheckingResponse>() {
                            }
                                    .getType();
                    MobileCheckingResponse mobileCheckingResponse =
                            gson.fromJson(
                                    response,
                                    mobileResponseType
                            );
                    // A null response or a null res falls to the else branch, which keeps the
                    // local row.
                    if (mobileCheckingResponse != null
                            && mobileCheckingResponse.getRes() != null
                            && AppUtils.checkUnauthorized(
                            mobileCheckingResponse.getRes().getStatus(),
                            activity
                    )) {

                        // A token close to expiry is refreshed before the reply is handled.
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        if (TextUtils.isEmpty(mobileCheckingResponse.getRes().getStatus()) || mobileCheckingResponse.getRes().getStatus().equalsIgnoreCase("0")) {
                            if (!TextUtils.isEmpty(mobileCheckingResponse.getRes().getMessage()))
                                UtilityFunctions.showErrorToast(activity, mobileCheckingResponse.getRes().getMessage());
                            // The row is kept and the chain stops here; only the dialog is hidden.
                            AppUtils.showProgressDialog(activity, progressDialog, false);
                        } else if (mobileCheckingResponse.getRes().getStatus().equalsIgnoreCase("2")) {
                            // Status 2 means the record was taken. Its row is deleted off the main
                            // thread, and offlineRecords and dealers are rebuilt from what
                            // remains, so index 0 is the next unsent record.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    int slNo = dealer.getSlNo();
                                    RetailerOfflineDao retailerOfflineDao = KentRiseDatabase.getInstance(activity).getRetailerOfflineDao();
                                    retailerOfflineDao.deleteBySlNo(slNo);
                                    offlineRecords = retailerOfflineDao.getAll();
                                    Gson mapper = AppUtils.getGson();
                                    Type dealerListType = new TypeToken<Dealer>() {
                                    }.getType();
                                    // dealers is cleared and refilled in place, so the adapter's
                                    // list changes with it; each entry gets its row's slNo, as in
                                    // syncNextRecord.
                                    dealers.clear();
                                    for (SyncPayload dl : offlineRecords) {
                                        Dealer dealer = mapper.fromJson(dl.getJsonString(), dealerListType);
                                        dealer.setSlNo(dl.getSlNo());
                                        dealers.add(dealer);
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    adapter.setDealers(dealers);
                                    adapter.notifyDataSetChanged();
                                    // More rows continue the chain. None left hides the dialog,
                                    // reports all synced and finishes with RESULT_OK, so the
                                    // caller can refresh.
                                    if (dealers.size() > 0) {
                                        syncNextRecord();
                                    } else {
                                        AppUtils.showProgressDialog(activity, progressDialog, false);
                                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.all_retailer_synced));
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            }.execute();

                        } else {
                            String msg = "";
                            msg = msg + mobileCheckingResponse.getRes().getMessage();
                            SpannableString respMessage = new SpannableString(Html.fromHtml(msg));
                            // Any other status shows a result dialog for this dealer and stops the
                            // chain; the status string is parsed as a number there.
                            showResultDialog(mobileCheckingResponse.getDealerList(), dealer, imageInside, imageOutside, respMessage, mobileCheckingResponse.getRes().getStatus());
                            // Counters restart at 0 of the rows still stored, for example 0 of 4.
                            syncedCount = 0;
                            totalCount = offlineRecords.size();
                            AppUtils.showProgressDialog(activity, progressDialog, false);
                        }
                    } else {
                        // A reply that is not an answer, or a sign-out, stops the chain; the record stays stored.
                        AppUtils.showProgressDialog(activity, progressDialog, false);
                    }
                } catch (Exception e) {
                    AppUtils.showProgressDialog(activity, progressDialog, false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // On a request error only the dialog is hidden; the row stays stored and the chain
                // stops.
                AppUtils.showProgressDialog(activity, progressDialog, false);
            }
        });
    }


    void loadOfflineRecords() {
        // DealerLoadTask returns the parsed dealers and their stored rows together, and both
        // replace the current lists.
        new DealerLoadTask(activity, new DealerLoadTask.DealerLoadListener() {
            @Override
            public void onDealersLoaded(ArrayList<Dealer> dealerList, List<SyncPayload> payloads) {
                dealers = dealerList;
                offlineRecords = payloads;
                updateEmptyState(dealers);

                // With nothing stored, the screen shows a toast and finishes with RESULT_OK
                // instead of showing an empty list.
                if (dealers.size() > 0) {
                    adapter.setDealers(dealers);
                    adapter.notifyDataSetChanged();
                } else {
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.no_data_for_sync));
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }).execute();
    }

    @OnClick(R.id.button_bottom)
    void syncData() {
        // Without a connection nothing is sent and no counter changes.
        if (!UtilityFunctions.isInternetConnected(RetailersOfflineListActivity.this)) {
            Toast.makeText(RetailersOfflineListActivity.this, getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
            return;
        }
        // With 3 stored rows, totalCount is 3 and syncedCount starts at 0, so the first step shows
        // 1 of 3.
        if (offlineRecords.size() > 0) {
            syncedCount = 0;
            totalCount = offlineRecords.size();
            syncNextRecord();
        } else {
            Toast.makeText(RetailersOfflineListActivity.this, getString(R.string.no_retailer_found_to_sync), Toast.LENGTH_SHORT).show();
        }
    }

    void updateProgressText() {
        // The sync_retailer string is formatted with synced and total counts; the text is set only
        // if the progress dialog's layout has a progress_msg view.
        String msg = String.format(getString(R.string.sync_retailer), syncedCount, totalCount);
        TextView progressText = progressDialog.findViewById(R.id.progress_msg);
        if (progressText != null) {
            progressText.setText(msg);
        }
    }

    void showResultDialog(ArrayList<Dealer> dealerList, Dealer dealer, byte[] imageInside, byte[] imageOutside, SpannableString message, String type) {
        // Only one result dialog is shown at a time; a second reply while one is showing is
        // dropped.
        if (resultDialog != null && resultDialog.isShowing())
            return;
        // A status that is not a number throws here, and uploadDealer's catch hides the dialog.
        int responseType = Integer.parseInt(type);
        switch (responseType) {
            case 5:
                // Status 5 shows a chooser only when the server sent matching retailers; with an
                // empty list no dialog appears and the chain stays stopped.
                if (dealerList.size() > 0) {
                    resultDialog = ExistingRetailerListDialog.showExistingRetailerDialog(activity, message, dealerList, new ExistingRetailerListDialog.RetailerDialogListener() {
                        @Override
                        public void onExistingRetailerSelected() {
                            if (resultDialog != null && resultDialog.isShowing()) {
                                resultDialog.dismiss();
                            }

                        }

                        @Override
                        public void onCreateNewRetailer() {
                            // If the progress dialog cannot be shown, nothing is sent.
                            if (!AppUtils.showProgressDialog(activity, progressDialog, true))
                                return;
                            dealer.setCreateNew("1");
                            totalCount = 1;
                            syncedCount = dealers.size();
                            updateProgressText();
                            uploadDealer(dealer, imageInside, imageOutside);
                        }

                        @Override
                        public void onBackClicked() {

                        }
                    });
                }
                break;
            default:
                // Every status but 5 gets a single-button alert with the server message.
                resultDialog = SingleButtonDialog.show(activity,
                        "Alert",
                        message,
                        "OK",
                        false,
                        true,
                        new SingleButtonDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick() {


                                // OK opens the editor for statuses 1, 3 and 4; for any other
                                // status OK does nothing further here.
                                if (responseType == 3)
                                    openEditRetailer(dealer, currentIndex, imageInside, imageOutside);
                                else if (responseType == 1 || responseType == 4) {
                                    openEditRetailer(dealer, currentIndex, imageInside, imageOutside);
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Passes the dealer, its slNo, the position and both image byte arrays, with data as the
     * inside image and header as the outside one.
     */
    void openEditRetailer(Dealer dealer, int position, byte[] data, byte[] header) {
        Intent intent = new Intent(activity, Edit1RetailerActivity.class);
        intent.putExtra("extra_retailer", dealer);
        intent.putExtra("edit_mode", true);
        intent.putExtra("position", position);
        intent.putExtra("slNo", dealer.getSlNo());
        intent.putExtra("start_from", 22);
        intent.putExtra("image_inside", data);
        intent.putExtra("image_outside", header);
        // Started from the activity, so the result comes back through handleActivityResult with
        // code 30001.
        activity.startActivityForResult(intent, 30001);
    }

    void syncNextRecord() {
        // With no stored rows this does nothing and leaves the dialog as it was.
        if (offlineRecords.size() > 0) {
            // If the progress dialog cannot be shown, the step is skipped before the counter is
            // raised.
            if (!AppUtils.showProgressDialog(
                    activity,
                    progressDialog,
                    true
            ))
                return;
            syncedCount++;
            updateProgressText();
            SyncPayload payload = offlineRecords.get(currentIndex);
            String record = payload.getJsonString();
            Type type = new TypeToken<Dealer>() {
            }.getType();
            Dealer dealer = AppUtils.getGson().fromJson(record, type);
            dealer.setSlNo(payload.getSlNo());
            byte[] imageInside = payload.getShopInside();
            byte[] imageOutside = payload.getShopOutside();
            // If either image byte array is missing, the record is sent as it is, with no image
            // upload.
            if ((imageInside == null || imageOutside == null)) {
                uploadDealer(dealer, imageInside, imageOutside);
                return;
            }
            String insideImage = dealer.getShopInsideImage(), outsideImage = dealer.getShopOutsideImage();
            // Reuse image URLs already uploaded for this record on an earlier attempt
            if (pendingDealer != null && pendingDealer.getSlNo() == dealer.getSlNo()) {
                insideImage = pendingDealer.getShopInsideImage();
                outsideImage = pendingDealer.getShopOutsideImage();
            }
            // Uploads when either URL is still empty; both present means the record goes straight
            // to uploadDealer.
            if (TextUtils.isEmpty(insideImage) || TextUtils.isEmpty(outsideImage)) {
                AwsUpload.getInstance()
                        .uploadImage(
                                RetailersOfflineListActivity.this,
                                Base64.encodeToString(imageInside, Base64.DEFAULT),
                                "UserID:"
                                        + UserPreference.getInstance(
                                                activity
                                        ).getUserData().getUserId()
                                        + " ImageType: "
                                        + ImageType.Prospect
                                        + "ShopInsideImage",
                                false,
                                true,
                                new ApiCallback() {
                                    @Override
                                    public void onSuccess(
                                            Object response
                                    ) {
                                        AppLogger.debug("image", response.toString());
                                        try {
                                            JSONObject object =
                                                    new JSONObject(response.toString());
                                            // Status "1" means success; the returned URL is
                                            // written to both image fields and the dealer kept in
                                            // pendingDealer before it is sent.
                                            if (object.getString("Status").equals("1")) {
                                                String url = object.getString("Url");
                                                AppLogger.debug("sales_app", url);
                                                dealer.setShopInsideImage(url);
                                                dealer.setShopOutsideImage(url);
                                                pendingDealer = dealer;
                                                uploadDealer(dealer, imageInside, imageOutside);
                                            } else {
                                                // Any other upload status hides the dialog and stops
                                                // the chain without sending the record.
                                                AppUtils.showProgressDialog(activity, progressDialog, false);
                                            }
                                        } catch (Exception e) {
                                            AppUtils.showProgressDialog(activity, progressDialog, false);
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(
                                            Object response
                                    ) {
                                        // On failure the dialog is hidden and the chain
                                        // stops.
                                        AppUtils.showProgressDialog(activity, progressDialog, false);
                                        UtilityFunctions.showToast(RetailersOfflineListActivity.this, "Unable to upload image");
                                    }
                                }
                        );
                return;
            }
            // Both URLs were already present, from the record or from pendingDealer, so they are
            // set on the dealer and it is sent.
            dealer.setShopInsideImage(insideImage);
            dealer.setShopOutsideImage(outsideImage);
            uploadDealer(dealer, imageInside, imageOutside);
        }
    }
}
