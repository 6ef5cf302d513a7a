/*
 * Shared base for mobile-number check requests: adds Mobile and Type keys to the inherited
 * authentication and user fields, and subclasses add a dealer id under their own key.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileCheckingBase extends RequestAuthUserIdBase {

    @SerializedName("Mobile")
    @Expose
    private String mobile;

    @SerializedName("Type")
    @Expose
    private String type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }
}
