/*
 * One entry of a rejection-reason list, holding the reason text read from the RejectedReason key.
 */
package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RejectedReasonMaster {

    @SerializedName("RejectedReason")
    @Expose
    private String rejectedReason;

    public String getRejectedReason() {
        return rejectedReason;
    }

}
