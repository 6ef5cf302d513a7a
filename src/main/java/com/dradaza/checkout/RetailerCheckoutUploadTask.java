/*
 * Saves one checkout as an offline record instead of sending it. The retailer id goes into the
 * request string, the checkout payload into the JSON string, and an optional image in as PNG
 * bytes. After the insert, the task counts rows to decide whether to report success. On the main
 * thread it then dismisses the progress dialog, shows the success message and finishes the
 * activity with RESULT_OK.
 */
package com.dradaza.checkout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.database.KentRiseDatabase;
import com.utils.AppUtils;

import java.io.ByteArrayOutputStream;

public class RetailerCheckoutUploadTask extends AsyncTask {

    Activity activity;
    String retailerId;
    String pksStoreCheckout;
    String successMessage;
    boolean saved = false;

    androidx.appcompat.app.AlertDialog progressDialog;

    Bitmap image;

    public RetailerCheckoutUploadTask(Activity activity, String retailerId, String pksStoreCheckout, Bitmap image, String successMessage) {
        this.activity = activity;
        // onPreExecute shows this dialog only when it is not null.
        this.progressDialog = AppUtils.createProgressDialog(activity);
        this.retailerId = retailerId;
        this.pksStoreCheckout = pksStoreCheckout;
        this.image = image;
        this.successMessage = successMessage;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            CheckoutOfflineData checkoutOfflineData = new CheckoutOfflineData();
            checkoutOfflineData.setRequestString(retailerId);
            checkoutOfflineData.setJsonString(pksStoreCheckout);
            if (image != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 0 does not reduce the image.
                image.compress(Bitmap.CompressFormat.PNG, 0, stream);
                checkoutOfflineData.setImage(stream.toByteArray());
            }
            KentRiseDatabase.getInstance(activity).getRetailerCheckoutDao().insert(checkoutOfflineData);
            // saved is true when the table holds at least one row after the insert. An exception
            // during the save leaves it false, and the activity then stays open.
            if (KentRiseDatabase.getInstance(activity).getRetailerCheckoutDao().count() > 0) {
                saved = true;
            } else {
                saved = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        try {
            AppUtils.showDialog(activity, progressDialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each step is wrapped separately, so a dialog failure still lets the toast, the result
        // and the finish run.
        try {
            if (saved) {
                Toast.makeText(activity, successMessage, Toast.LENGTH_SHORT).show();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
            AppUtils.showDialog(activity, progressDialog, true);
        }
    }
}
