/*
 * Discard-check-in payload: the inherited authentication and user id plus one dealer id, which
 * Gson writes under the key "DealerId".
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscardCheckinRequest extends RequestAuthUserIdBase {
    @Expose
    @SerializedName("DealerId")
    private String dealerId;

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }
}
