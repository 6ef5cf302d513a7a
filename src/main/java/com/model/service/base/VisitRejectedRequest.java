/*
 * Request body that carries a customer id, the RjtdReason and RjtdRmks values and a user id on top
 * of the inherited Authentication block. Each field is set only through its setter and written by
 * Gson under the key in its SerializedName.
 */
package com.model.service.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitRejectedRequest  extends RequestAuthenticationBase {
    @SerializedName("Cust_id")
    @Expose
    private String custId;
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
