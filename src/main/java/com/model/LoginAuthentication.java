/*
 * Gson-mapped login credentials with a service name and app version, all strings under their own
 * lowercase JSON keys; the class declares no accessors.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginAuthentication {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("servicename")
    @Expose
    private String servicename;
    @SerializedName("appversion")
    @Expose
    private String appversion;

}
