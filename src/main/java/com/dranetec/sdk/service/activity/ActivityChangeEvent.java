/*
 * Wraps one Play services activity transition in a final field for delivery to subscribers.
 */
package com.dranetec.sdk.service.activity;

import com.google.android.gms.location.ActivityTransitionEvent;

public class ActivityChangeEvent {
    public final ActivityTransitionEvent transitionEvent;

    public ActivityChangeEvent(ActivityTransitionEvent transitionEvent) {
        this.transitionEvent = transitionEvent;
    }
}
