/*
 * Location ping for day start and end tracking, sent as the numbers "Lat" and "Long" with the
 * inherited authentication fields, and parcelable so it can move between Android components.
 */
package com.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartEndDayTrackingModel extends RequestAuthUserIdBase implements Parcelable {


    /**
     * Primitive doubles start at 0.0, so an unset coordinate is sent as 0.0 rather than left out.
     */
    @Expose
    @SerializedName("Long")
    double longitude;


    @Expose
    @SerializedName("Lat")
    double latitude;

    public StartEndDayTrackingModel() {}

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes latitude before longitude, the reverse of declaration order; the Parcel constructor
     * reads in that same order, and only these two values are carried.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
    }

    public StartEndDayTrackingModel(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Parcelable.Creator<StartEndDayTrackingModel> CREATOR = new Parcelable.Creator<StartEndDayTrackingModel>() {
        @Override
        public StartEndDayTrackingModel createFromParcel(Parcel in) {
            return new StartEndDayTrackingModel(in);
        }

        @Override
        public StartEndDayTrackingModel[] newArray(int size) {
            return new StartEndDayTrackingModel[size];
        }
    };
}
