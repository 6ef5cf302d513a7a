/*
 * Gson-mapped top-level tracking result holding completion and start times, a device id, distance,
 * duration, steps, a TrackingLocations shape and a list of TrackingMarker entries, made
 * Parcelable. The parcel order is fixed: completedAt and deviceId first, then distance, duration
 * and steps as presence bytes with ints when non-null, then locations, markers and finally
 * startedAt. The Parcel constructor reads that exact sequence. The markers are a typed list
 * rebuilt with TrackingMarker.CREATOR, and each marker in turn parcels its TrackingData. Only the
 * two times and the markers have getters.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingResponse implements Parcelable {

    @SerializedName("completed_at")
    @Expose
    private String completedAt;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("distance")
    @Expose
    private Integer distance;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("steps")
    @Expose
    private Integer steps;
    @SerializedName("locations")
    @Expose
    private TrackingLocations locations;
    @SerializedName("markers")
    @Expose
    private List<TrackingMarker> markers = null;
    @SerializedName("started_at")
    @Expose
    private String startedAt;

    protected TrackingResponse(Parcel in) {
        this.completedAt = in.readString();
        this.deviceId = in.readString();
        // Example: with distance null and duration 300, the parcel holds byte 0, then byte 1 and
        // int 300, so distance stays null and duration becomes 300.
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
        if (in.readByte() == 0) {
            steps = null;
        } else {
            steps = in.readInt();
        }
        this.locations = in.readParcelable(TrackingLocations.class.getClassLoader());
        // Rebuilds each marker through TrackingMarker.CREATOR; a null list written by
        // writeTypedList comes back as null.
        this.markers = in.createTypedArrayList(TrackingMarker.CREATOR);
        this.startedAt = in.readString();
    }


    /**
     * @return The completedAt
     */
    public String getCompletedAt() {
        return completedAt;
    }

    /**
     * @return The markers
     */
    public List<TrackingMarker> getMarkers() {
        return markers;
    }

    /**
     * @return The startedAt
     */
    public String getStartedAt() {
        return startedAt;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(completedAt);
        dest.writeString(deviceId);
        if (distance == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(distance);
        }
        if (duration == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(duration);
        }
        if (steps == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(steps);
        }
        dest.writeParcelable(locations, flags);
        dest.writeTypedList(markers);
        // startedAt is written last, after the markers, and the constructor also reads it last;
        // moving it on one side alone would corrupt every later read.
        dest.writeString(startedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TrackingResponse> CREATOR = new Parcelable.Creator<TrackingResponse>() {
        @Override
        public TrackingResponse createFromParcel(Parcel in) {
            return new TrackingResponse(in);
        }

        @Override
        public TrackingResponse[] newArray(int size) {
            return new TrackingResponse[size];
        }
    };

}
