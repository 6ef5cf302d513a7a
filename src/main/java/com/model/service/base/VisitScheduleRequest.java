/*
 * Request body that carries a customer id, a date, RjtdRmks text and a user id on top of the
 * inherited Authentication block, all set through setters.
 */
package com.model.service.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitScheduleRequest extends RequestAuthenticationBase {
    @SerializedName("Cust_id")
    @Expose
    private String custId;
    /**
     * The field named rjtdDate is written under the RescheduledDate key, so its JSON name differs
     * from its Java name.
     */
    @SerializedName("RescheduledDate")
    @Expose
    private String rjtdDate;
    @SerializedName("RjtdRmks")
    @Expose
    private String rjtdRmks;
    @SerializedName("UserId")
    @Expose
    private String userId;

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setRjtdDate(String rjtdDate) {
        this.rjtdDate = rjtdDate;
    }

    public void setRjtdRmks(String rjtdRmks) {
        this.rjtdRmks = rjtdRmks;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
