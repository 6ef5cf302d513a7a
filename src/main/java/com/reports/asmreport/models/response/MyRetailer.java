/*
 * A retailer row with the same eight JSON keys and the same Parcel order as BpVisit, but written
 * as a standalone Parcelable rather than a subclass. So it has its own CREATOR and no null-Parcel
 * path. Gson fills the string fields from the named keys. The Parcel constructor and writeToParcel
 * must change together, since a field added to one but not the other shifts every later read.
 */
package com.reports.asmreport.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyRetailer implements Parcelable {
    @Expose
    @SerializedName("DealerId")
    private String dealerId;

    @Expose
    @SerializedName("DealerName")
    private String dealerName;

    @Expose
    @SerializedName("LastActivityDate")
    private String lastActivityDate;

    @Expose
    @SerializedName("LastVisitDate")
    private String lastVisitDate;

    @Expose
    @SerializedName("MTDPurchase")
    private String mTDPurchase;

    @Expose
    @SerializedName("MTDSales")
    private String mTDSales;

    @Expose
    @SerializedName("NoofActivity")
    private String noofActivity;

    @Expose
    @SerializedName("NoofVisit")
    private String noofVisit;

    /**
     * Builds each instance from its Parcel through the protected constructor; that constructor
     * reads without a null check, so it needs a non-null Parcel.
     */
    public static final Parcelable.Creator<MyRetailer> CREATOR = new Parcelable.Creator<MyRetailer>() {
        @Override
        public MyRetailer createFromParcel(Parcel source) {
            return new MyRetailer(source);
        }

        @Override
        public MyRetailer[] newArray(int size) {
            return new MyRetailer[size];
        }
    };

    /**
     * Reads are positional and must match writeToParcel: id, name, visit count, last visit, last
     * activity, purchase, sales, activity count.
     */
    protected MyRetailer(Parcel in) {
        dealerId = in.readString();
        dealerName = in.readString();
        noofVisit = in.readString();
        lastVisitDate = in.readString();
        lastActivityDate = in.readString();
        mTDPurchase = in.readString();
        mTDSales = in.readString();
        noofActivity = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are ignored. A null field is still written, and readString returns it as null on
     * the other side, which keeps the positions aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dealerId);
        dest.writeString(dealerName);
        // The visit count comes third here, even though its JSON key is declared last among the
        // fields.
        dest.writeString(noofVisit);
        dest.writeString(lastVisitDate);
        dest.writeString(lastActivityDate);
        dest.writeString(mTDPurchase);
        dest.writeString(mTDSales);
        dest.writeString(noofActivity);
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getLastActivityDate() {
        return lastActivityDate;
    }

    public String getLastVisitDate() {
        return lastVisitDate;
    }

    public String getMTDPurchase() {
        return mTDPurchase;
    }

    public String getMTDSales() {
        return mTDSales;
    }

    public String getNoofActivity() {
        return noofActivity;
    }

    public String getNoofVisit() {
        return noofVisit;
    }

    /**
     * Type code 4; the other item types in this package use 3 and 5 through 8.
     */
    public int getTypeCode() {
        return 4;
    }
}
