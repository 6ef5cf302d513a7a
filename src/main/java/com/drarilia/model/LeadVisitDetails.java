/*
 * Write-only Gson model of a lead visit: the setters fill the fields, and each field carries
 * @Expose with @SerializedName, so a Gson that keeps only exposed fields writes them under keys
 * such as FollowUpDate and Qty. The Integer fields stay null until set, and Gson leaves null
 * fields out unless it is built with serializeNulls.
 */
package com.drarilia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadVisitDetails
{
    @Expose
    @SerializedName("FollowUpDate")
    private String followUpDate;

    @Expose
    @SerializedName("LeadType")
    private String leadType;

    @Expose
    @SerializedName("ProdCode")
    private Integer productCode;

    @Expose
    @SerializedName("PurDuration")
    private String purchaseDuration;

    @Expose
    @SerializedName("Qty")
    private Integer quantity;

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public void setProductCode(Integer productCode) {
        this.productCode = productCode;
    }

    public void setPurchaseDuration(String purchaseDuration) {
        this.purchaseDuration = purchaseDuration;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
