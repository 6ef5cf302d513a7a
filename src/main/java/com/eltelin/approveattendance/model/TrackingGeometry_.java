/*
 * Gson-mapped geometry with a list of Double coordinates and a type string, made Parcelable;
 * TrackingLocation_ nests this class. The parcel carries only the type string, so a copy rebuilt
 * through CREATOR has null coordinates.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingGeometry_ implements Parcelable {

    @SerializedName("coordinates")
    @Expose
    private List<Double> coordinates = null;
    @SerializedName("type")
    @Expose
    private String type;


    public final static Parcelable.Creator<TrackingGeometry_> CREATOR = new Creator<TrackingGeometry_>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TrackingGeometry_ createFromParcel(Parcel in) {
            return new TrackingGeometry_(in);
        }

        public TrackingGeometry_[] newArray(int size) {
            return (new TrackingGeometry_[size]);
        }

    }
            ;

    protected TrackingGeometry_(Parcel in) {

        // Mirrors writeToParcel's single writeString, so reading and writing stay in step as long
        // as both change together.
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
