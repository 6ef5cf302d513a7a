/*
 * Receives activity-transition broadcasts requested by ActivityServiceImpl.start and reposts each
 * transition event in the result on the default EventBus as an ActivityChangeEvent, in the order
 * the result lists them, for ActivityServiceImpl to handle.
 */
package com.dranetec.sdk.service.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.dranetec.sdk.logger.HTLogger;

import org.greenrobot.eventbus.EventBus;

public class TransitionBroadcastReceiver extends BroadcastReceiver {
    private final String TAG = TransitionBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        HTLogger.info(TAG, "Received activity transition intent " + intent);

        // Intents without a transition result, or whose extracted result is null, are dropped
        // without posting anything.
        if (!ActivityTransitionResult.hasResult(intent)) {
            return;
        }

        ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
        if (result == null) return;
        // One broadcast may batch several transitions, and each is posted as its own event so
        // every transition reaches the handler.
        for (ActivityTransitionEvent event : result.getTransitionEvents()) {
            HTLogger.info(TAG, "Processing L0 activity transition event " + event.toString());
            EventBus.getDefault().post(new ActivityChangeEvent(event));
        }
    }
}
