/*
 * Gson-mapped position sample pairing a TrackingGeometry_ with a recorded_at time string, carried
 * as a Parcelable; TrackingEnd nests it. Geometry is parcelled before the time, and the protected
 * constructor used by CREATOR reads them in that order. Only Gson or unparcelling fills its
 * fields.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingLocation_ implements Parcelable {

    @SerializedName("geometry")
    @Expose
    private TrackingGeometry_ geometry;
    @SerializedName("recorded_at")
    @Expose
    private String recordedAt;
    public final static Parcelable.Creator<TrackingLocation_> CREATOR = new Creator<TrackingLocation_>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TrackingLocation_ createFromParcel(Parcel in) {
            return new TrackingLocation_(in);
        }

        public TrackingLocation_[] newArray(int size) {
            return (new TrackingLocation_[size]);
        }

    }
            ;

    protected TrackingLocation_(Parcel in) {
        // The TrackingGeometry_ class loader is needed here, not TrackingGeometry's, because that
        // is the type writeParcelable stored.
        this.geometry = in.readParcelable(TrackingGeometry_.class.getClassLoader());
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
