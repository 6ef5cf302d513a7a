/*
 * Mobile check request whose dealerId field is sent under the key DealerId, the same field the DMD
 * variant sends as DMDID.
 */
package com.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileCheckingRetailerRequest extends MobileCheckingBase {

    @SerializedName("DealerId")
    @Expose
    private String dealerId;

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }
}
