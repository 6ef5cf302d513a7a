/*
 * Forms the request body for report dates, sent as UserId and VisitDate on top of the fields in
 * RequestAuthenticationBase.
 */
package com.mitadex.request;

import com.model.service.base.RequestAuthenticationBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportDateRequest extends RequestAuthenticationBase {

    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("VisitDate")
    @Expose
    private String visitDate;

    /**
     * Unset values stay null, and default Gson serialization leaves them out.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }
}
