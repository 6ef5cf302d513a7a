/*
 * Holds one dealer visit: the dealer's identity, the check-in position and the check-in and
 * check-out times read by Gson, plus selection, remarks and comments that are set locally. It
 * travels between components as a Parcelable, but only the six server fields are written, so
 * selected, remarks and comments come back null on the receiving side. The parcel constructor
 * reads in exactly the order writeToParcel writes: two strings, two doubles, then two strings.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitDetailList implements Parcelable {

    /**
     * These fields are package-private, so classes in this package can read or change them
     * directly without the setters.
     */
    @Expose
    @SerializedName("DealerID")
    String dealerId;
    @Expose
    @SerializedName("DealerName")
    String dealerName;
    @Expose
    @SerializedName("LatIn")
    double latIn;
    @Expose
    @SerializedName("LongIn")
    double longIn;
    @Expose
    @SerializedName("CheckInDateTime")
    String checkInDateTime;
    @Expose
    @SerializedName("CheckoutDateTime")
    String checkoutDateTime;


    /**
     * Neither exposed to Gson nor parceled, so these live only in this object. selected stays null
     * until it is set, and unboxing getSelected in a condition then throws.
     */
    private Boolean selected;
    private String remarks;
    private String comments;

    /**
     * Builds an empty visit to be filled through the setters; Gson can also use this constructor
     * when it deserializes.
     */
    public VisitDetailList() {
    }


    public String getCheckInDateTime() {
        return checkInDateTime;
    }

    public String getCheckoutDateTime() {
        return checkoutDateTime;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getRemarks() {
        return remarks;
    }

    public double getLatIn() {
        return latIn;
    }

    public double getLongIn() {
        return longIn;
    }

    public String getComments() {
        return comments;
    }

    public void setCheckInDateTime(String checkInDateTime) {
        this.checkInDateTime = checkInDateTime;
    }

    public void setCheckoutDateTime(String checkoutDateTime) {
        this.checkoutDateTime = checkoutDateTime;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setLatIn(double latIn) {
        this.latIn = latIn;
    }

    public void setLongIn(double longIn) {
        this.longIn = longIn;
    }


    public void setComments(String comments) {
        this.comments = comments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dealerId);
        dest.writeString(this.dealerName);
        // The coordinates are primitive doubles, so a coordinate missing from the JSON travels as
        // 0.0 rather than as null.
        dest.writeDouble(this.latIn);
        dest.writeDouble(this.longIn);
        dest.writeString(this.checkInDateTime);
        dest.writeString(this.checkoutDateTime);
    }

    public VisitDetailList(Parcel in) {
        this.dealerId = in.readString();
        this.dealerName = in.readString();
        this.latIn = in.readDouble();
        this.longIn = in.readDouble();
        this.checkInDateTime = in.readString();
        this.checkoutDateTime = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a visit and newArray to make typed arrays.
     */
    public static final Parcelable.Creator<VisitDetailList> CREATOR = new Parcelable.Creator<VisitDetailList>() {
        @Override
        public VisitDetailList createFromParcel(Parcel source) {
            return new VisitDetailList(source);
        }

        @Override
        public VisitDetailList[] newArray(int size) {
            return new VisitDetailList[size];
        }
    };
}
