/*
 * Gson-mapped position sample pairing a TrackingGeometry with a recorded_at time string, carried
 * as a Parcelable; TrackingStart nests it. The parcel holds the geometry first and the time
 * second, and the protected constructor behind CREATOR reads them in that order. The class has no
 * accessors, so only Gson or unparcelling fills its fields.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingLocation implements Parcelable {

    @SerializedName("geometry")
    @Expose
    private TrackingGeometry geometry;
    @SerializedName("recorded_at")
    @Expose
    private String recordedAt;
    public final static Parcelable.Creator<TrackingLocation> CREATOR = new Creator<TrackingLocation>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TrackingLocation createFromParcel(Parcel in) {
            return new TrackingLocation(in);
        }

        public TrackingLocation[] newArray(int size) {
            return (new TrackingLocation[size]);
        }

    }
            ;

    protected TrackingLocation(Parcel in) {
        // The TrackingGeometry class loader lets the nested object be instantiated, and a null
        // geometry reads back as null.
        this.geometry = in.readParcelable(TrackingGeometry.class.getClassLoader());
        this.recordedAt = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(geometry, flags);
        dest.writeString(recordedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
