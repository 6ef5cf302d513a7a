/*
 * Gson model of a device status: a string value, readable by a getter, and a RecordInfo stored
 * under data.
 */
package com.norraLor.auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceStatus {
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("data")
    @Expose
    private RecordInfo data;

    public String getValue() {
        return value;
    }
}
