/*
 * A payload-free bus message whose eventType is always "TrackingStartEvent".
 */
package com.dranetec.sdk.eventbus;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class TrackingStartEvent extends BaseMessageEvent {
    public TrackingStartEvent() {
        super("TrackingStartEvent");
    }
}
