/*
 * Gson-mapped holder for one string read from the JSON key Potiantial, exposed through a single
 * getter.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PotiantialL {
    @SerializedName("Potiantial")
    @Expose
    private String potiantial;

    public String getPotiantial() {
        return potiantial;
    }
}
