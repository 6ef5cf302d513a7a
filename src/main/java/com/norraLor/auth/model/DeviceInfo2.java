/*
 * Gson model of a device's description, mapped from snake_case keys such as device_model and
 * os_version. It has no accessors, so its fields are set and read only through Gson reflection.
 * @Expose keeps them in Gson setups that skip unmarked fields.
 */
package com.norraLor.auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo2 {
    @SerializedName("network_operator")
    @Expose
    private String networkOperator;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("device_model")
    @Expose
    private String deviceModel;
    @SerializedName("sdk_version")
    @Expose
    private String sdkVersion;
    @SerializedName("device_brand")
    @Expose
    private String deviceBrand;
    @SerializedName("os_version")
    @Expose
    private String osVersion;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("os_name")
    @Expose
    private String osName;
}
