/*
 * Builds a query for one retailer's visit details and check-in state: authentication, user,
 * retailer code, month, year and coordinates. Each value is set through a setter and written by
 * Gson under its annotated key.
 */
package com.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.Authentication;

/**
 * Asks for a retailer's visit details and check-in state for a month.
 */
public class CheckinStatusRequest {

    @Expose
    @SerializedName("Authentication")
    private Authentication authRequest;

    @Expose
    @SerializedName("UserId")
    private String userId;

    @Expose
    @SerializedName("RetailerCode")
    private String retailerCode;

    /**
     * Month and year are strings, sent as given, with no formatting here.
     */
    @Expose
    @SerializedName("Month")
    private String month;

    @Expose
    @SerializedName("Year")
    private String year;

    /**
     * The coordinates are strings under slat and slong here, unlike the doubles CheckinRequest
     * sends under the same keys.
     */
    @Expose
    @SerializedName("slat")
    private String latitude;

    @Expose
    @SerializedName("slong")
    private String longitude;

    public void setAuthRequest(Authentication authRequest) {
        this.authRequest = authRequest;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRetailerCode(String retailerCode) {
        this.retailerCode = retailerCode;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
