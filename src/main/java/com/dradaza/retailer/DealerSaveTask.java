/*
 * Queues one Dealer for later sync on a background thread. It serializes the Dealer to JSON and
 * stores it through the retailer offline DAO as a new row, together with the optional shop inside
 * and outside photos as PNG bytes. As in the load task, a non-cancelable progress dialog spans the
 * work. Once the row is written, the listener receives the same Dealer object, but only if the
 * activity is still alive.
 */
package com.dradaza.retailer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.database.KentRiseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.Dealer;
import com.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;

public class DealerSaveTask extends AsyncTask {
    Activity activity;
    Dealer dealer;
    DealerSaveListener dealerSaveListener; // this callback is needed to notify about the finish of AsyncTask
    Bitmap insideBitmap = null;
    Bitmap outsideBitmap = null;

    AlertDialog progressDialog;

    public DealerSaveTask(Activity activity, Dealer dealer, Bitmap insideImagePath,
                          Bitmap outsideImagePath, DealerSaveListener listener) {
        this.activity = activity;
        insideBitmap = insideImagePath;
        outsideBitmap = outsideImagePath;
        this.dealer = dealer;
        dealerSaveListener = listener;
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        Gson orderJsonMapper = AppUtils.getGson();
        Type type = new TypeToken<Dealer>() {
        }.getType();
        String dealerJson = orderJsonMapper.toJson(dealer, type);

        // slNo is not set here; if it stays 0, the insert's nullif(?, 0) stores NULL for the key
        // instead of 0.
        SyncPayload offlineDealerCheckin = new SyncPayload();
        offlineDealerCheckin.setJsonString(dealerJson);


        // Each photo is optional; a null bitmap leaves its column NULL rather than storing an
        // empty array.
        if (insideBitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the 0 quality argument does not lower fidelity; the whole
            // encoded image is held in memory as a byte array before it is stored.
            insideBitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            offlineDealerCheckin.setShopInside(stream.toByteArray());
        }

        if (outsideBitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            outsideBitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            offlineDealerCheckin.setShopOutside(stream.toByteArray());
        }

        // Even a single insert runs inside the DAO's transaction; with ABORT conflict handling, an
        // existing slNo would throw here on the background thread, and onPostExecute would not be
        // reached.
        KentRiseDatabase.getInstance(activity).getRetailerOfflineDao()
                .insertAll(offlineDealerCheckin);

        return null;

    }



    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        if (!showOrDismiss(activity, progressDialog, false)) return;

        // The listener gets the in-memory dealer, not the stored row, so it does not carry the
        // serial number the database assigned.
        if (dealerSaveListener != null)
            dealerSaveListener.onDealerSaved(dealer);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = AppUtils.createProgressDialog(activity);

        if (progressDialog == null) progressDialog = new AlertDialog.Builder(activity).create();
        progressDialog.setCancelable(false);
        if (!showOrDismiss(activity, progressDialog, true)) return;

    }

    /**
     * @param show     true to show and false to dismiss.
     * @return true if it is allowed to show/dismiss. False otherwise.
     */
    static boolean showOrDismiss(Activity activity, AlertDialog dialog, boolean show) {
        if (activity.isDestroyed()) return false;
        if (activity.isFinishing()) return false;
        if (dialog != null) {
            if (show)
                dialog.show();
            else
                dialog.dismiss();
        }

        return true;
    }

    public interface DealerSaveListener {
        void onDealerSaved(Dealer dealer);
    }

}
