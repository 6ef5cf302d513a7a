/*
 * One entry of InvalidSerialResult's list: a serial number and its status, both strings. Gson
 * fills them, and callers read them only through getters.
 */
package com.lanbetor.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SerialStatus {

    @Expose
    @SerializedName("SerialNo")
    private String serialNo;
    @Expose
    @SerializedName("status")
    private String status;

    public String getSerialNo() {
        return serialNo;
    }

    public String getStatus() {
        return status;
    }
}
