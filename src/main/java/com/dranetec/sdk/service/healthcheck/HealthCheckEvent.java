/*
 * An event-bus message whose type is always the fixed string "HealthCheckEvent".
 */
package com.dranetec.sdk.service.healthcheck;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class HealthCheckEvent extends BaseMessageEvent {
    public HealthCheckEvent() {
        super("HealthCheckEvent");
    }
}
