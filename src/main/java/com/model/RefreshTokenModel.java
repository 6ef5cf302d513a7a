/*
 * Gson-mapped holder for a refresh token, a token and a validity time, with no accessors; the
 * boxed Integer lets a missing validity stay null.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenModel {


    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("tokenValidityTime")
    @Expose
    private Integer tokenValidityTime;
}
