/*
 * Pairs a recorded timestamp string with a location, read by Gson from "recorded_at" and
 * "location". The location in turn wraps a GeoJSON geometry that holds the coordinates.
 */
package com.eltelin.approveattendance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GpsPoint implements Serializable {

    @Expose
    @SerializedName("recorded_at")
    private String recordedAt;

    @Expose
    @SerializedName("location")
    private LocationPoint location;

    public LocationPoint getLocation() {
        return location;
    }

    public String getRecordedAt() {
        return recordedAt;
    }
}
