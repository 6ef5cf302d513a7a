/*
 * Asks for a spare list on a visit date; it declares its own Authentication and user id instead of
 * extending RequestAuthUserIdBase, giving the same three JSON keys as ViewVisitRequest2.
 */
package com.model.request;

import com.model.Authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpareListRequest {


    @Expose
    @SerializedName("Authentication")
    private Authentication authentication;


    @Expose
    @SerializedName("UserId")
    private String userId;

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
