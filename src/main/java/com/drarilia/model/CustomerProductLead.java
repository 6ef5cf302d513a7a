/*
 * Gson model for one product lead, sent as an element of the Replace list in a service update
 * request. It holds an integer product code and quantity, plus purchase duration, lead type and
 * follow-up date as text.
 */
package com.drarilia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerProductLead
{

    @SerializedName("ProdCode")
    @Expose
    private Integer prodCode;

    @SerializedName("Qty")
    @Expose
    private Integer qty;

    @SerializedName("PurDuration")
    @Expose
    private String purDuration;

    @SerializedName("LeadType")
    @Expose
    private String leadType;

    /**
     * The follow-up date is a plain string, so its format is whatever the caller sets.
     */
    @SerializedName("FollowUpDate")
    @Expose
    private String followUpDate;

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public void setProdCode(Integer prodCode) {
        this.prodCode = prodCode;
    }

    public void setPurDuration(String purDuration) {
        this.purDuration = purDuration;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }
}
