/*
 * A bus message with no payload whose eventType is always "PushStartEvent".
 */
package com.dranetec.sdk.eventbus;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class PushStartEvent extends BaseMessageEvent {
    public PushStartEvent() {
        super("PushStartEvent");
    }
}
