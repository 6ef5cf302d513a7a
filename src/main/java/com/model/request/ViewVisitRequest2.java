/*
 * Asks for the visits on a given date, carrying its own Authentication and "UserId" instead of
 * extending RequestAuthUserIdBase; it gives the same JSON keys as SpareListRequest.
 */
package com.model.request;

import com.model.Authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewVisitRequest2 {

    @Expose
    @SerializedName("Authentication")
    private Authentication authentication;


    @Expose
    @SerializedName("UserId")
    private String userId;

    /**
     * The date is passed through as a string, and no format is applied here.
     */
    @Expose
    @SerializedName("VisitDate")
    private String visitDate;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }
}
