/*
 * Event tagged with the SERVICE_RESTARTED message that carries a caller-supplied restart
 * timestamp.
 */
package com.dranetec.sdk.service.healthcheck;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class ServiceRestartedEvent extends BaseMessageEvent {
    public final long timestamp;
    public ServiceRestartedEvent(long timestamp) {
        super("SERVICE_RESTARTED");
        this.timestamp = timestamp;
    }
}
