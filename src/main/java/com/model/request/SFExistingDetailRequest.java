/*
 * Request body that adds a business-partner code, sent as "BpCode", to the authentication and user
 * fields inherited from RequestAuthUserIdBase.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SFExistingDetailRequest extends RequestAuthUserIdBase {


    @Expose
    @SerializedName("BpCode")
    private String bpCode;

    public void setBpCode(String bpCode) {
        this.bpCode = bpCode;
    }
}
