/*
 * Holds a GeoJSON Point, longitude first, with coordinates rounded at construction so that equal
 * fixes compare and serialize alike.
 */
package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

public class GeoJSONLocation implements Serializable {

    @SerializedName("type")
    private final String type = "Point";
    @SerializedName("coordinates")
    private final double[] coordinates;

    GeoJSONLocation(double longitude, double latitude, double altitude) throws NumberFormatException {
        // Rounds to six decimals by formatting and then parsing back, so 13.4049537 becomes
        // 13.404954; Locale.US keeps a dot as the decimal separator, so Double.valueOf can parse
        // the string.
        Double longitudeFormatted = Double.valueOf(String.format(Locale.US, "%.6f", longitude));
        Double latitudeFormatted = Double.valueOf(String.format(Locale.US, "%.6f", latitude));

        // An altitude of exactly 0 is treated as absent and gives a two-element position; any
        // other altitude is rounded to two decimals.
        if (altitude == 0) {
            coordinates = new double[]{longitudeFormatted, latitudeFormatted};
        } else {
            coordinates = new double[]{longitudeFormatted, latitudeFormatted,
                    Double.valueOf(String.format(Locale.US, "%.2f", altitude))};
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoJSONLocation)) return false;
        GeoJSONLocation location = (GeoJSONLocation) o;

        // Longitude and latitude must match exactly after rounding and altitudes within 0.01, and
        // a 2D point never equals a 3D one.
        return coordinates[0] == location.coordinates[0] &&
                coordinates[1] == location.coordinates[1] &&
                ((coordinates.length > 2 && location.coordinates.length > 2 && (Math.abs(coordinates[2] - location.coordinates[2]) < 0.01)) ||
                        (coordinates.length == 2 && location.coordinates.length == 2));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(coordinates);
    }

    @Override
    public String toString() {
        return "GeoJSONLocation{" +
                "type='" + type + '\'' +
                ", coordinates=" + Arrays.toString(coordinates) +
                '}';
    }
}
