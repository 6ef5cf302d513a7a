package com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.location.LocationUpdateListener;

/**
 * Casting a Fragment to Activity throws, and the exception is caught after the dialog has already
 * been dismissed.
 */
class LocationCancelListener implements DialogInterface.OnClickListener {
    Object activity;
    AlertDialog alertDialog;
    LocationUpdateListener latLongListener;
    @Override
    public void onClick (DialogInterface dialog, int which) {
        try {
            alertDialog.dismiss();
            ((Activity)activity).onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
