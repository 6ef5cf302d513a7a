/*
 * Carries visit details between Android components as a Parcelable. The five-argument constructor
 * fills check-in, check-out, day visit number and two status strings. writeToParcel flattens them,
 * and CREATOR rebuilds them through the Parcel constructor. visitId, visitStatus and visitDate are
 * not written to the parcel, so a rebuilt object has them null.
 */
package com.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitDetailParcel implements Parcelable {
    String checkInTime;
    String checkOutTime;
    String dayVisitNumber;
    /**
     * Both constructors overwrite the empty-string defaults, so these fields hold whatever was
     * passed or read, including null.
     */
    String isPending="",isAlriFen="";

    /**
     * Parcel values are positional, so reads must follow the write order exactly. Otherwise every
     * later value lands in the wrong field.
     */
    protected VisitDetailParcel(Parcel in) {
        checkInTime = in.readString();
        checkOutTime = in.readString();
        dayVisitNumber = in.readString();
        isPending = in.readString();
        isAlriFen = in.readString();
    }

    public String getDayVisitNumber() {
        return dayVisitNumber;
    }

    public String getAlriFen() {
        return isAlriFen;
    }

    public String getPending() {
        return isPending;
    }
    /**
     * Write order is checkIn, checkOut, dayVisitNumber, isPending, isAlriFen; any change here
     * must be mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkInTime);
        dest.writeString(checkOutTime);
        dest.writeString(dayVisitNumber);
        dest.writeString(isPending);
        dest.writeString(isAlriFen);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<VisitDetailParcel> CREATOR = new Creator<VisitDetailParcel>() {
        @Override
        public VisitDetailParcel createFromParcel(Parcel in) {
            return new VisitDetailParcel(in);
        }

        @Override
        public VisitDetailParcel[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new VisitDetailParcel[size];
        }
    };

    public VisitDetailParcel(String checkInTime, String checkOutTime, String dayVisitNumber,String isPending,String isAlriFen) {
        this.checkInTime = checkInTime;
        this.checkOutTime = checkOutTime;
        this.dayVisitNumber = dayVisitNumber;
        this.isPending = isPending;
        this.isAlriFen = isAlriFen;
    }

    /**
     * No constructor or setter here assigns these three fields, so their getters return null
     * unless the fields are set from within the package.
     */
    String visitId, visitStatus, visitDate;

    public String getVisitId() { return visitId; }

    public String getVisitStatus() { return visitStatus; }

    public String getVisitDate() { return visitDate; }
}
