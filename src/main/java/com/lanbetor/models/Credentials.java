/*
 * Holds four strings (token, service name, username and password) mapped by @SerializedName to
 * lower-case JSON keys. Values are filled through setters, and the class has no getters, so it is
 * written out rather than read back.
 */
package com.lanbetor.models;

import com.google.gson.annotations.SerializedName;

public class Credentials {
    @SerializedName("token")
    private String token;
    /**
     * The Java name is camel-cased, but the JSON key stays all lower case as "servicename".
     */
    @SerializedName("servicename")
    private String serviceName;
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;


    public void setPassword(String password) {
        this.password = password;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
