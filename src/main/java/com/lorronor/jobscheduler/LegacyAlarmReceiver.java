/*
 * Stops location tracking when an alarm fires, but only after AppUtils reports the cutoff time has
 * passed and the stored user data has tracking enabled. It then cancels the location alarm. The
 * receiver passes itself to DraneTecLocation as the tracking callback and leaves both callback
 * methods empty. Any exception from the checks or the shutdown is printed and swallowed, so
 * onReceive always returns normally.
 */
package com.lorronor.jobscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.DraneTecLocation;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

/**
 * Triggered by an alarm; stops the location tracking when tracking is enabled for the user.
 */
public class LegacyAlarmReceiver extends BroadcastReceiver implements DraneTecLocation.TrackLocationCallback {

    private static final String TAG = LegacyAlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The && short-circuits, so the user data is only read once the cutoff check has
            // passed.
            if (AppUtils.isPastCutoffTime(context)
                    && UserPreference.from(context).getUserData().isTrackingEnabled()) {
                AppLogger.debug(TAG, "alarm receiver onReceive - Intent Action: " + intent.getAction());
                DraneTecLocation.getInstanceWithContextCallback(context, this).stopTracking(context);
                // Runs only after stopTracking returns without throwing; if stopTracking throws,
                // the catch below skips the cancel.
                UtilityFunctions.cancelLocationAlarm(context);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onTripStateChanged(boolean onFirstTime, boolean isComplete) {

    }

    @Override
    public void onTripEndResult(boolean onFirstTime, String statusMsg, boolean isError) {

    }
}
