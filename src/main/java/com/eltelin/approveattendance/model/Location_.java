/*
 * Gson-mapped pair of a Geometry_ object and a recorded_at time string that can be carried in a
 * Parcel. writeToParcel writes the geometry first and then the time, and the protected Parcel
 * constructor behind CREATOR reads them back in that same order.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location_ implements Parcelable {

    @SerializedName("geometry")
    @Expose
    private Geometry_ geometry;
    @SerializedName("recorded_at")
    @Expose
    private String recordedAt;
    public final static Parcelable.Creator<Location_> CREATOR = new Creator<Location_>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Location_ createFromParcel(Parcel in) {
            return new Location_(in);
        }

        public Location_[] newArray(int size) {
            return (new Location_[size]);
        }

    }
            ;

    protected Location_(Parcel in) {
        // The Geometry_ class loader lets readParcelable instantiate the nested object; a null
        // geometry written by writeParcelable reads back as null.
        this.geometry = in.readParcelable(Geometry_.class.getClassLoader());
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
