/*
 * Gson-mapped shape holding a list of coordinate string lists and a type string, made Parcelable;
 * TrackingResponse nests it. Only the type string travels through the parcel, so a copy rebuilt
 * through CREATOR carries null coordinates.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingLocations implements Parcelable {

    @SerializedName("coordinates")
    @Expose
    private List<List<String>> coordinates = null;
    @SerializedName("type")
    @Expose
    private String type;


    public final static Parcelable.Creator<TrackingLocations> CREATOR = new Creator<TrackingLocations>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TrackingLocations createFromParcel(Parcel in) {
            return new TrackingLocations(in);
        }

        public TrackingLocations[] newArray(int size) {
            return (new TrackingLocations[size]);
        }

    };

    protected TrackingLocations(Parcel in) {
        // Reads exactly the one string that writeToParcel writes; adding a parcelled field means
        // updating both methods in matching order.
        this.type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
