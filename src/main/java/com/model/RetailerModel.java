/*
 * Gson-mapped body pairing a user id under the key userid with an Authentication object; the class
 * declares no accessors.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetailerModel {
    @SerializedName("userid")
    @Expose
    private String userId;
    @SerializedName("Authentication")
    @Expose
    private Authentication authentication;
}
