/*
 * Lists prospects saved offline in the local database and uploads them to the server one after
 * another. Setup shows a progress dialog and reads the rows on an io thread, packing each row's id
 * and request JSON into one string that the main thread splits back into adapter items. The bottom
 * button resets the counters and calls syncNextProspect, which takes the head of pendingProspects,
 * uploads its stored images slot by slot through uploadNextImage, then sends the request through
 * uploadProspect. On success the row is deleted and the delete's continuation starts the next
 * prospect. The image flags, image URL fields and counters are shared across these callbacks, and
 * the screen finishes with RESULT_OK once no rows remain.
 */
package com.dradaza.prospectaddedit.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.ProspectFragmentsActivity;
import com.base.ViewRetailersBaseActivity;
import com.database.KentRiseDatabase;
import com.solvelix.rise.R;
import com.model.KeyValue;
import com.model.request.ProspectRetailerRequest;
import com.model.response.AddProspectResponse;
import com.model.service.base.ResponseBase;
import com.dradaza.prospect.StoreBundle;
import com.dradaza.prospect.adapter.ProspectRetailerAdapter;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class ProspectsOfflineListActivity extends ViewRetailersBaseActivity {

    /**
     * Holds KeyValue pairs whose key is the database row id (Integer) and whose value is the
     * parsed ProspectRetailerRequest; items is the list handed to it.
     */
    private ProspectRetailerAdapter adapter;
    /**
     * Last URL returned for each image slot, written by uploadNextImage and copied into the
     * matching request field.
     */
    private String image1Url;
    private String image2Url;
    private String image3Url;
    private ArrayList<KeyValue> items;
    /**
     * Rows read from the database; index 0 is the prospect being synced, and openEditor looks rows
     * up by adapter position, so this list and the adapter must keep the same order.
     */
    private List<StoreBundle> pendingProspects;
    /**
     * Created in setupViews; updateProgressMessage writes into its progress_msg view, and it is
     * dismissed after a load and after each request reply.
     */
    private androidx.appcompat.app.AlertDialog progressDialog = null;

    @BindView(R.id.button_bottom)
    Button syncButton;
    @BindView(R.id.ll_retry)
    LinearLayout llRetry;
    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;

    /**
     * Set when a sync starts and passed with syncedCount into the sync_prospect format string.
     */
    private int totalCount = 0;
    private int syncedCount = 0;

    /**
     * One flag per stored image slot; uploadNextImage works on the lowest slot still flagged.
     */
    private boolean image1Pending = false;
    private boolean image2Pending = false;
    private boolean image3Pending = false;
    /**
     * Starts true so the first valid entry of a load clears the adapter before adding, making a
     * reload replace the list instead of appending to it.
     */
    private boolean adapterCleared = true;
    /**
     * Makes the resume that follows setup return early, since setup has already started a load.
     */
    private boolean skipNextResume = false;

    // ── Activity lifecycle ────────────────────────────────────────────────────

    @Override
    public void setupViews() {
        skipNextResume = true;
        ButterKnife.bind(this);

        // The dialog is skipped when the activity is already finishing.
        if (!isFinishing()) {
            progressDialog = AppUtils.showProgressDialog(this);
        }

        setTitle(Html.fromHtml("<small><b>Prospects List</b></small>"));
        items = new ArrayList<>();
        pendingProspects = new ArrayList<>();
        adapter = new ProspectRetailerAdapter(ProspectsOfflineListActivity.this, items);
        rv_view_retailers.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_view_retailers.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Item clicks do nothing; only the edit action is handled.
        adapter.setOnItemActionListener(new ProspectRetailerAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(ProspectRetailerRequest item) {
            }

            @Override
            public void onEditClick(KeyValue pair, int position) {
                // The pair's key is the row id and its value the stored request; a failed cast
                // lands in the catch and only prints the trace.
                if (pair == null) return;
                try {
                    int dbId = (Integer) pair.getKey();
                    ProspectRetailerRequest request = pair.getValue() != null
                            ? (ProspectRetailerRequest) pair.getValue() : null;

                    if (request != null) {
                        // The request is marked as an unsynced offline edit and its current
                        // prospect code is kept as the old code before the editor opens.
                        request.setSynced(Boolean.FALSE);
                        request.setOfflineEdit(true);
                        request.setOldProspectCode(request.getProspectCode());
                        openEditor(dbId, request, position);
                    } else {
                        UtilityFunctions.showMessage(ProspectsOfflineListActivity.this,
                                getString(R.string.invalid_data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The load runs off the main thread, so updateEmptyState here sees an empty adapter and
        // shows the retry view until onNext calls it again.
        loadPendingProspects(progressDialog);
        updateEmptyState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The base class may leave these items null; both are hidden because this list is neither
        // searched nor sorted.
        if (searchMenuItem != null) searchMenuItem.setVisible(false);
        if (sortMenuItem != null) sortMenuItem.setVisible(false);
        return true;
    }

    @Override
    public void onPostCreate(Bundle bundle, PersistableBundle persistableBundle) {
        super.onPostCreate(bundle, persistableBundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as coming back from the editor, reload the rows when any are pending
        // and otherwise close the screen.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        if (pendingProspects != null && pendingProspects.size() > 0) {
            adapterCleared = true;
            loadPendingProspects(progressDialog);
        } else {
            finishIfNoPending();
        }
    }

    // ── Data loading ──────────────────────────────────────────────────────────

    private void finishIfNoPending() {
        // Shows a message, returns RESULT_OK to the caller and finishes; does nothing while rows
        // remain.
        if (pendingProspects == null || pendingProspects.size() == 0) {
            UtilityFunctions.showMessage(ProspectsOfflineListActivity.this,
                    getString(R.string.no_prospect_found_to_sync));

            setResult(RESULT_OK, new Intent());

            finish();
        }
    }

    /**
     * The dialog parameter is dismissed once the rows reach the adapter, or when setting up the
     * chain throws.
     */
    private void loadPendingProspects(androidx.appcompat.app.AlertDialog progressDialog) {
        try {
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    // Rows are joined as "<id><separator2><json>" and separated by separator
                    StringBuilder sbReq = new StringBuilder();
                    // When the table is empty the builder stays empty, and onNext then clears the
                    // adapter.
                    if (KentRiseDatabase.getInstance(ProspectsOfflineListActivity.this)
                            .getProspectAddEditDao().count() > 0) {
                        pendingProspects.clear();
                        pendingProspects = KentRiseDatabase
                                .getInstance(ProspectsOfflineListActivity.this)
                                .getProspectAddEditDao().getAll();

                        for (StoreBundle storeBundle : pendingProspects) {
                            sbReq.append(storeBundle.getCount()).append(getString(R.string.separator2));
                            sbReq.append(storeBundle.getRemark());
                            // The separator follows every row only when there is more than one:
                            // rows 4 and 7 give "4<sep2>json<sep>7<sep2>json<sep>", while a single
                            // row 4 gives "4<sep2>json".
                            if (pendingProspects.size() > 1)
                                sbReq.append(getString(R.string.separator));
                        }
                    }
                    return sbReq.toString();
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {}

                        @Override
                        public void onNext(String joined) {
                            if (AppUtils.isNotEmpty(joined)) {
                                // Each entry is split on separator2 into the row id and the
                                // request JSON; entries whose first part is not numeric are
                                // skipped.
                                String[] entries = joined.split(getString(R.string.separator));
                                for (String entry : entries) {
                                    if (AppUtils.isNumeric(entry.split(getString(R.string.separator2))[0])) {
                                        if (adapter != null) {
                                            if (adapterCleared) {
                                                adapter.clearItems();
                                                adapterCleared = false;
                                            }
                                            // The JSON half is parsed back into a request and
                                            // added under its Integer row id, the same id later
                                            // passed to openEditor and removeItem.
                                            ProspectRetailerRequest request = AppUtils.getJsonConverter().fromJson(
                                                    entry.split(getString(R.string.separator2))[1],
                                                    new com.google.gson.reflect.TypeToken<ProspectRetailerRequest>() {
                                                    }.getType()
                                            );
                                            adapter.addItem(
                                                    Integer.valueOf(entry.split(
                                                            getString(R.string.separator2))[0]),
                                                    request
                                            );
                                        }
                                    }
                                }
                            } else {
                                // An empty string means no rows, so the adapter is emptied and the
                                // empty state shows.
                                if (adapter != null) adapter.clearItems();
                            }
                            updateEmptyState();
                            AppUtils.dismissDialog(progressDialog);
                        }

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onComplete() {}
                    });
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.dismissDialog(progressDialog);
        }
    }

    /**
     * Shows the sync button when the adapter has rows, and otherwise hides it and shows the retry
     * layout with the no-data text.
     */
    private void updateEmptyState() {
        if (adapter != null && adapter.getItemCount() > 0) {
            syncButton.setVisibility(View.VISIBLE);
            llRetry.setVisibility(View.GONE);
        } else {
            syncButton.setVisibility(View.GONE);
            llRetry.setVisibility(View.VISIBLE);
            tvNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    // ── Sync ──────────────────────────────────────────────────────────────────

    private void syncNextProspect() {
        // Without a network the chain stops here after a toast; pressing the button again resets
        // the counters and starts over from the head.
        if (!UtilityFunctions.isNetworkAvailable(ProspectsOfflineListActivity.this)) {
            Toast.makeText(ProspectsOfflineListActivity.this,
                    getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
            return;
        }

        if (pendingProspects.size() > 0) {
            // Counted before the upload, so the message shows the position of the prospect now in
            // progress: with three pending, the first call shows 1 of 3.
            syncedCount++;
            updateProgressMessage();
            final StoreBundle storeBundle = pendingProspects.get(0);
            final ProspectRetailerRequest retailerRequest = AppUtils.getJsonConverter().fromJson(
                    storeBundle.getRemark(),
                    new com.google.gson.reflect.TypeToken<ProspectRetailerRequest>() {}.getType()
            );

            // A request whose JSON already holds any image URL is sent directly; a null request or
            // one with no URLs goes through the image uploads first.
            if (retailerRequest != null
                    && (AppUtils.isNotEmpty(retailerRequest.getImage1Url())
                    || AppUtils.isNotEmpty(retailerRequest.getImage2Url())
                    || AppUtils.isNotEmpty(retailerRequest.getImage3Url()))) {

                uploadProspect(storeBundle.getCount(), retailerRequest);

            } else {
                // A flag is set for each slot that holds a stored image. Each flagged bitmap is
                // uploaded in turn, and its returned URL is written into its own slot.
                image1Pending = storeBundle.getThumbnail() != null;
                image2Pending = storeBundle.getPhoto() != null;
                image3Pending = storeBundle.getSignature() != null;

                // Array index equals slot: 0 is the thumbnail for image1, 1 the photo for image2,
                // 2 the signature for image3.
                Bitmap[] bitmapArr = new Bitmap[3];
                bitmapArr[0] = UtilityFunctions.bytesToBitmap(storeBundle.getThumbnail());
                bitmapArr[1] = UtilityFunctions.bytesToBitmap(storeBundle.getPhoto());
                bitmapArr[2] = UtilityFunctions.bytesToBitmap(storeBundle.getSignature());

                uploadNextImage(storeBundle, retailerRequest, bitmapArr);

            }

        } else {
            Toast.makeText(ProspectsOfflineListActivity.this,
                    getString(R.string.no_prospect_found_to_sync),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each successful upload calls this again, so the slots run in order; with a thumbnail and a
     * signature stored it uploads slot 0, then slot 2, then finds no flag and sends the request.
     */
    private void uploadNextImage(final StoreBundle storeBundle,
                                 final ProspectRetailerRequest retailerRequest, final Bitmap[] bitmapArr) {
        final int slot = image1Pending ? 0 : image2Pending ? 1 : image3Pending ? 2 : -1;
        if (slot < 0) {
            uploadProspect(storeBundle.getCount(), retailerRequest);
            return;
        }
        // The chosen bitmap is sent as base64 with a label built from the user id and image type.
        AwsUpload.getInstance().uploadImage(ProspectsOfflineListActivity.this, ImageBase64.encodeToBase64(bitmapArr[slot]),
                "UserID:" + UserPreference.getInstance(ProspectsOfflineListActivity.this)
                        .getUser().getUserId() + " ImageType: " + ImageType.Prospect + "ShopInsideImage",
                false, true, new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        AppLogger.debug("image", o.toString());
                        try {
                            JSONObject jsonobj = new JSONObject(o.toString());
                            // The next image, or the request, is sent only when the upload reply
                            // has Status "1". Any other status, or a parse failure, leaves the
                            // prospect at the head of the list with no further step.
                            if (jsonobj.getString("Status").equals("1")) {
                                String imgUrl = jsonobj.getString("Url");
                                AppLogger.debug("kent_rise", imgUrl);
                                // Clearing the slot's flag is what moves the next call on to the
                                // next slot, and the URL goes into the request that will be sent.
                                if (slot == 0) {
                                    image1Pending = false;
                                    image1Url = imgUrl;
                                    if (retailerRequest != null)
                                        retailerRequest.setImage1Url(image1Url);
                                } else if (slot == 1) {
                                    image2Pending = false;
                                    image2Url = imgUrl;
                                    if (retailerRequest != null)
                                        retailerRequest.setImage2Url(image2Url);
                                } else {
                                    image3Pending = false;
                                    image3Url = imgUrl;
                                    if (retailerRequest != null)
                                        retailerRequest.setImage3Url(image3Url);
                                }
                                uploadNextImage(storeBundle, retailerRequest, bitmapArr);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object errorObject) {
                        // Only a toast is shown; the flags keep their values and the chain stops
                        // for this prospect.
                        UtilityFunctions.showErrorToast(ProspectsOfflineListActivity.this, "Unable to upload image");
                    }
                });
    }

    private void uploadProspect(final int dbId, final ProspectRetailerRequest retailerRequest) {
        if (!UtilityFunctions.isNetworkAvailable(ProspectsOfflineListActivity.this)) {
            Toast.makeText(ProspectsOfflineListActivity.this,
                    getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
        }

        // For each slot whose URL is now set, the stored bytes are dropped from the in-memory head
        // row and counted; the database row is not changed here.
        int pendingImageCount = 0;

        if (AppUtils.isNotEmpty(retailerRequest.getImage1Url())
                && pendingProspects.get(0).getThumbnail() != null) {
            pendingProspects.get(0).setThumbnail(null);
            pendingImageCount++;
        }
        if (AppUtils.isNotEmpty(retailerRequest.getImage2Url())
                && pendingProspects.get(0).getPhoto() != null) {
            pendingProspects.get(0).setPhoto(null);
            pendingImageCount++;
        }
        if (AppUtils.isNotEmpty(retailerRequest.getImage3Url())
                && pendingProspects.get(0).getSignature() != null) {
            pendingProspects.get(0).setSignature(null);
            pendingImageCount++;
        }
        String requestJson = AppUtils.getJsonConverter().toJson(retailerRequest,
                new com.google.gson.reflect.TypeToken<ProspectRetailerRequest>() {}.getType());

        // The head row's remark is rewritten with the JSON holding the new URLs, so a retry of
        // this prospect finds the URLs and skips the image uploads.
        if (pendingImageCount > 0 && AppUtils.isNotEmpty(requestJson))
            pendingProspects.get(0).setRemark(requestJson);

        // Sent without the one-request lock (silently, as isFinish is false): the lock would drop
        // the next prospect's upload, which the delete's continuation starts within its 500 ms.
        RequestHelper.requestWithDialog(this, requestJson, false,
                new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String response,
                                          androidx.appcompat.app.AlertDialog pd) {
                        AppUtils.dismissDialog(progressDialog);
                        // The reply is parsed as AddProspectResponse and read through its
                        // ResponseBase status; a missing status or code ends the step with no
                        // further action.
                        ResponseBase baseResp = (AddProspectResponse) new Gson().fromJson(response,
                                new com.google.gson.reflect.TypeToken<AddProspectResponse>() {}.getType());

                        if (baseResp != null && baseResp.getStatus() != null
                                && !AppUtils.isNullOrEmpty(baseResp.getStatus().getCode())) {

                            // When the code is not accepted as valid, the method returns before
                            // any removal or delete.
                            if (!AppUtils.isValidResponse(baseResp.getStatus().getCode(),
                                    ProspectsOfflineListActivity.this)) return;

                            if (AppUtils.hasPendingAction(ProspectsOfflineListActivity.this))
                                AppUtils.handlePendingAction(ProspectsOfflineListActivity.this);

                            // Code "1" is success: the head is removed from memory, then its
                            // database row is deleted on an io thread.
                            if (baseResp.getStatus().getCode().equalsIgnoreCase("1")) {
                                pendingProspects.remove(0);
                                adapter.notifyDataSetChanged();
                                Observable.fromCallable(new Callable<Object>() {
                                    @Override
                                    public Object call() throws Exception {
                                        KentRiseDatabase.getInstance(ProspectsOfflineListActivity.this)
                                                .getProspectAddEditDao().deleteById(dbId);
                                        return null;
                                    }
                                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<Object>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                            }

                                            // The callable returns null, so the chain always ends here
                                            @Override
                                            public void onError(Throwable e) {
                                                // This is the continuation after the row is deleted.
                                                // It closes the screen when the list is empty,
                                                // refreshes the views, and otherwise starts the
                                                // next prospect.
                                                finishIfNoPending();
                                                // The adapter entry is removed by its row id,
                                                // matching the key it was added under in
                                                // loadPendingProspects.
                                                if (adapter != null) adapter.removeItem(dbId);
                                                updateEmptyState();
                                                // The next prospect starts only while the activity
                                                // is still open, since finishIfNoPending may have
                                                // just finished it.
                                                if (!isFinishing()) syncNextProspect();
                                            }

                                            @Override
                                            public void onComplete() {}
                                        });
                            } else {
                                // Any other code dismisses the dialog and leaves the prospect at
                                // the head of the list.
                                AppUtils.dismissDialog(progressDialog);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        AppUtils.dismissDialog(progressDialog);
                    }
                });
    }

    /**
     * Fills sync_prospect with syncedCount and totalCount and shows it in the dialog's
     * progress_msg view, leaving the text unchanged when that view is absent.
     */
    void updateProgressMessage() {
        String message = String.format(
                getString(R.string.sync_prospect),
                syncedCount,
                totalCount
        );
        TextView msgView = progressDialog.findViewById(R.id.progress_msg);
        if (msgView != null) msgView.setText(message);
    }

    /**
     * Counters reset only when rows exist; with none, syncNextProspect just shows the no-prospect
     * toast.
     */
    @OnClick(R.id.button_bottom)
    void syncData() {
        // Reset progress state
        if (pendingProspects != null && pendingProspects.size() != 0) {
            syncedCount = 0;
            totalCount = pendingProspects.size();
        }
        syncNextProspect();
    }

    /**
     * The editor gets the request as a parcel, the row id, and the three stored image byte arrays
     * read from pendingProspects at the adapter position; its action is the request's action type.
     */
    public void openEditor(int dbId, ProspectRetailerRequest item, int index) {
        Intent intent = new Intent(this, ProspectFragmentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.EXTRA_DATA, item);
        intent.putExtras(bundle);
        intent.putExtra(Constant.DB_ROW_ID, dbId);
        StoreBundle storeBundle = pendingProspects.get(index);
        intent.putExtra(Constant.DB_IMAGES1, storeBundle.getThumbnail());
        intent.putExtra(Constant.DB_IMAGES2, storeBundle.getPhoto());
        intent.putExtra(Constant.DB_IMAGES3, storeBundle.getSignature());
        intent.setAction(item.getActionType());
        startActivityForResult(intent, Constant.EDIT_CODE_FOR_EXTRA);
    }

    /**
     * No handling is done here; the list is reloaded in onResume when the editor returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ── Base class hooks ──────────────────────────────────────────────────────

    @Override
    protected void loadPage(int count, boolean isFreshLoad) {
    }

    /**
     * These base-class hooks are left empty because this list comes from the local database rather
     * than a paged server load.
     */
    @Override
    protected void showLoadError(String message, androidx.appcompat.app.AlertDialog pd) {
    }

    @Override
    protected void handleLoadedData(String jsonResponse,
                                    androidx.appcompat.app.AlertDialog pd) {
    }

    @Override
    public void onLocationReady(androidx.appcompat.app.AlertDialog pd) {
    }

    @Override
    public boolean shouldAutoLoad() {
        // Returning false keeps the base class from starting its own load.
        return false;
    }

    @Override
    protected void fetchPage(String searchText,
                             androidx.appcompat.app.AlertDialog pd, boolean isFreshLoad) {
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode,
                                     Intent data) {
    }

    @Override
    public void searchRetailers(androidx.appcompat.app.AlertDialog pd) {
    }

    @Override
    public void onSearchOpened() {
    }

    @Override
    public void onSearchClosed() {
    }

    @Override
    protected void showErrorMessage(String message,
                                    androidx.appcompat.app.AlertDialog pd) {
    }
}
