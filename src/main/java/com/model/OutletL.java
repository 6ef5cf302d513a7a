/*
 * Gson-mapped holder for one outlet string read from the JSON key Outlet.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutletL {
    @SerializedName("Outlet")
    @Expose
    private String outlet;
}
