/*
 * Two-string Parcelable holding a demo customer's mobile number and name under Gson keys.
 * IspProspectCheckoutRequest carries a list of these and rebuilds them through CREATOR.
 */
package com.lanbetor.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Demo implements Parcelable {
    @Expose
    @SerializedName("demoCustomerMobile")
    private String demoCustomerMobile;
    @Expose
    @SerializedName("demoCustomerName")
    private String demoCustomerName;

    public Demo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mobile is written before name, and the Parcel constructor reads in that order. Swapping
        // either side alone would swap the two values.
        dest.writeString(this.demoCustomerMobile);
        dest.writeString(this.demoCustomerName);
    }

    /**
     * Public, unlike the Parcel constructors of the other types here, so code outside the class
     * can build a Demo from a Parcel directly.
     */
    public Demo(Parcel in) {
        this.demoCustomerMobile = in.readString();
        this.demoCustomerName = in.readString();
    }

    public static final Creator<Demo> CREATOR = new Creator<Demo>() {
        @Override
        public Demo createFromParcel(Parcel source) {
            return new Demo(source);
        }

        @Override
        public Demo[] newArray(int size) {
            return new Demo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
