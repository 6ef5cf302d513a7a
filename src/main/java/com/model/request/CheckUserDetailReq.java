/*
 * Adds a mobile number and user id to the fields inherited from RequestAuthenticationBase. The
 * class has no setters, so only reflection can fill them.
 */
package com.model.request;

import com.model.service.base.RequestAuthenticationBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUserDetailReq extends RequestAuthenticationBase {
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;

    @Expose
    @SerializedName("UserId")
    private String userId;
}
