/*
 * Describes one trip read by Gson from snake_case keys, with nested views, summary and analytics
 * objects, and passes between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must handle the same fields in the same order: five strings, then the three nested
 * parcelables. Changing one side without the other shifts every later value.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripResponse implements Parcelable {
    @Expose
    @SerializedName("trip_id")
    private String tripId;

    @Expose
    @SerializedName("device_id")
    private String deviceId;

    @Expose
    @SerializedName("started_at")
    private String startedAt;

    @Expose
    @SerializedName("completed_at")
    private String completedAt;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("views")
    private Views views;

    @Expose
    @SerializedName("summary")
    private Summary summary;

    @Expose
    @SerializedName("analytics")
    private Analytics analytics;

    public String getStatus() {
        return status;
    }

    public Summary getSummary() {
        return summary;
    }

    /**
     * Rebuilds a trip from a parcel made by writeToParcel; each nested object is read with its own
     * class's loader so that its CREATOR can be found.
     */
    protected TripResponse(Parcel in) {
        tripId = in.readString();
        deviceId = in.readString();
        startedAt = in.readString();
        completedAt = in.readString();
        status = in.readString();
        views = in.readParcelable(Views.class.getClassLoader());
        summary = in.readParcelable(Summary.class.getClassLoader());
        analytics = in.readParcelable(Analytics.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tripId);
        dest.writeString(deviceId);
        dest.writeString(startedAt);
        dest.writeString(completedAt);
        dest.writeString(status);
        // A null nested object is written as a null marker, and readParcelable then gives back
        // null for it.
        dest.writeParcelable(views, flags);
        dest.writeParcelable(summary, flags);
        dest.writeParcelable(analytics, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to recreate single trips and typed arrays of trips from parcels.
     */
    public static final Creator<TripResponse> CREATOR = new Creator<TripResponse>() {
        @Override
        public TripResponse createFromParcel(Parcel in) {
            return new TripResponse(in);
        }

        @Override
        public TripResponse[] newArray(int size) {
            return new TripResponse[size];
        }
    };
}
