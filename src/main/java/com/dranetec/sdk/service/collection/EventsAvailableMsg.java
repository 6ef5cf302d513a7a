/*
 * A bus message with the fixed name EVENTS_AVAILABLE, constructible only within this package.
 */
package com.dranetec.sdk.service.collection;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class EventsAvailableMsg extends BaseMessageEvent {

    EventsAvailableMsg() {
        super("EVENTS_AVAILABLE");
    }
}
