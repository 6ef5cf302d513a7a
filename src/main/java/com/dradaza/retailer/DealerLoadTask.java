/*
 * Reads every queued offline retailer entry from the local database on a background thread and
 * turns each stored JSON string back into a Dealer tagged with its row serial number. It then
 * hands both the dealers and the raw entries to a listener. A non-cancelable progress dialog is
 * shown in onPreExecute and dismissed in onPostExecute. The listener is called only if the
 * activity is neither destroyed nor finishing at that point.
 */
package com.dradaza.retailer;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.database.KentRiseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.Dealer;
import com.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DealerLoadTask extends AsyncTask {
    Activity activity;
    DealerLoadListener listener;

    ArrayList<Dealer> dealers;
    /**
     * Replaced by the database result in doInBackground; because the dealers list is filled in the
     * same loop order, dealer i was built from entry i.
     */
    List<SyncPayload> offlineEntries;

    AlertDialog progressDialog;

    public DealerLoadTask(Activity activity, DealerLoadListener loadListener) {
        this.activity = activity;
        dealers = new ArrayList<>();
        offlineEntries = new ArrayList<>();
        this.listener = loadListener;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        offlineEntries = KentRiseDatabase.getInstance(activity).getRetailerOfflineDao()
                .getAll();

        Gson orderJsonMapper = AppUtils.getGson();
        Type type = new TypeToken<Dealer>() {
        }.getType();

        dealers.clear();
        // Copying slNo onto each Dealer lets a caller map a dealer back to its stored row, for
        // example to delete it by serial number after it has been synced.
        for (SyncPayload offlineDealerCheckin : offlineEntries) {
            Dealer dealer = orderJsonMapper.fromJson(offlineDealerCheckin.getJsonString(), type);
            dealer.setSlNo(offlineDealerCheckin.getSlNo());
            dealers.add(dealer);
        }

        return null;
    }



    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        // When the activity is gone, the listener is skipped entirely, so the caller receives no
        // result for that run.
        if (!showOrDismiss(activity, progressDialog, false)) return;


        if (listener != null)
            listener.onDealersLoaded(dealers, offlineEntries);
    }



    @Override
    protected void onPreExecute() {
        super.onPreExecute();


        progressDialog = AppUtils.createProgressDialog(activity);
        // Falling back to an empty dialog guarantees the following setCancelable and show calls
        // have an object to act on.
        if (progressDialog == null) progressDialog = new AlertDialog.Builder(activity).create();
        progressDialog.setCancelable(false);
        if (!showOrDismiss(activity, progressDialog, true)) return;

    }

    /**
     * @param show     true to show and false to dismiss.
     * @return true if it is allowed to show/dismiss. False otherwise.
     */
    static boolean showOrDismiss(Activity activity, AlertDialog dialog, boolean show) {
        // Both lifecycle checks come before the dialog is touched, so nothing is shown on or
        // dismissed from a window whose activity is going away; a null dialog still returns true.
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

    public interface DealerLoadListener {
        void onDealersLoaded(ArrayList<Dealer> dealers, List<SyncPayload> offlineEntries);
    }
}
