/*
 * Describes one dealer or prospect location (id, name, type, status, address and coordinates) and
 * lets it pass between Android components as a Parcelable. Rather than writing each field to the
 * parcel, it writes itself as one Gson JSON string, and CREATOR rebuilds it by parsing that
 * string. A new field is therefore carried without changing the parcel code.
 */
package com.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ValdaTorList implements Parcelable {

    private String prospectsType;
    private String dealerId;
    private String address1;
    private String address2;
    private String city;
    private String dealerName;
    private String leadCRMStatus;
    private String prospectStatus;
    private String state;
    private String dealerType;
    /**
     * lat and longs are strings, so any numeric use must parse them and cope with null or
     * non-numeric text.
     */
    private String lat;
    private String longs;
    private String pincode;
    private String type;

    public String getProspectsType() {
        return prospectsType;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getLeadCRMStatus() {
        return leadCRMStatus;
    }

    public String getProspectStatus() {
        return prospectStatus;
    }

    public String getState() {
        return state;
    }

    public String getDealerType() {
        return dealerType;
    }

    public String getLat() {
        return lat;
    }

    public String getLongs() {
        return longs;
    }

    public String getPincode() {
        return pincode;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object becomes one string, so createFromParcel must read exactly one string
        // back to keep writing and reading in step.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ValdaTorList> CREATOR = new Creator<ValdaTorList>() {
        @Override
        public ValdaTorList createFromParcel(Parcel in) {
            // Gson rebuilds the object from that string; default Gson leaves null fields out of
            // the JSON, so they come back null.
            return new Gson().fromJson(in.readString(), ValdaTorList.class);
        }

        @Override
        public ValdaTorList[] newArray(int size) {
            return new ValdaTorList[size];
        }
    };
}
