/*
 * Wraps one activity recognition result in a final field for posting as an event.
 */
package com.dranetec.sdk.service.activity;

import com.google.android.gms.location.ActivityRecognitionResult;

public class ActivityRecognitionEvent {
    public final ActivityRecognitionResult result;

    public ActivityRecognitionEvent(ActivityRecognitionResult result) {
        this.result = result;
    }
}
