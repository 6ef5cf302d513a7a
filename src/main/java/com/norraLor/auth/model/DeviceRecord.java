/*
 * Gson model of one device entry. It holds the id, name, registration time and battery as strings,
 * plus nested DeviceInfo2, Location2, DeviceStatus and ShareLinks objects. Only the status and the
 * location have getters, and each nested object stays null when its key is missing.
 */
package com.norraLor.auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceRecord {
    @SerializedName("device_id")
    @Expose
    private String deviceId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("device_info")
    @Expose
    private DeviceInfo2 deviceInfo;

    @SerializedName("registered_at")
    @Expose
    private String registeredAt;

    @SerializedName("location")
    @Expose
    private Location2 location;

    @SerializedName("device_status")
    @Expose
    private DeviceStatus deviceStatus;

    @SerializedName("battery")
    @Expose
    private String battery;

    @SerializedName("views")
    @Expose
    private ShareLinks views;

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public Location2 getLocation() {
        return location;
    }
}
