/*
 * Event that passes only the given action string to the base event.
 */
package com.dranetec.sdk.service.recievers;

import android.content.Intent;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class GenericHealthEvent extends BaseMessageEvent {
    public GenericHealthEvent(String action, Intent intent) {
        super(action);
    }
}
