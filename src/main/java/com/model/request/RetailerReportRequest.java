/*
 * Gson request body for a report, carrying month, year, dealer, an authentication object and a
 * user id. Each string field starts as empty text, so a field left unset is still written, as an
 * empty string. The authentication object starts as null, so Gson's default settings leave its key
 * out until setAuthentication is called.
 */
package com.model.request;

import com.model.Authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetailerReportRequest {
    @SerializedName("Month")
    @Expose
    String Month="";
    @SerializedName("Year")
    @Expose
    String Year="";
    @SerializedName("Dealer")
    @Expose
    String Dealer="";
    @SerializedName("Authentication")
    @Expose
    private Authentication authentication;

    @SerializedName("User_Id")
    @Expose
    String userId="";

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setDealer(String dealer) {
        Dealer = dealer;
    }

    public void setMonth(String month) {
        this.Month = month;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setYear(String year) {
        this.Year = year;
    }
}
