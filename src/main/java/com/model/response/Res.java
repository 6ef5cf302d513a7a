package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shared status block. Status and Msg both stay raw strings.
 */
public class Res {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Msg")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return msg;
    }

    public String getStatus() {
        return status;
    }


    public String getCode() {
        return status;
    }

    public String getStatusCode() {
        return status;
    }

    /** The status, as the OTP replies name it. */
    public String getSuccessMsg() {
        return status;
    }

    /** The message, as the OTP replies name it. */
    public String getResponseStatus() {
        return msg;
    }
}
