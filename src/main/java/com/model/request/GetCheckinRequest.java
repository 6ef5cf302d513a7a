/*
 * Check-in lookup request that adds one id to the inherited authentication and user fields; the
 * field bpId is sent under the JSON key DealerId.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCheckinRequest extends RequestAuthUserIdBase {

    @SerializedName("DealerId")
    @Expose
    private String bpId;

    public void setBpId(String bpId) {
        this.bpId = bpId;
    }
}
