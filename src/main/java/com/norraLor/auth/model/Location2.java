/*
 * Gson model of a location reading. Bearing and accuracy are boxed Doubles that stay null when
 * absent, alongside a recorded_at string and a Geometry2 reached through getGeometry.
 */
package com.norraLor.auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location2 {
    @SerializedName("bearing")
    @Expose
    private Double bearing;
    @SerializedName("geometry")
    @Expose
    private Geometry2 geometry;
    @SerializedName("recorded_at")
    @Expose
    private String recordedAt;
    @SerializedName("accuracy")
    @Expose
    private Double accuracy;

    public Geometry2 getGeometry() {
        return geometry;
    }

}
