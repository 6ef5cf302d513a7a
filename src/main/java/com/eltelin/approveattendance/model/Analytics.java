/*
 * Holds activity totals parsed by Gson from snake_case JSON keys: counts, durations and distances
 * for active, walk and drive; count and duration for stop; and a total duration. It also carries
 * them across Parcel boundaries. Every field is a nullable Integer, written to the parcel as a
 * presence byte followed by the int only when present. The Parcel constructor reads the twelve
 * fields in exactly the order writeToParcel writes them.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Analytics implements Parcelable
{

    /**
     * Integer rather than int, so an absent JSON key stays null and the null survives parcelling
     * through the presence byte.
     */
    @SerializedName("total_duration")
    @Expose
    private Integer totalDuration;
    @SerializedName("active_count")
    @Expose
    private Integer activeCount;
    @SerializedName("active_duration")
    @Expose
    private Integer activeDuration;
    @SerializedName("active_distance")
    @Expose
    private Integer activeDistance;
    @SerializedName("walk_count")
    @Expose
    private Integer walkCount;
    @SerializedName("walk_duration")
    @Expose
    private Integer walkDuration;
    @SerializedName("walk_distance")
    @Expose
    private Integer walkDistance;
    @SerializedName("stop_count")
    @Expose
    private Integer stopCount;
    @SerializedName("stop_duration")
    @Expose
    private Integer stopDuration;
    @SerializedName("drive_count")
    @Expose
    private Integer driveCount;
    @SerializedName("drive_duration")
    @Expose
    private Integer driveDuration;
    @SerializedName("drive_distance")
    @Expose
    private Integer driveDistance;

    /**
     * Android uses this CREATOR to rebuild an Analytics from a parcel and to size typed arrays of
     * it.
     */
    public final static Parcelable.Creator<Analytics> CREATOR = new Creator<Analytics>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Analytics createFromParcel(Parcel in) {
            return new Analytics(in);
        }

        public Analytics[] newArray(int size) {
            return (new Analytics[size]);
        }

    }
            ;

    /**
     * Any nonzero presence byte means an int follows. Each read must match the position of its
     * write in writeToParcel, or every later field is shifted.
     */
    protected Analytics(Parcel in) {
        if (in.readByte() == 0) {
            this.totalDuration = null;
        } else {
            this.totalDuration = in.readInt();
        }
        if (in.readByte() == 0) {
            this.activeCount = null;
        } else {
            this.activeCount = in.readInt();
        }
        if (in.readByte() == 0) {
            this.activeDuration = null;
        } else {
            this.activeDuration = in.readInt();
        }
        if (in.readByte() == 0) {
            this.activeDistance = null;
        } else {
            this.activeDistance = in.readInt();
        }
        if (in.readByte() == 0) {
            this.walkCount = null;
        } else {
            this.walkCount = in.readInt();
        }
        if (in.readByte() == 0) {
            this.walkDuration = null;
        } else {
            this.walkDuration = in.readInt();
        }
        if (in.readByte() == 0) {
            this.walkDistance = null;
        } else {
            this.walkDistance = in.readInt();
        }
        if (in.readByte() == 0) {
            this.stopCount = null;
        } else {
            this.stopCount = in.readInt();
        }
        if (in.readByte() == 0) {
            this.stopDuration = null;
        } else {
            this.stopDuration = in.readInt();
        }
        if (in.readByte() == 0) {
            this.driveCount = null;
        } else {
            this.driveCount = in.readInt();
        }
        if (in.readByte() == 0) {
            this.driveDuration = null;
        } else {
            this.driveDuration = in.readInt();
        }
        if (in.readByte() == 0) {
            this.driveDistance = null;
        } else {
            this.driveDistance = in.readInt();
        }
    }


    /**
     * For example, a null totalDuration and an activeCount of 3 write byte 0, then byte 1 followed
     * by int 3. A field added or moved here must be mirrored in the constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (this.totalDuration == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(this.totalDuration);
        }
        if (this.activeCount == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(this.activeCount);
        }
        if (this.activeDuration == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(this.activeDuration);
        }
        if (this.activeDistance == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(this.activeDistance);
        }
        if (this.walkCount == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(this.walkCount);
        }
        if (this.walkDuration == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(this.walkDuration);
        }
        if (this.walkDistance == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(this.walkDistance);
        }
        if (this.stopCount == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(this.stopCount);
        }
        if (this.stopDuration == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(this.stopDuration);
        }
        if (this.driveCount == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(this.driveCount);
        }
        if (this.driveDuration == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(this.driveDuration);
        }
        if (this.driveDistance == null) {
            dest.writeByte(((byte) (0)));
        } else {
            dest.writeByte(((byte) (1)));
            dest.writeInt(this.driveDistance);
        }
    }

    /**
     * 0 signals that the parcel contains no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
