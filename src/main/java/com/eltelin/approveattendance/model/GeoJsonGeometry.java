/*
 * Holds a GeoJSON geometry as Gson reads it: a type name and a flat list of coordinates. GeoJSON
 * lists a point's longitude before its latitude.
 */
package com.eltelin.approveattendance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GeoJsonGeometry implements Serializable {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("coordinates")
    private List<Double> coordinates = null;

    public List<Double> getCoordinates() {
        return coordinates;
    }

}
