/*
 * Small static helpers for checking, requesting and reacting to runtime permissions.
 */
package com.utils.qrReaderLib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls the callback once per entry, so a result of GRANTED then DENIED fires onGranted and
     * then onDenied; an empty array, as when the request is cancelled, fires neither.
     */
    public static void handlePermissionResults(final int[] grantResults, final PermissionCallback callback) {
        if (grantResults.length > 0) {
            //loop through all the results ...
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    callback.onGranted();
                } else
                    callback.onDenied();
            }
        }
    }

    public static void requestPermission(Activity context, String permission, int requestCode) {
        ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
    }
}
