/*
 * Carries a health event's value code and optional hint, and compares instances by both strings.
 * The constants are the value codes callers pass in. HINT_FOR_ACTIONS turns the two listed
 * broadcast actions into hint strings, and the sensor template builds a hint from a sensor name
 * and an accuracy suffix.
 */
package com.dranetec.sdk.models;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class HealthData implements EventData {
    public static final String BATTERY_LOW = "battery.low";
    public static final String BATTERY_BACK_TO_NORMAL = "battery.back_to_normal";
    public static final String BATTERY_CHARGING = "battery.charging";
    public static final String BATTERY_DISCHARGING = "battery.discharging";
    public static final String STATUS_UPDATE = "status.update";
    public static final String LOCATION_ENABLED = "location.enabled";
    public static final String LOCATION_DISABLED = "location.disabled";
    public static final String LOCATION_PERMISSION_DENIED = "location.permission_denied";
    public static final String LOCATION_PERMISSION_GRANTED = "location.permission_granted";
    public static final String ACTIVITY_PERMISSION_DENIED = "activity.permission_denied";
    public static final String ACTIVITY_PERMISSION_GRANTED = "activity.permission_granted";
    public static final String TRACKING_PAUSED = "outage.stopped";
    public static final String TRACKING_RESUMED = "resumption.started";
    public static final String OUTAGE_DENIED = "outage.denied";
    public static final String RESUMPTION_GRANTED = "resumption.granted";
    public static final String SOFTWARE_FAILURE = "outage.software";
    public static final String SOFTWARE_RESOLUTION = "resumption.software";
    /**
     * Takes two arguments in order: the sensor name, which appears quoted, and the label that
     * follows sensor.accuracy.
     */
    public static final String SENSOR_STATUS_CHANGE_HINT_TEMPLATE = "sensor.name='%s', sensor.accuracy.%s";

    /**
     * Keyed by Intent action string; get returns null for any action not listed.
     */
    public static final Map<String, String> HINT_FOR_ACTIONS = new HashMap<>(4);

    static {
        HINT_FOR_ACTIONS.put(Intent.ACTION_MY_PACKAGE_REPLACED, "application.updated");
        HINT_FOR_ACTIONS.put(Intent.ACTION_LOCALE_CHANGED, "locale.changed");
    }

    public final String value;
    public final String hint;

    public HealthData(String value, String hint) {
        this.value = value;
        this.hint = hint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // HealthData; Objects.equals lets value or hint be null on either side.
        if (o == null || getClass() != o.getClass()) return false;
        HealthData that = (HealthData) o;
        return Objects.equals(value, that.value) &&
                Objects.equals(hint, that.hint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, hint);
    }

    @Override
    public String toString() {
        return "HealthData{" +
                "value='" + value + '\'' +
                ", hint='" + hint + '\'' +
                '}';
    }
}
