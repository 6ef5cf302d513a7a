/*
 * Gson-mapped quality entry with a code and name; toString returns the name, so text rendering
 * shows the name, or null when it is missing.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QualityL {
    @SerializedName("QltyCode")
    @Expose
    private String qltyCode;
    @SerializedName("QltyName")
    @Expose
    private String qltyName;

    @Override
    public String toString() {
        return qltyName;
    }
}
