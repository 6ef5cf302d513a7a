/*
 * Gson-mapped payload that pairs a Credentials object under the JSON key "Authentication" with a
 * "pincode" string. Both values are filled only through setters, and the class has no getters.
 */
package com.lanbetor.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velvilin.core.Credentials;

public class AuthModel {
    @Expose
    @SerializedName("Authentication")
    private Credentials authentication;
    @Expose
    @SerializedName("pincode")
    private String pincode;

    public void setAuthentication(Credentials authentication) {
        this.authentication = authentication;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
