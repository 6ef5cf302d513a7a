/*
 * Holds a trip's embed and share links, read by Gson and sent through parcels. The parcel
 * constructor reads embedUrl and then shareUrl, the same order in which writeToParcel writes them,
 * and the two must stay aligned.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Views implements Parcelable {
    @Expose
    @SerializedName("embed_url")
    private String embedUrl;

    @Expose
    @SerializedName("share_url")
    private String shareUrl;

    protected Views(Parcel in) {
        embedUrl = in.readString();
        shareUrl = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a Views from a parcel and newArray to make typed
     * arrays.
     */
    public static final Creator<Views> CREATOR = new Creator<Views>() {
        @Override
        public Views createFromParcel(Parcel in) {
            return new Views(in);
        }

        @Override
        public Views[] newArray(int size) {
            return new Views[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(embedUrl);
        dest.writeString(shareUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
