/*
 * Holds one check-in row decoded by Gson, with each field mapped from the JSON key in its
 * SerializedName, e.g. "DealerId" to dealerId. Fields whose key is missing from the JSON stay
 * null. The adapter reads only the getters below, and the formatter expects checkIn and checkOut
 * in the yyyy/MM/dd hh:mm:ss a pattern.
 */
package com.mitadex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInItem {

    /**
     * Expose matters only when Gson is built to exclude fields without it; these fields are marked
     * so they are always included.
     */
    @SerializedName("CheckIn")
    @Expose
    private String checkIn;
    @SerializedName("CheckOut")
    @Expose
    private String checkOut;
    @SerializedName("CheckinType")
    @Expose
    private String checkinType;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("DealerId")
    @Expose
    private String dealerId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("StateName")
    @Expose
    private String stateName;

    @SerializedName("AddressLine1")
    @Expose
    private String addressLine1;
    @SerializedName("AddressLine2")
    @Expose
    private String addressLine2;
    @SerializedName("PinCode")
    @Expose
    private String pinCode;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("IsAlrifen")
    @Expose
    private String isAlrifen;

    public String getCheckIn() {
        return this.checkIn;
    }

    public String getCheckOut() {
        return this.checkOut;
    }

    public String getCheckinType() {
        return this.checkinType;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getDealerId() {
        return this.dealerId;
    }

    public String getName() {
        return this.name;
    }

    public String getStateName() {
        return this.stateName;
    }
}
