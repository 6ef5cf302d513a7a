/*
 * Gson-mapped payload holding the session token, refresh token, token validity time and status,
 * user type, employee data and device list. All access is read-only through getters.
 */
package com.model;

import com.model.response.UserType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {

    @Expose
    @SerializedName("Token")
    private String token;

    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * This is a primitive long, so it is 0 when the JSON key is missing, not null.
     */
    @Expose
    @SerializedName("tokenValidityTime")
    private long tokenValidityTime;

    @Expose
    @SerializedName("UserType")
    private UserType userType;

    @Expose
    @SerializedName("TokenStatus")

    private String tokenStatus;

    @Expose
    @SerializedName("Employeedata")
    private Employeedata Employeedata;

    /**
     * This list is null when the DeviceList key is missing. getDeviceList returns the list itself,
     * so changes a caller makes to it change this object.
     */
    @Expose
    @SerializedName("DeviceList")
    private ArrayList<ModelNumber> deviceList;



    public ArrayList<ModelNumber> getDeviceList() {
        return deviceList;
    }

    public Employeedata getEmployeedata() {
        return Employeedata;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public long getTokenValidityTime() {
        return tokenValidityTime;
    }

    public UserType getUserType() {
        return userType;
    }


}
