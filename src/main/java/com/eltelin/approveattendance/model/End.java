/*
 * Holds the end point of a tracking segment: a recorded_at timestamp string and a nested
 * Location_. The adapter reads recordedAt to show when each segment ended. Parcelling writes and
 * reads the two fields in the same order.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class End implements Parcelable {

    public final static Parcelable.Creator<End> CREATOR = new Creator<End>() {


        @SuppressWarnings({
                "unchecked"
        })
        public End createFromParcel(Parcel in) {
            return new End(in);
        }

        public End[] newArray(int size) {
            return (new End[size]);
        }

    };
    @SerializedName("recorded_at")
    @Expose
    private String recordedAt;
    @SerializedName("location")
    @Expose
    private Location_ location;

    /**
     * Reads recordedAt first and then the Location_, matching writeToParcel. Location_'s class
     * loader lets its CREATOR be found.
     */
    protected End(Parcel in) {
        this.recordedAt = in.readString();
        this.location = ((Location_) in.readParcelable((Location_.class.getClassLoader())));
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
