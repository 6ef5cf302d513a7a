/*
 * Gson request body that records a customer's favourite flag with a remark, keyed by customer id
 * and guid, a type string and the user id. It is sent with the authentication base class fields,
 * and all of its state is set through setters only.
 */
package com.drarilia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.RequestAuthenticationBase;

public class CustomerFavouriteRequest extends RequestAuthenticationBase
{

    @SerializedName("Cust_id")
    @Expose
    private String custId;

    @SerializedName("Cust_guid")
    @Expose
    private String custGuid;

    @SerializedName("Type")
    @Expose
    private String type;

    /**
     * This is a boxed Boolean, so leaving it unset keeps null, which differs from an explicit
     * false.
     */
    @SerializedName("isFavourite")
    @Expose
    private Boolean isFavourite;

    @SerializedName("UpdateRemark")
    @Expose
    private String updateRemark;

    @SerializedName("UserId")
    @Expose
    private String userId;

    public void setCustGuid(String custGuid) {
        this.custGuid = custGuid;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setIsFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateRemark(String updateRemark) {
        this.updateRemark = updateRemark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
