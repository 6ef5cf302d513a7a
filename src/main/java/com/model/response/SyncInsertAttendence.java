/*
 * One attendance record as text: user, dealer, status, and check-in and check-out times, each with
 * its own latitude and longitude, keyed by their JSON names.
 */
package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncInsertAttendence {

    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("CheckIn")
    @Expose
    private String checkIn;
    /**
     * Coordinates are strings, so they keep whatever format the reply sends and need parsing
     * before any numeric use.
     */
    @SerializedName("LatIn")
    @Expose
    private String latIn;
    @SerializedName("LongIn")
    @Expose
    private String longIn;
    @SerializedName("CheckOut")
    @Expose
    private String checkOut;
    @SerializedName("LatOut")
    @Expose
    private String latOut;
    @SerializedName("LongOut")
    @Expose
    private String longOut;
    @SerializedName("DealerId")
    @Expose
    private String dealerId;
    @SerializedName("Status")
    @Expose
    private String status;
}
