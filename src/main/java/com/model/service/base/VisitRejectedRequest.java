package com.model.service.base;

import e.f.c.x.Expose;
import e.f.c.x.SerializedName;

/**
 * Request sent when a visit is rejected: customer, reason code, free-text remarks and acting user.
 */
public class VisitRejectedRequest  extends RequestAuthenticationBase {
    @SerializedName("Cust_id")
    @Expose
    private String custId;
    /**
     * Wire keys are abbreviated ("RjtdReason", "RjtdRmks"); they must match the server exactly.
     */
    @SerializedName("RjtdReason")
    @Expose
    private String rjtdReason;
    @SerializedName("RjtdRmks")
    @Expose
    private String rjtdRmks;
    @SerializedName("UserId")
    @Expose
    private String userId;

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setRjtdReason(String rjtdReason) {
        this.rjtdReason = rjtdReason;
    }

    public void setRjtdRmks(String rjtdRmks) {
        this.rjtdRmks = rjtdRmks;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
