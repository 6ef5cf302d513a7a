/*
 * Request body that adds one LMS id string, defaulting to empty, to whatever the base request
 * carries.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestLMsCrmData extends RequestAuthUserIdBase{
    @Expose
    @SerializedName("LMSid")
    String LMSid="";

    public void setLMSid(String LMSid) {
        this.LMSid = LMSid;
    }
}
