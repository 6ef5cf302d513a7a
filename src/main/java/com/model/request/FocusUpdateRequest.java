/*
 * Gson request body that sends a focus value for a user and dealer under the keys UserId,
 * DealerId, Focus and Authentication; callers fill it through the setters, and getFocus is the
 * only getter.
 */
package com.model.request;

import com.model.Authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FocusUpdateRequest {

    @SerializedName("UserId")
    @Expose
    private String userId;

    @SerializedName("DealerId")
    @Expose
    private String dealerId;

    @SerializedName("Focus")
    @Expose
    private String focus;

    /**
     * This class holds its own Authentication object instead of inheriting one; it stays null
     * unless setAuthentication is called.
     */
    @SerializedName("Authentication")
    @Expose
    private Authentication authentication;




    public String getFocus() {
        return focus;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
