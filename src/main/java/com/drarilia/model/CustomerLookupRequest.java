/*
 * Gson request body for looking up a customer by customer id. It is sent with the requesting user
 * id and the authentication base class fields, and both values are set only through setters.
 */
package com.drarilia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.RequestAuthenticationBase;

public class CustomerLookupRequest extends RequestAuthenticationBase
{

    @SerializedName("Cust_id")
    @Expose
    private String custId;
    @SerializedName("UserId")
    @Expose
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
