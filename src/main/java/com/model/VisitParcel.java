/*
 * Carries one visit between screens: outlet, dealer, times, location, status and the visit's ids,
 * each set field by field before the object is sent. Like the other Parcelable models, it writes
 * itself as a single Gson JSON string and rebuilds from it, so the nested Dealer is serialized
 * along with it. Only outlet name, times and status have getters; the other values leave the
 * object only as JSON.
 */
package com.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class VisitParcel implements Parcelable {

    private String completionFlag;
    private String productInfo;
    private String checkInTime;
    private String checkOutTime;
    private Dealer dealer;
    private String latitude;
    private String longitude;
    private String outletName;
    private String pjpType;
    /**
     * A primitive, so it is always written and reads back as 0 when never set, unlike the string
     * fields, which default Gson leaves out when null.
     */
    private int position;
    private String selectedDate;
    private String status;
    private String visitId;
    private String visitUrl;

    public void setCompletionFlag(String completionFlag) {
        this.completionFlag = completionFlag;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setDealer(Dealer dealer) {
        this.dealer = dealer;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public void setPjpType(String pjpType) {
        this.pjpType = pjpType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The whole object travels as its JSON. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single write that createFromParcel's single read mirrors; Dealer must be a type Gson
        // can serialize by reflection.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<VisitParcel> CREATOR = new Creator<VisitParcel>() {
        @Override
        public VisitParcel createFromParcel(Parcel in) {
            // Rebuilds a new instance from the string, so the receiver gets a copy, not the
            // sender's object.
            return new Gson().fromJson(in.readString(), VisitParcel.class);
        }

        @Override
        public VisitParcel[] newArray(int size) {
            return new VisitParcel[size];
        }
    };
}
