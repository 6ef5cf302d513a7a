/*
 * Request that sends an employee code and a mobile number with the inherited authentication data;
 * it extends RequestAuthenticationBase, not the user-id base.
 */
package com.model.request;

import com.model.service.base.RequestAuthenticationBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaytmRequest extends RequestAuthenticationBase {

    /**
     * The Java names differ from the keys: userId goes out as employeecode and mobileNumber as
     * mobileno.
     */
    @SerializedName("employeecode")
    @Expose
    private String userId;

    @SerializedName("mobileno")
    @Expose
    private String mobileNumber;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
