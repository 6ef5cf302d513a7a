/*
 * Counts the rows in three offline tables on a background thread and hands the three totals to a
 * callback on the main thread. onPreExecute shows a non-cancelable progress dialog, and
 * doInBackground fills the count fields. onPostExecute then dismisses the dialog, and it calls
 * back only if the activity is neither finishing nor destroyed.
 */
package com.dradaza;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.database.KentRiseDatabase;
import com.utils.AppUtils;

public class OfflineCountsTask extends AsyncTask {

    Activity activity;
    CountCallback callback;
    AlertDialog progressDialog;

    /**
     * Shows the dialog when t is true and dismisses it when t is false. Once the activity is
     * destroyed or finishing it returns false without touching the dialog, so callers can stop
     * there. A null dialog is skipped but still yields true.
     */
    static boolean toggleDialog(Activity activity, AlertDialog progressDialog, boolean t) {
        if (activity.isDestroyed()) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        if (progressDialog != null) { // progress dialog can be null
            if (t) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
        return true; // activity is still alive
    }

    /**
     * Written on the worker thread in doInBackground and read in onPostExecute, which AsyncTask
     * runs only after doInBackground returns.
     */
    int retailerCount = 0, prospectCount = 0, checkoutCount = 0;

    public interface CountCallback {

        public void onCountsLoaded(int retailerCount, int prospectCount, int checkoutCount);

    }

    KentRiseDatabase database;

    public OfflineCountsTask(Activity activity, CountCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        database = KentRiseDatabase.getInstance(activity);
        prospectCount = database.getProspectAddEditDao().count();
        retailerCount = database.getRetailerOfflineDao().count();
        checkoutCount = database.getRetailerCheckoutDao().count();
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (!toggleDialog(activity, progressDialog, false)) {
            return;
        }
        if (callback != null) {
            callback.onCountsLoaded(retailerCount, prospectCount, checkoutCount);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = AppUtils.createProgressDialog(activity);
        // Falls back to a plain dialog so the later setCancelable and show calls never see null.
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(activity).create();
        }
        progressDialog.setCancelable(false);
        if (!toggleDialog(activity, progressDialog, true)) {
            return;
        }
    }
}
