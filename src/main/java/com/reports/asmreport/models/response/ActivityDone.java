/*
 * Holds one activity row of the report as five strings that Gson fills from the JSON keys named in
 * the annotations, and that Android passes between components as a Parcel. The Parcel constructor
 * and writeToParcel must handle the fields in the same order: date, dealer, enquiry, sales,
 * activity. That order differs from the order the fields are declared in.
 */
package com.reports.asmreport.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityDone implements Parcelable {
    @Expose
    @SerializedName("Activity")
    private String activity;

    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("Dealer")
    private String dealer;

    @Expose
    @SerializedName("Enquiry")
    private String enquiry;

    @Expose
    @SerializedName("Sales")
    private String sales;

    /**
     * This is the only constructor in the class. Its reads must follow the order writeToParcel
     * writes, because Parcel values carry no names and a mismatch silently shifts each later
     * field.
     */
    protected ActivityDone(Parcel in) {
        date = in.readString();
        dealer = in.readString();
        enquiry = in.readString();
        sales = in.readString();
        activity = in.readString();
    }

    public static final Parcelable.Creator<ActivityDone> CREATOR = new Creator<ActivityDone>() {
        @Override
        public ActivityDone createFromParcel(Parcel source) {
            return new ActivityDone(source);
        }

        @Override
        public ActivityDone[] newArray(int size) {
            return new ActivityDone[size];
        }
    };

    public String getActivity() {
        return activity;
    }

    public String getDate() {
        return date;
    }

    public String getDealer() {
        return dealer;
    }

    public String getEnquiry() {
        return enquiry;
    }

    public String getSales() {
        return sales;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(dealer);
        dest.writeString(enquiry);
        dest.writeString(sales);
        dest.writeString(activity);
    }

    /**
     * This is a fixed code for this row type; the other item types in this package return
     * different constants, 4 through 8.
     */
    public int getTypeCode() {
        return 3;
    }
}
