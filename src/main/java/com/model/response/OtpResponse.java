/*
 * Status reply to an OTP call, kept as text under four keys: the response status, an error
 * message, the service name and a success message, of which the status and success message have
 * getters.
 */
package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpResponse {

    @SerializedName("ResponseStatus")
    @Expose
    private String ResponseStatus;
    @SerializedName("ErrorMsg")
    @Expose
    private String ErrorMsg;
    @SerializedName("ServiceName")
    @Expose
    private String ServiceName;
    @SerializedName("SuccessMsg")
    @Expose
    private String SuccessMsg;


    public String getResponseStatus() {
        return ResponseStatus;
    }


    public String getSuccessMsg() {
        return SuccessMsg;
    }
}
