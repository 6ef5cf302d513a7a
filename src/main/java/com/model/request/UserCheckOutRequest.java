/*
 * Holds one check-out from a visit: user, visit code, dealer, remarks, visit link, check-out time,
 * coordinates, an offline entry time and the day's visit count, all as strings apart from the
 * authentication object. Every field is exposed to Gson and renamed to the key in its annotation,
 * so JSON keys such as "UserId" and "slat" differ from the Java names.
 */
package com.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.Authentication;

/**
 * Office check-out; VisitSync reads the user and visit code back from a stored one.
 */
public class UserCheckOutRequest {

    @Expose
    @SerializedName("Authentication")
    private Authentication authRequest;

    @Expose
    @SerializedName("UserId")
    private String userId;

    /**
     * There is no setter, so this is filled only when Gson reads stored JSON into the object.
     */
    @Expose
    @SerializedName("VisitCode")
    private String visitCode;

    @Expose
    @SerializedName("DealerId")
    private String dealerId;

    @Expose
    @SerializedName("Remarks")
    private String remarks;

    @Expose
    @SerializedName("VisitUrl")
    private String visitUrl;

    @Expose
    @SerializedName("CheckOutDateTime")
    private String checkOutDateTime;

    @Expose
    @SerializedName("slat")
    private String latitude;

    @Expose
    @SerializedName("slong")
    private String longitude;

    @Expose
    @SerializedName("Offlineentrydate")
    private String offlineDateTime;

    @Expose
    @SerializedName("dayvisitcount")
    private String dayVisitNumber;

    public void setAuthRequest(Authentication authRequest) {
        this.authRequest = authRequest;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVisitCode() {
        return visitCode;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

    public void setCheckOutDateTime(String checkOutDateTime) {
        this.checkOutDateTime = checkOutDateTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOfflineDateTime(String offlineDateTime) {
        this.offlineDateTime = offlineDateTime;
    }

    public void setDayVisitNumber(String dayVisitNumber) {
        this.dayVisitNumber = dayVisitNumber;
    }
}
