/*
 * Event-bus message carrying one TrackingError; TrackingStateObserver receives it, removes it as a
 * sticky event and notifies listeners.
 */
package com.dranetec.sdk.eventbus;

import com.dranetec.sdk.TrackingError;
import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class TrackingErrorEvent extends BaseMessageEvent {

    public final TrackingError error;

    public TrackingErrorEvent(final TrackingError error) {
        super("TrackingErrorEvent");
        this.error = error;
    }
}
