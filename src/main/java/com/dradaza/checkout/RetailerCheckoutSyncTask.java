/*
 * Uploads pending checkout visits. The worker thread reads all stored checkout records plus the
 * StoreKey values from another table. The main thread then submits each one through VisitSync,
 * using the shared progress dialog. Each successful answer removes its item from the in-memory
 * list, and the listener hears onCompleted once the list is empty. An error clears keepGoing,
 * which is checked after each submission.
 */
package com.dradaza.checkout;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import app.checkin.VisitSync;

import com.database.KentRiseDatabase;
import com.model.service.base.ResponseBase;
import com.dradaza.prospect.StoreKey;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RetailerCheckoutSyncTask extends AsyncTask<Void, Void, Void> {

    Activity activity;
    /**
     * Shared between doInBackground, which fills it, and the submit callbacks, which remove sent
     * items from it.
     */
    List<CheckoutOfflineData> retailers = new ArrayList<>();
    SyncCallback listener;
    AlertDialog progressDialog;

    boolean keepGoing = true;

    public RetailerCheckoutSyncTask(Activity activity, AlertDialog progressDialog, SyncCallback listener) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        KentRiseDatabase database;
        database = KentRiseDatabase.getInstance(activity);
        retailers = database.getRetailerCheckoutDao().getAll();
        // Each StoreKey value becomes a record holding only a request string, so it is submitted
        // the same way as a stored checkout.
        for (StoreKey storeKey : database.getAlriFenDao().getAll()) {
            CheckoutOfflineData checkoutOfflineData = new CheckoutOfflineData();
            checkoutOfflineData.setRequestString(storeKey.getValue());
            retailers.add(checkoutOfflineData);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (!AppUtils.isContextAlive(activity)) return;
        // Example: three records that all succeed shrink the list to zero on the third answer,
        // which calls onCompleted(0). A record whose submission errors stays in the list, so
        // onCompleted is not called for that batch.
        if (retailers.size() > 0) {
            Iterator iterator = retailers.iterator();
            while (iterator.hasNext()) {
                CheckoutOfflineData resellerCheckOutCallOfflineData = (CheckoutOfflineData) iterator.next();
                VisitSync.submitVisit(new VisitSync.SyncCallback() {
                    @Override
                    public void onError(String msg) {
                        keepGoing = false;
                        if (!AppUtils.isContextAlive(activity)) return;
                        UtilityFunctions.showShortThrottledToast(activity, msg);
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        // The answers come after the loop: each removes its record, and the batch is
                        // reported as finished once none is left.
                        retailers.remove(resellerCheckOutCallOfflineData);
                        if (retailers.isEmpty() && listener != null) {
                            listener.onCompleted(retailers.size());
                        }
                    }
                }, activity, resellerCheckOutCallOfflineData, false, progressDialog);
                // keepGoing changes only inside onError, so this break takes effect only when the
                // error comes back before submitVisit returns.
                if (!keepGoing) break;
            }
        } else if (listener != null) {
            // With nothing to send, the listener is told at once, with a size of 0.
            listener.onCompleted(retailers.size());
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppUtils.showDialog(activity, progressDialog, true);
    }

    public interface SyncCallback {

        public void onCompleted(int syncedCount);

    }

}
