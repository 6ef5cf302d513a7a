/*
 * Checkout payload built on RequestAuthUserIdBase: a check-in id, exit coordinates, a remark and a
 * skip flag, each written by Gson under its @SerializedName key.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutRequestModel extends RequestAuthUserIdBase {

    /**
     * Because this field and isSkipData are primitives, they always appear in the JSON, going out
     * as 0 and false when unset, while Gson by default omits the String fields when they are null.
     */
    @Expose
    @SerializedName("CheckInId")
    long CheckInId;

    @Expose
    @SerializedName("LatOut")
    String latOut;

    @Expose
    @SerializedName("LongOut")
    String longOut;

    @Expose
    @SerializedName("Remark")
    String remark;

    @Expose
    @SerializedName("IsSkipData")
    boolean isSkipData;

    public void setCheckInId(long checkInId) {
        CheckInId = checkInId;
    }

    public void setLatOut(String latOut) {
        this.latOut = latOut;
    }

    public void setLongOut(String longOut) {
        this.longOut = longOut;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIsSkipData(boolean isSkipData) {
        this.isSkipData = isSkipData;
    }
}
