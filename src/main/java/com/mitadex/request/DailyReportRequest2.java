/*
 * Forms a daily report request body that Gson writes under the keys UserId, VisitDate and Remarks,
 * alongside whatever RequestAuthenticationBase contributes.
 */
package com.mitadex.request;

import com.model.service.base.RequestAuthenticationBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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

    /**
     * Remarks left unset stay null, and Gson by default omits null fields from the JSON.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }
}
