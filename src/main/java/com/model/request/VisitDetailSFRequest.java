/*
 * Visit detail request that adds a day visit number and a date, sent as "dayVisitNumber" and
 * "Date", to the "BpCode" and authentication fields it inherits through SFExistingDetailRequest.
 */
package com.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitDetailSFRequest extends SFExistingDetailRequest {


    @Expose
    @SerializedName("dayVisitNumber")
    private String dayVisitNumber;

    @Expose
    @SerializedName("Date")
    private String dateString;


    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setDayVisitNumber(String dayVisitNumber) {
        this.dayVisitNumber = dayVisitNumber;
    }
}
