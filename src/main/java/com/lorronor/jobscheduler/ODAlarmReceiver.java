/*
 * Stops location tracking when an alarm fires and AppUtils reports the token has expired, then
 * cancels the on-duty alarm. The receiver passes itself to DraneTecLocation as the tracking
 * callback and leaves both callback methods empty. Any exception is printed and swallowed.
 */
package com.lorronor.jobscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.DraneTecLocation;
import com.utils.UtilityFunctions;

/**
 * Triggered by an alarm; stops the location tracking.
 */
public class ODAlarmReceiver extends BroadcastReceiver implements DraneTecLocation.TrackLocationCallback {

    private static final String TAG = ODAlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // This token check is the only gate; unlike the location-alarm receiver, no user
            // preference is consulted.
            if (AppUtils.isTokenExpired(context)) {
                AppLogger.debug(TAG, "alarm receiver onReceive - Intent Action: " + intent.getAction());
                DraneTecLocation.getInstanceWithContextCallback(context, this).stopTracking(context);
                // Reached only if stopTracking did not throw.
                UtilityFunctions.cancelOnDutyAlarm(context);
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
