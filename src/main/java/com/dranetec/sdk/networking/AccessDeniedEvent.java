/*
 * Carries no data, so subscribers match it by its class or by its fixed eventType.
 */
package com.dranetec.sdk.networking;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

/**
 * Posted when the SDK's service answers 403.
 */
public class AccessDeniedEvent extends BaseMessageEvent {
    public AccessDeniedEvent() {
        super("AccessDeniedEvent");
    }
}
