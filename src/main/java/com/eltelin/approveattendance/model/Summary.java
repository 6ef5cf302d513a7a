/*
 * Gson-mapped session summary holding locations, distance, duration, steps, start and completion
 * times, a device id and a list of Marker entries, made Parcelable. Each nullable Integer is
 * parcelled as a presence byte, 0 for null and 1 otherwise, followed by the int only when present.
 * The Parcel constructor, the only constructor, reads the same sequence. The parcel carries no
 * field names, so writeToParcel and the constructor must keep an identical order.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Summary implements Parcelable {

    @SerializedName("locations")
    @Expose
    private Locations locations;
    @SerializedName("distance")
    @Expose
    private Integer distance;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("started_at")
    @Expose
    private String startedAt;
    @SerializedName("steps")
    @Expose
    private Integer steps;
    @SerializedName("completed_at")
    @Expose
    private String completedAt;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("markers")
    @Expose
    private List<Marker> markers = null;



    protected Summary(Parcel in) {
        this.locations = in.readParcelable(Locations.class.getClassLoader());
        // Example: a null distance was written as byte 0 alone, so this branch leaves it null and
        // the next readByte belongs to duration. Byte 1 means an int follows.
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readInt();
        }
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
        this.startedAt = in.readString();
        if (in.readByte() == 0) {
            steps = null;
        } else {
            steps = in.readInt();
        }
        this.completedAt = in.readString();
        this.deviceId = in.readString();
        // createTypedArrayList rebuilds each element through Marker.CREATOR and pairs with
        // writeTypedList, which records a null list so it reads back as null.
        this.markers = in.createTypedArrayList(Marker.CREATOR);
    }

    /**
     * 
     * @return
     *     The markers
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.locations, flags);
        if (this.distance == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.distance);
        }
        if (this.duration == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.duration);
        }
        dest.writeString(this.startedAt);
        if (this.steps == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.steps);
        }
        dest.writeString(this.completedAt);
        dest.writeString(this.deviceId);
        // This is the last write, mirroring the constructor's final createTypedArrayList call.
        dest.writeTypedList(this.markers);
    }

    public static final Parcelable.Creator<Summary> CREATOR = new Parcelable.Creator<Summary>() {
        @Override
        public Summary createFromParcel(Parcel source) {
            return new Summary(source);
        }

        @Override
        public Summary[] newArray(int size) {
            return new Summary[size];
        }
    };
}
