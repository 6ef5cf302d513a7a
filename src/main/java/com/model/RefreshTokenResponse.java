/*
 * Gson-mapped reply to a token refresh that gives read-only access to the new tokens, their
 * validity time and a Res status.
 */
package com.model;

import com.model.response.Res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenResponse {
    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * A primitive long, so a missing tokenValidityTime key reads back as 0 rather than null.
     */
    @SerializedName("tokenValidityTime")
    @Expose
    private long tokenValidityTime;

    /**
     * It has no SerializedName, so Gson uses the field name res as its key.
     */
    private Res res;

    public String getRefreshToken() {
        return refreshToken;
    }

    public Res getRes() {
        return res;
    }

    public String getToken() {
        return token;
    }

    public long getTokenValidityTime() {
        return tokenValidityTime;
    }


}
