/*
 * Holds one location fix as an event payload: its speed, bearing, accuracy, mock-provider flag and
 * GeoJSON point. Equality is tolerant for the values that come from floats.
 */
package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class LocationData implements EventData {

    private final Double speed;
    private final Double bearing;
    @SerializedName("location_accuracy")
    private final float locationAccuracy;
    private final GeoJSONLocation location;
    @SerializedName("is_from_mock_provider")
    private final Boolean isFromMockProvider;

    public LocationData(float speed, float bearing, float locationAccuracy, Boolean isFromMockProvider, GeoJSONLocation location) {
        // A speed or bearing of exactly 0 is stored as null rather than 0.0, so a zero value and
        // an unset value look the same afterwards.
        this.speed = speed != 0 ? ((double) speed) : null;
        this.bearing = bearing != 0 ? ((double) bearing) : null;
        this.locationAccuracy = locationAccuracy;
        this.location = location;
        this.isFromMockProvider = isFromMockProvider;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationData that = (LocationData) o;
        // Accuracy must match exactly, speed and bearing within 0.01, null only equals null, and
        // location is compared with GeoJSONLocation.equals; the mock-provider flag is left out of
        // both equality and hashCode.
        return Float.compare(that.locationAccuracy, locationAccuracy) == 0
                && ((speed == null) ? that.speed == null : (that.speed != null && Math.abs(speed - that.speed) < 0.01))
                && ((bearing == null) ? that.bearing == null : (that.bearing != null && Math.abs(bearing - that.bearing) < 0.01))
                && Objects.equals(location, that.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(speed, bearing, locationAccuracy, location);
    }

    @Override
    public String toString() {
        return "LocationData{" +
                "speed=" + speed +
                ", bearing=" + bearing +
                ", locationAccuracy=" + locationAccuracy +
                ", location=" + location +
                (isFromMockProvider == null ? "" : ", fromMockProvider=true") +
                '}';
    }
}
