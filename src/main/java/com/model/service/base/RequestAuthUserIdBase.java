/*
 * Authenticated request that also carries the caller's user id, which Gson writes under the UserId
 * key beside the inherited Authentication block.
 */
package com.model.service.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestAuthUserIdBase extends RequestAuthenticationBase {

    @SerializedName("UserId")
    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
