/*
 * Gson model holding the recorded_at and reason strings, both without accessors.
 */
package com.norraLor.auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordInfo {
    @SerializedName("recorded_at")
    @Expose
    private String recordedAt;

    @SerializedName("reason")
    @Expose
    private String reason;
}
