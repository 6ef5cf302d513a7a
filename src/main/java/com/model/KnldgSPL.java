/*
 * Holds one name read from the JSON key KnldgName; toString returns it unchanged, which is null
 * when the service left the key out.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class KnldgSPL {
    @SerializedName("KnldgName")
    @Expose
    private String knldgName;

    /** The name the visit screen lists (VisitsDetailsNewActivity shows each option's toString). */
    @Override
    public String toString() {
        return knldgName;
    }
}
