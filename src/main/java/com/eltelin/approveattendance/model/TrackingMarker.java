/*
 * Gson-mapped marker holding a type, a marker id and a TrackingData payload, made Parcelable so
 * that TrackingResponse can parcel a typed list of markers. writeToParcel writes the marker id,
 * then the type, then the data. The public Parcel constructor reads them in the same order, and
 * CREATOR wraps that constructor. The payload has a getter and a setter; the id and type have
 * neither.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingMarker implements Parcelable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("marker_id")
    @Expose
    private String markerId;
    @SerializedName("data")
    @Expose
    private TrackingData data;


    public TrackingMarker() {
    }

    /**
     *
     * @return
     * The data
     */
    public TrackingData getData() {
        return data;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(TrackingData data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker id is written before the type, the reverse of their declaration order, and
        // the constructor mirrors this; changing one side alone would swap the two strings.
        dest.writeString(this.markerId);
        dest.writeString(this.type);
        dest.writeParcelable(this.data, flags);
    }

    public TrackingMarker(Parcel in) {
        this.markerId = in.readString();
        this.type = in.readString();
        // The TrackingData class loader lets readParcelable rebuild the payload through its own
        // CREATOR, and a null payload reads back as null.
        this.data = in.readParcelable(TrackingData.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrackingMarker> CREATOR = new Parcelable.Creator<TrackingMarker>() {
        @Override
        public TrackingMarker createFromParcel(Parcel source) {
            return new TrackingMarker(source);
        }

        @Override
        public TrackingMarker[] newArray(int size) {
            return new TrackingMarker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
