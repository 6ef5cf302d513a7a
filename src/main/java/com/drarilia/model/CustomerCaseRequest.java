/*
 * Request body that Gson turns into JSON. It carries the customer id, customer guid, case id and
 * user id under the keys in each SerializedName, alongside the fields of the authentication base
 * class. It is filled through setters only and has no getters.
 */
package com.drarilia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.RequestAuthenticationBase;

public class CustomerCaseRequest extends RequestAuthenticationBase {

    @SerializedName("Cust_id")
    @Expose
    private String custId;

    @SerializedName("Cust_guid")
    @Expose
    private String custGuid;
    @SerializedName("CaseId")
    @Expose
    private String caseId;

    @SerializedName("UserId")
    @Expose
    private String userId;

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setCustGuid(String custGuid) {
        this.custGuid = custGuid;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
