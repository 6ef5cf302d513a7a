/*
 * Carries the pending-call counts for one call type, read from JSON through Gson SerializedName
 * keys. The values stay strings and are read only through getters.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class SfPendingCallModel {

    @SerializedName("callType")
    String callType;
    @SerializedName("pending1d")
    String pending1d;
    @SerializedName("pending2d")
    String pending2d;
    /**
     * The JSON key pendingGt2 is bound to the field pendingGreater2, so renaming the field does
     * not change the key read.
     */
    @SerializedName("pendingGt2")
    String pendingGreater2;

    public String getCallType() {
        return callType;
    }

    public String getPending1d() {
        return pending1d;
    }

    public String getPending2d() {
        return pending2d;
    }

    public String getPendingGreater2() {
        return pendingGreater2;
    }
}
