/*
 * Models one tracking segment that the adapter reads for activity, address, duration, start point
 * and end time. Gson fills the annotated fields from JSON, and Parcelable lets segments be passed
 * between Android components.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tracking segment. Parcelling covers value, start, end, address, activity, distance, duration,
 * remarks, isApproved and comment, always in this order.
 */
public class Data implements Parcelable {
    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("start")
    @Expose
    private GpsPoint start;
    @SerializedName("end")
    @Expose
    private End end;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("activity")
    @Expose
    private String activity;
    @SerializedName("distance")
    @Expose
    private Integer distance;
    @SerializedName("duration")
    @Expose
    private Integer duration;

    /**
     * These three fields carry no SerializedName or Expose annotation, so whether Gson fills them
     * depends on how the parser is configured.
     */
    private String remarks;
    private Boolean isApproved;
    private String comment;

    /**
     * No-arg constructor so an instance can be created empty, for example by Gson.
     */
    public Data() {
    }

    /**
     * start is read from the parcel, so getStart keeps its value after unparcelling.
     */
    protected Data(Parcel in) {
        value = in.readString();
        // Paired with writeValue at the matching position in writeToParcel, which records the
        // value's type so readValue can rebuild it with GpsPoint's class loader.
        start = (GpsPoint) in.readValue(GpsPoint.class.getClassLoader());
        // The End class loader lets the parcel find End.CREATOR; this must stay paired with
        // writeParcelable below.
        end = in.readParcelable(End.class.getClassLoader());
        address = in.readString();
        activity = in.readString();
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
        remarks = in.readString();
        // 0 = null, 1 = true, otherwise false
        byte tmpIsApproved = in.readByte();
        isApproved = tmpIsApproved == 0 ? null : tmpIsApproved == 1;
        comment = in.readString();
    }

    public String getActivity() {
        return activity;
    }

    public String getAddress() {
        return address;
    }

    public Integer getDuration() {
        return duration;
    }

    public End getEnd() {
        return end;
    }

    public GpsPoint getStart() {
        return start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeValue(start);
        dest.writeParcelable(end, flags);
        dest.writeString(address);
        dest.writeString(activity);
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(distance);
        }
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(duration);
        }
        dest.writeString(remarks);
        // Three states in one byte: null 0, true 1, false 2. So false round-trips as false, not
        // null.
        dest.writeByte((byte) (isApproved == null ? 0 : isApproved ? 1 : 2));
        dest.writeString(comment);
    }
}
