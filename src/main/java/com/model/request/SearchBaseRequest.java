/*
 * Common body for paged, location-aware searches that carries its own Authentication and "UserId"
 * instead of extending RequestAuthUserIdBase; SearchDMD and SearchRetailer extend it to add a name
 * filter.
 */
package com.model.request;

import com.model.Authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchBaseRequest {

    @Expose
    @SerializedName("Authentication")
    private Authentication authentication;
    @Expose
    @SerializedName("UserId")
    private String userId;

    /**
     * Sent under the key "page"; as an int it is 0 when never set.
     */
    @Expose
    @SerializedName("page")
    private int pageIndex;

    /**
     * Coordinates are kept as strings and sent as "slat" and "slong".
     */
    @Expose
    @SerializedName("slat")
    private String slat;

    @Expose
    @SerializedName("slong")
    private String slong;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSlong(String slong) {
        this.slong = slong;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
