/*
 * Gson-mapped holder for one retail type string read from the JSON key RetailType.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetailTypeL {

    @SerializedName("RetailType")
    @Expose
    private String retailType;
}
