/*
 * Builds a non-cancelable alert around a RecyclerView of the matching dealers and shows it at
 * once. Row taps, the positive button and the negative button each map to one listener method. The
 * dialog is returned so that the caller can dismiss it.
 */
package com.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeto.DealerAdapter2;
import com.model.Dealer;

import java.util.ArrayList;

/**
 * Shows the server's message with the retailers that already match the entered details. The user
 * taps one of them, creates a new retailer anyway, or goes back to edit the details.
 */
public class ExistingRetailerListDialog {

    public interface RetailerDialogListener {
        void onExistingRetailerSelected();

        void onCreateNewRetailer();

        void onBackClicked();
    }

    public static AlertDialog showExistingRetailerDialog(Activity activity, CharSequence message, ArrayList<Dealer> dealers, RetailerDialogListener listener) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The tapped dealer is not passed on; the listener only learns that some row was tapped,
        // and nothing here closes the dialog.
        list.setAdapter(new DealerAdapter2(activity, dealers, dealer -> listener.onExistingRetailerSelected()));
        // Not cancelable, so the back key and outside taps do nothing; only the two buttons or a
        // dismiss by the caller end it.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Alert").setMessage(message).setView(list)
                .setPositiveButton("Create New", (d, which) -> listener.onCreateNewRetailer())
                .setNegativeButton("Back", (d, which) -> listener.onBackClicked())
                .setCancelable(false).create();
        dialog.show();
        return dialog;
    }
}
