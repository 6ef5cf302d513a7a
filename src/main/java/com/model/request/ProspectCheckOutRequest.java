/*
 * Carries the check-out of a prospect visit: user, visit code, date, time, coordinates and
 * remarks, all as strings. Only the image has a setter, so every other field is filled when Gson
 * reads JSON into the object.
 */
package com.model.request;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ProspectCheckOutRequest {

    private String userId;
    private String visitCode;
    private String checkOutDate;
    private String checkOutLatitude;
    private String checkOutLongitude;
    private String checkOutTime;
    private String remarks;
    /**
     * Stays null until setCheckOutImage is called, and a default Gson leaves a null field out of
     * the JSON.
     */
    private String checkOutImage;

    public String getUserId() {
        return userId;
    }

    public String getVisitCode() {
        return visitCode;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getCheckOutLatitude() {
        return checkOutLatitude;
    }

    public String getCheckOutLongitude() {
        return checkOutLongitude;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setCheckOutImage(String checkOutImage) {
        this.checkOutImage = checkOutImage;
    }
}
