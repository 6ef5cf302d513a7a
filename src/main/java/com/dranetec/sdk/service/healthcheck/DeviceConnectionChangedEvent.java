/*
 * Event class carrying a null message, created only within its package or by subclasses.
 */
package com.dranetec.sdk.service.healthcheck;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class DeviceConnectionChangedEvent extends BaseMessageEvent {
    protected DeviceConnectionChangedEvent() {
        super(null);
    }
}
