/*
 * Sends a position, as latitude and longitude strings, alongside the inherited authentication and
 * user id.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValdaTorRequest extends RequestAuthUserIdBase {

    /**
     * The coordinates are Strings, so Gson emits them as JSON strings, not numbers.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
