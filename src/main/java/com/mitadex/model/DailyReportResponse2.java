/*
 * Carries the server's daily report reply on top of ResponseBase: the check-in rows for the
 * adapter and the list of report dates.
 */
package com.mitadex.model;

import com.model.service.base.ResponseBase;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyReportResponse2 extends ResponseBase {

    /**
     * Stays null when the JSON has no checkinList key.
     */
    @SerializedName("checkinList")
    @Expose
    private List<CheckInItem> checkinList = null;
    @SerializedName("reportDates")
    @Expose
    private List<ReportDate> reportDates = null;
    @SerializedName("Date")
    @Expose
    private String date = null;
    /**
     * The implicit no-arg constructor runs this initializer, so false remains when the Issubmited
     * key is absent.
     */
    @SerializedName("Issubmited")
    @Expose
    private Boolean issubmited = false;
    @SerializedName("remarks")
    @Expose
    private String remarks = null;

    public List<CheckInItem> getCheckinList() {
        return this.checkinList;
    }

    public List<ReportDate> getReportDates() {
        return this.reportDates;
    }
}
