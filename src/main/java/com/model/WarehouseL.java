/*
 * Adds a warehouse code and name, read by Gson from WHCode and WHName, to the fields inherited
 * from BaseResponse. Only the name has a getter.
 */
package com.model;

import com.velvilin.core.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WarehouseL extends BaseResponse {
    @SerializedName("WHCode")
    @Expose
    private String wHCode;
    @SerializedName("WHName")
    @Expose
    private String wHName;

    public String getWarehouseName() {
        return wHName;
    }
}
