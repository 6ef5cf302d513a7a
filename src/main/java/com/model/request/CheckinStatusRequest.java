package com.model.request;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class CheckinStatusRequest {

    private String authRequest;
    private String latitude;
    private String longitude;
    private String month;
    private String retailerCode;
    private String userId;
    private String year;

    public void setAuthRequest(String authRequest) {
        this.authRequest = authRequest;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setRetailerCode(String retailerCode) {
        this.retailerCode = retailerCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
