/*
 * A payload-free bus message whose eventType is always "TrackingStopEvent".
 */
package com.dranetec.sdk.eventbus;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class TrackingStopEvent extends BaseMessageEvent {
    public TrackingStopEvent() {
        super("TrackingStopEvent");
    }
}
