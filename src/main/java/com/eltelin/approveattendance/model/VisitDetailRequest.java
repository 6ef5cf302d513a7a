/*
 * Asks the server for one user's visits on a date. Gson writes "UserId" and "VisitDate" alongside
 * the authentication fields inherited from the request base, and both are set through the setters
 * before sending.
 */
package com.eltelin.approveattendance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.RequestAuthenticationBase;

public class VisitDetailRequest extends RequestAuthenticationBase {
    @Expose
    @SerializedName("UserId")
    private String userId;
    @Expose
    @SerializedName("VisitDate")
    private String visitDate;



    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }
}
