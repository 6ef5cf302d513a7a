/*
 * Report query that adds a date range to the inherited authentication and user id. The dates are
 * plain strings, so their format is up to the caller.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyReportRequest extends RequestAuthUserIdBase {

    @Expose
    @SerializedName("FromDate")
    private String fromDate;

    @Expose
    @SerializedName("ToDate")
    private String toDate;

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
