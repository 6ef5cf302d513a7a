package com.model.request;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class UserCheckOutRequest {

    private String userId;
    private String visitCode;
    private String authRequest;
    private String offlineDateTime;
    private String visitUrl;
    private String checkOutDateTime;
    private String dayVisitNumber;
    private String dealerId;
    private String latitude;
    private String longitude;
    private String remarks;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVisitCode() {
        return visitCode;
    }

    public void setAuthRequest(String authRequest) {
        this.authRequest = authRequest;
    }

    public void setOfflineDateTime(String offlineDateTime) {
        this.offlineDateTime = offlineDateTime;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

    public void setCheckOutDateTime(String checkOutDateTime) {
        this.checkOutDateTime = checkOutDateTime;
    }

    public void setDayVisitNumber(String dayVisitNumber) {
        this.dayVisitNumber = dayVisitNumber;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
