/*
 * Gson-mapped geometry holding a list of Double coordinates and a type string, made Parcelable.
 * Only the type string is parcelled, so an instance rebuilt through CREATOR keeps coordinates at
 * null. TrackingLocation nests this class.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingGeometry implements Parcelable {

    @SerializedName("coordinates")
    @Expose
    private List<Double> coordinates = null;
    @SerializedName("type")
    @Expose
    private String type;


    public final static Parcelable.Creator<TrackingGeometry> CREATOR = new Creator<TrackingGeometry>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TrackingGeometry createFromParcel(Parcel in) {
            return new TrackingGeometry(in);
        }

        public TrackingGeometry[] newArray(int size) {
            return (new TrackingGeometry[size]);
        }

    };

    protected TrackingGeometry(Parcel in) {

        // Reads the one string that writeToParcel writes; if more fields are parcelled, both sides
        // must change together and in the same order.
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
