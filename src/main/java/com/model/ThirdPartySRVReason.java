/*
 * Maps a JSON object with SRVReason and Id onto fields through Gson. Only the reason text has a
 * getter.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThirdPartySRVReason {
    @SerializedName("SRVReason")
    @Expose
    private String sRVReason;
    @SerializedName("Id")
    @Expose
    private Integer id;

    public String getSRVReason() {
        return sRVReason;
    }
}
