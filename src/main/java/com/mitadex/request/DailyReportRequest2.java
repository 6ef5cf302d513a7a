package com.mitadex.request;

import com.model.service.base.RequestAuthenticationBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Carries the same user and date as ReportDateRequest plus remarks to send with them.
 */
public class DailyReportRequest2 extends RequestAuthenticationBase {

    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("VisitDate")
    @Expose
    private String visitDate;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public void setRemarks(String str) {
        this.remarks = str;
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    public void setVisitDate(String str) {
        this.visitDate = str;
    }
}
