/*
 * Bus message announcing a location provider change under the given name.
 */
package com.dranetec.sdk.service.health;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class LocationSettingsChangedEvent extends BaseMessageEvent {
    public LocationSettingsChangedEvent(String eventName) {
        super(eventName);
    }
}
