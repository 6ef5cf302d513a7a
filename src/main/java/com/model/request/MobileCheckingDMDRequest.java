/*
 * Mobile check request whose dealerId field is sent under the key DMDID rather than DealerId.
 */
package com.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileCheckingDMDRequest extends MobileCheckingBase {

    @SerializedName("DMDID")
    @Expose
    private String dealerId;

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

}
