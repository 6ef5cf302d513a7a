package com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.location.LocationUpdateListener;

/**
 * A Fragment host is resolved to its Activity before back navigation; the dialog is dismissed
 * first.
 */
class LocationCancelListener implements DialogInterface.OnClickListener {
    Object activity;
    AlertDialog alertDialog;
    LocationUpdateListener latLongListener;
    @Override
    public void onClick (DialogInterface dialog, int which) {
        try {
            alertDialog.dismiss();
            Activity host = activity instanceof Activity ? (Activity) activity
                    : ((Fragment) activity).getActivity();
            host.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
