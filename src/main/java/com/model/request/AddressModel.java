/*
 * Holds one address as strings: city and state codes and names, two address lines, pincode, postal
 * code, area, street, distance and coordinates. It passes between components as one Gson JSON
 * string in a parcel, written by writeToParcel and parsed back by CREATOR. The names, area, postal
 * code and street have only getters, so they come from parsed JSON; the other fields can also be
 * set by code.
 */
package com.model.request;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class AddressModel implements Parcelable {

    private String city;
    private String state;
    /**
     * distance and the coordinates are strings, so callers parse them and must handle null or text
     * that is not a number.
     */
    private String distance;
    private String address1;
    private String address2;
    private String pincode;
    private String latitude;
    private String longitude;
    private String cityName;
    private String stateName;
    private String area;
    private String postalCode;
    private String street;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getArea() {
        return area;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreet() {
        return street;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The whole object travels as its JSON. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Default Gson omits null fields, so an address with unset parts reads back with those
        // parts null.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            // Produces a new AddressModel, so changes on the receiving side do not touch the
            // sender's object.
            return new Gson().fromJson(in.readString(), AddressModel.class);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };
}
