/*
 * Wraps the GeoJSON geometry of a recorded position. Gson also reads its own "recorded_at" string,
 * but only the geometry has a getter.
 */
package com.eltelin.approveattendance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationPoint implements Serializable {

    @Expose
    @SerializedName("recorded_at")
    private String recordedAt;


    @Expose
    @SerializedName("geometry")
    private GeoJsonGeometry geometry;


    public GeoJsonGeometry getGeometry() {
        return geometry;
    }

}
