/*
 * Visit detail request that adds a day visit number and a date string, sent as "dayVisitNumber"
 * and "Date", to whatever ExistingCheckInDistributorRequest carries.
 */
package com.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitDetailsDistributorRequest extends ExistingCheckInDistributorRequest {

    @Expose
    @SerializedName("dayVisitNumber")
    private String dayVisitNumber;

    /**
     * The Java name dateString differs from the JSON key "Date".
     */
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
