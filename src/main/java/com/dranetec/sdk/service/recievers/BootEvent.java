/*
 * Passes any action string, unchecked and unmapped, straight through as the BaseMessageEvent type.
 */
package com.dranetec.sdk.service.recievers;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

/**
 * A boot or shutdown broadcast; eventType is its action.
 */
public class BootEvent extends BaseMessageEvent {
    public BootEvent(String action) {
        super(action);
    }
}
