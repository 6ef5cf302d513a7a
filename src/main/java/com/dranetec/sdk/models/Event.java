/*
 * Gson model of a tracked event: an id, a recording timestamp, a type string and a typed payload.
 * The three type constants are the values EventAdapter maps to payload classes.
 */
package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class Event {
    public static final String LOCATION_TYPE = "location";
    public static final String ACTIVITY_TYPE = "activity";
    public static final String HEALTH_TYPE = "health";

    public final String id;

    @SerializedName("recorded_at")
    public final String recordedAt;

    public final String type;
    public final EventData data;

    public Event(String id, String recordedAt, String type, EventData data) {
        this.id = id;
        this.recordedAt = recordedAt;
        this.type = type;
        this.data = data;
    }

    /**
     * Compares id, type and data but not recordedAt, so events that differ only in timestamp are
     * equal; hashCode uses the same three fields to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Event)) return false;

        Event event = (Event) o;

        return event.id.equals(this.id) &&
                event.type.equals(this.type) &&
                event.data.equals(this.data);

    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + data.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Event{" +
                "id='" + id + '\'' +
                ", recordedAt='" + recordedAt + '\'' +
                ", type='" + type + '\'' +
                ", data=" + data +
                '}';
    }
}
