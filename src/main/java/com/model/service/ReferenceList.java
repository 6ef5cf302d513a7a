/*
 * Holds one reference entry, a customer name and a mobile number, which Gson reads from the
 * Cust_Name and Mobile keys and which can be passed between Android components as a Parcelable.
 */
package com.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferenceList implements Parcelable {

    @SerializedName("Cust_Name")
    @Expose
    private String customerName;
    @SerializedName("Mobile")
    @Expose
    private String mobile;

    /**
     * Reads the fields in the same order writeToParcel writes them. Swapping either side would put
     * the mobile number into customerName.
     */
    protected ReferenceList(Parcel in) {
        customerName = in.readString();
        mobile = in.readString();
    }

    public static final Creator<ReferenceList> CREATOR = new Creator<ReferenceList>() {
        @Override
        public ReferenceList createFromParcel(Parcel in) {
            return new ReferenceList(in);
        }

        @Override
        public ReferenceList[] newArray(int size) {
            return new ReferenceList[size];
        }
    };

    public String getCustomerName() {
        return customerName;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(customerName);
        parcel.writeString(mobile);
    }
}
