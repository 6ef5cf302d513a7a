/*
 * Holds one check-out result read by Gson: check-in and check-out times, status, remarks and a
 * trip id, all strings with getters only.
 */
package com.model.response;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class DraneTecCheckOut {

    private String remarks;
    private String checkInTime;
    private String checkOutTime;
    private String status;
    private String tripId;

    public String getRemarks() {
        return remarks;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTripId() {
        return tripId;
    }
}
