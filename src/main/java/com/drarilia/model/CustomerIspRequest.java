/*
 * Gson request body that ties an ISP guid to a customer's id and guid and to a user id, sent with
 * the authentication base class fields. It exposes only setters, so a caller builds it and passes
 * it straight to serialization.
 */
package com.drarilia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.RequestAuthenticationBase;

public class CustomerIspRequest extends RequestAuthenticationBase
{
    @SerializedName("Cust_id")
    @Expose
    private String custId;

    @SerializedName("Cust_guid")
    @Expose
    private String custGuid;
    @SerializedName("ISPGuid")
    @Expose
    private String ispGuid;
    @SerializedName("UserId")
    @Expose
    private String userId;

    public void setCustGuid(String custGuid) {
        this.custGuid = custGuid;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setIspGuid(String ispGuid) {
        this.ispGuid = ispGuid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
