/*
 * Monthly report query built from month, year, category and user strings plus its own
 * Authentication object, filled only through setters.
 */
package com.model.request;

import com.model.Authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthlyReportRequest {

    /**
     * The four strings start empty, so an unset one is still written as an empty string.
     * authentication starts null, and Gson omits it by default until it is set.
     */
    @SerializedName("Month")
    @Expose
    String Month = "";

    @SerializedName("Year")
    @Expose
    String Year = "";

    @SerializedName("Category")
    @Expose
    String Category = "";

    @SerializedName("UserId")
    @Expose
    String UserId = "";

    @SerializedName("Authentication")
    @Expose
    private Authentication authentication;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setYear(String year) {
        Year = year;
    }



}
