/*
 * Carries the mobile number an OTP is sent to, on top of the inherited authentication fields, and
 * can move between Android components as a Parcelable.
 */
package com.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpRequest extends RequestAuthUserIdBase implements Parcelable {


    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;

    public SendOtpRequest() {}

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only mobileNumber is written, not any inherited field, so a copy rebuilt from a parcel
     * carries just the number.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mobileNumber);
    }

    protected SendOtpRequest(Parcel in) {
        mobileNumber = in.readString();
    }

    /**
     * The Android platform uses this to rebuild instances through the Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<SendOtpRequest> CREATOR = new Parcelable.Creator<SendOtpRequest>() {
        @Override
        public SendOtpRequest createFromParcel(Parcel in) {
            return new SendOtpRequest(in);
        }

        @Override
        public SendOtpRequest[] newArray(int size) {
            return new SendOtpRequest[size];
        }
    };
}
