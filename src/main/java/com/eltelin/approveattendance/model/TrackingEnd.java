/*
 * Gson-mapped end record holding a recorded_at time string and a TrackingLocation_ position, with
 * Parcelable support. writeToParcel writes the time and then the location. The protected Parcel
 * constructor, used by CREATOR, reads them back in that order. Only the time has a getter.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingEnd implements Parcelable {

    @SerializedName("recorded_at")
    @Expose
    private String recordedAt;
    @SerializedName("location")
    @Expose
    private TrackingLocation_ location;
    public final static Parcelable.Creator<TrackingEnd> CREATOR = new Creator<TrackingEnd>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TrackingEnd createFromParcel(Parcel in) {
            return new TrackingEnd(in);
        }

        public TrackingEnd[] newArray(int size) {
            return (new TrackingEnd[size]);
        }

    }
            ;

    protected TrackingEnd(Parcel in) {
        this.recordedAt = in.readString();
        // The TrackingLocation_ class loader lets the nested parcelable be rebuilt, and a null
        // location reads back as null.
        this.location = in.readParcelable(TrackingLocation_.class.getClassLoader());
    }


    public String getRecordedAt() {
        return recordedAt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordedAt);
        dest.writeParcelable(location, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
