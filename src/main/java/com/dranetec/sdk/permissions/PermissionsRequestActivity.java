/*
 * Shows the system permission prompt from a short-lived activity and reports the answer over the
 * default EventBus. On creation it asks for fine location alone below Android Q, and for fine
 * location plus activity recognition from Q on. The result callback turns each answer into a
 * PermissionRequestFinishedEvent, posts it and finishes the activity.
 */
package com.dranetec.sdk.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.dranetec.sdk.eventbus.PermissionRequestFinishedEvent;
import com.dranetec.sdk.logger.HTLogger;

import org.greenrobot.eventbus.EventBus;

public class PermissionsRequestActivity extends Activity {

    public static final String logTag = PermissionsRequestActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions;
        // Activity recognition became a runtime permission only at Android Q, so older releases
        // request location alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            HTLogger.debug(logTag, "requesting Location data access permission");
            permissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION};
        } else {
            HTLogger.debug(logTag, "requesting Location and Activity data access permission");
            permissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION};
        }
        // The result callback checks for this same request code before it builds and posts the
        // event.
        requestPermissions(permissions, 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10) {
            PermissionRequestFinishedEvent.Builder event = new PermissionRequestFinishedEvent.Builder();
            // Results are matched by permission name, not by position: fine location sets the
            // foreground flag, activity recognition sets the background flag, and any other entry
            // is ignored. If the system cancels the request the arrays are empty, the loop sets
            // nothing, and the event is still posted.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        HTLogger.debug(logTag, "Location permission was granted");
                        event.setForegroundGranted(true);
                    } else {
                        HTLogger.debug(logTag, "Location permission was denied");
                        event.setForegroundGranted(false);
                    }
                } else if (permission.equals(Manifest.permission.ACTIVITY_RECOGNITION)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        HTLogger.debug(logTag, "Activity permission was granted");
                        event.setBackgroundGranted(true);
                    } else {
                        HTLogger.debug(logTag, "Activity permission was denied");
                        event.setBackgroundGranted(false);
                    }
                }
            }
            EventBus.getDefault().post(event.build());
            // Finishing here closes the otherwise blank activity once the answer is handed off; a
            // result with another request code skips this and only reaches the superclass.
            finish();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
