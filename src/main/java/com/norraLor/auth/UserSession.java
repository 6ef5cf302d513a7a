/*
 * Gson model pairing a user id with an Authentication object under the keys UserId and
 * Authentication. It has setters only, so nothing in it is read back except through Gson.
 */
package com.norraLor.auth;

import com.model.Authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSession {
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("Authentication")
    @Expose
    private Authentication authentication;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
