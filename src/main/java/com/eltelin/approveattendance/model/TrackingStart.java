/*
 * Gson-mapped start record holding a recorded_at time string and a TrackingLocation, made
 * Parcelable. writeToParcel writes the time and then the location. The public Parcel constructor,
 * wrapped by CREATOR, reads them back in that order. The no-argument constructor and setRecordedAt
 * let code build an instance that holds only a time.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingStart implements Parcelable {

    @SerializedName("recorded_at")
    @Expose
    private String recordedAt;
    @SerializedName("location")
    @Expose
    private TrackingLocation location;

    /**
     *
     * @return
     * The recordedAt
     */
    public String getRecordedAt() {
        return recordedAt;
    }

    /**
     *
     * @param recordedAt
     * The recorded_at
     */
    public void setRecordedAt(String recordedAt) {
        this.recordedAt = recordedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recordedAt);
        // The location is written after the time; the Parcel constructor depends on this order.
        dest.writeParcelable(this.location, flags);
    }

    public TrackingStart() {
    }

    public TrackingStart(Parcel in) {
        this.recordedAt = in.readString();
        // The TrackingLocation class loader rebuilds the nested sample, and TrackingEnd uses
        // TrackingLocation_ instead. A null location reads back as null.
        this.location = in.readParcelable(TrackingLocation.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrackingStart> CREATOR = new Parcelable.Creator<TrackingStart>() {
        @Override
        public TrackingStart createFromParcel(Parcel source) {
            return new TrackingStart(source);
        }

        @Override
        public TrackingStart[] newArray(int size) {
            return new TrackingStart[size];
        }
    };
}
