/*
 * Describes one entry of the reportDates list: its date, whether the report was submitted, and any
 * remarks.
 */
package com.mitadex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportDate {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("Issubmited")
    @Expose
    private Boolean issubmited;
    @SerializedName("remarks")
    @Expose
    private String remarks;

    public String getDate() {
        return this.date;
    }

    public Boolean getIssubmited() {
        return this.issubmited;
    }

    public String getRemarks() {
        return this.remarks;
    }
}
