/*
 * Gson model of a geometry with a type string and a list of coordinates; the list stays null when
 * the coordinates key is absent.
 */
package com.norraLor.auth.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geometry2 {
    @SerializedName("coordinates")
    @Expose
    private List<Double> coordinates = null;
    @SerializedName("type")
    @Expose
    private String type;

    public List<Double> getCoordinates() {
        return coordinates;
    }
}
