/*
 * Request body that adds a customer id and a user id, under the Cust_id and UserId keys, to the
 * Authentication block it inherits.
 */
package com.model.service.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerVisitDetailReq extends RequestAuthenticationBase {

    @SerializedName("Cust_id")
    @Expose
    private String custId;
    @SerializedName("UserId")
    @Expose
    private String userId;


    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
