/*
 * Event for battery and power broadcasts that holds the raw intent action, with a static map from
 * Android power and battery actions to dotted event names.
 */
package com.dranetec.sdk.service.recievers;

import android.content.Intent;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

import java.util.HashMap;
import java.util.Map;

public class BatteryEvent extends BaseMessageEvent {
    public static final Map<String, String> eventNames;

    static {
        // Keys are Intent action strings, and any action not listed maps to null.
        eventNames = new HashMap<>();
        eventNames.put(Intent.ACTION_POWER_CONNECTED, "battery.charging");
        eventNames.put(Intent.ACTION_POWER_DISCONNECTED, "battery.discharging");
        eventNames.put(Intent.ACTION_BATTERY_LOW, "battery.low");
        eventNames.put(Intent.ACTION_BATTERY_OKAY, "battery.back_to_normal");
    }

    public BatteryEvent(String action) {
        super(action);
    }
}
