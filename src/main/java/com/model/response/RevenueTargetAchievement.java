/*
 * Month-to-date revenue target and achievement, both as text, that can also be passed between
 * Android components as a Parcel.
 */
package com.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RevenueTargetAchievement implements Parcelable {

    @SerializedName("mtdRevenueTarget")
    @Expose
    String mtdRevenueTarget;

    @SerializedName("mtdRevenueAchievement")
    @Expose
    String mtdRevenueAchievement;

    /**
     * Reads in the order writeToParcel writes, target first and achievement second; changing
     * either side alone would swap the two values.
     */
    protected RevenueTargetAchievement(Parcel in) {
        mtdRevenueTarget = in.readString();
        mtdRevenueAchievement = in.readString();
    }

    /**
     * Lets Android rebuild instances, and sized arrays of them, from a Parcel through the
     * protected constructor.
     */
    public static final Creator<RevenueTargetAchievement> CREATOR = new Creator<RevenueTargetAchievement>() {
        @Override
        public RevenueTargetAchievement createFromParcel(Parcel in) {
            return new RevenueTargetAchievement(in);
        }

        @Override
        public RevenueTargetAchievement[] newArray(int size) {
            return new RevenueTargetAchievement[size];
        }
    };

    /**
     * Zero means none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mtdRevenueTarget);
        parcel.writeString(mtdRevenueAchievement);
    }
}
