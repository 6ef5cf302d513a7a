/*
 * Gson-mapped marker payload holding a value string, start and end records, reason, duration,
 * address, activity, a step count and a nested Details object carrying a date-time string.
 * writeToParcel and the Parcel constructor share a fixed order: value, start, end, reason,
 * duration, address, activity, steps. Duration and steps are each encoded as a presence byte
 * followed by an int when non-null. The details field is outside that order, so only Gson sets it,
 * and it is null after a parcel round trip.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingData implements Parcelable {

    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("start")
    @Expose
    private TrackingStart start;
    @SerializedName("end")
    @Expose
    private TrackingEnd end;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("activity")
    @Expose
    private String activity;
    @SerializedName("steps")
    @Expose
    private Integer steps;


    public String getActivity() {
        return activity;
    }

    public String getAddress() {
        return address;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     *
     * @return
     * The start
     */
    public TrackingEnd getEnd() {
        return end;
    }

    public TrackingStart getStart() {
        return start;
    }

    /**
     *
     * @return
     * The value
     */
    public String getValue() {
        return value;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStart(TrackingStart start) {
        this.start = start;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeParcelable(this.start, flags);
        dest.writeParcelable(this.end, flags);
        dest.writeString(this.reason);
        // Example: duration 125 writes byte 1 and then int 125, while null writes byte 0 only; the
        // constructor's readByte() == 0 branch restores null.
        if (this.duration == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.duration);
        }
        dest.writeString(this.address);
        dest.writeString(this.activity);
        if (this.steps == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.steps);
        }
    }

    public TrackingData() {
    }

    public TrackingData(Parcel in) {
        this.value = in.readString();
        // The nested types' class loaders let readParcelable instantiate them, and a null start or
        // end written by writeParcelable reads back as null.
        this.start = in.readParcelable(TrackingStart.class.getClassLoader());
        this.end = in.readParcelable(TrackingEnd.class.getClassLoader());
        this.reason = in.readString();
        // A presence byte of 0 means no int follows, so the next read is the address string.
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
        this.address = in.readString();
        this.activity = in.readString();
        if (in.readByte() == 0) {
            steps = null;
        } else {
            steps = in.readInt();
        }
    }

    public static final Parcelable.Creator<TrackingData> CREATOR = new Parcelable.Creator<TrackingData>() {
        @Override
        public TrackingData createFromParcel(Parcel source) {
            return new TrackingData(source);
        }

        @Override
        public TrackingData[] newArray(int size) {
            return new TrackingData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** The marker's details: its time as "yyyy/MM/dd hh:mm aaa" (see TrackingMarkerTimeComparator). */
    @SerializedName("details")
    @Expose
    private Details details;

    public Details getDetails() {
        return details;
    }

    /**
     * Gson-only holder: it does not implement Parcelable, and writeToParcel never writes it.
     */
    public static class Details {
        @SerializedName("dateTime")
        @Expose
        private String dateTime;

        public String getDateTime() {
            return dateTime;
        }
    }
}
