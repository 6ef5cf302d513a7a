/*
 * Adds a position and the bpType and BpCode values to the inherited authentication and user id for
 * Gson output.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExistingCheckInDistributorRequest extends RequestAuthUserIdBase {

    @Expose
    @SerializedName("lat")
    private String lat;

    @Expose
    @SerializedName("lng")
    private String lng;

    @Expose
    @SerializedName("bpType")
    private String bpType;

    @Expose
    @SerializedName("BpCode")
    private String bpCode;

    public void setBpCode(String bpCode) {
        this.bpCode = bpCode;
    }

    public void setBpType(String bpType) {
        this.bpType = bpType;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
