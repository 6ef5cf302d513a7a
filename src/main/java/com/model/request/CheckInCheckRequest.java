/*
 * Bean for a check-in check payload. Gson writes its four fields under the JSON keys given in
 * @SerializedName, and callers fill them through the setters, since nothing in this class reads
 * them back.
 */
package com.model.request;

import com.model.Authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInCheckRequest {

    /**
     * Gson writes this nested object as a JSON sub-object under "Authentication".
     */
    @Expose
    @SerializedName("Authentication")
    private Authentication authentication;

    @Expose
    @SerializedName("slat")
    private String slat;

    @Expose
    @SerializedName("slong")
    private String slong;

    @Expose
    @SerializedName("UserId")
    private String userId;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    public void setSlong(String slong) {
        this.slong = slong;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
