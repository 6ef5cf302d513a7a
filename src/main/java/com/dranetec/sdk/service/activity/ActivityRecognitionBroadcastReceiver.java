/*
 * Receives the periodic activity-recognition broadcasts requested by
 * ActivityServiceImpl.startActivityUpdates. It reposts each valid result on the default EventBus
 * as an ActivityRecognitionEvent, and ActivityServiceImpl handles that event on its subscriber.
 */
package com.dranetec.sdk.service.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.dranetec.sdk.logger.HTLogger;

import org.greenrobot.eventbus.EventBus;

public class ActivityRecognitionBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = ActivityRecognitionBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        HTLogger.info(TAG, "Received recognized activity event");

        // Intents that carry no recognition result are logged and dropped, so extractResult is
        // only reached when hasResult is true.
        if (!isWorkingProperly(intent)) {
            return;
        }

        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
        HTLogger.info(TAG, "Received L0 Activity Recognition result " + result.toString());
        EventBus.getDefault().post(new ActivityRecognitionEvent(result));
    }

    private boolean isWorkingProperly(Intent intent) {
        if (!ActivityRecognitionResult.hasResult(intent)) {
            HTLogger.warning(TAG, "Received broadcast without recognized activity."
                + " Intent is " + intent.getDataString());
            return false;
        }
        return true;
    }
}
