/*
 * Request sent when a day starts or ends, holding two URLs, a device id and a trip id; Gson
 * serializes it, and it can move between Android components as a Parcelable.
 */
package com.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartEndDayModel extends RequestAuthUserIdBase implements Parcelable {


    /**
     * The Java name differs from the JSON key: this value is sent as "StartUrl".
     */
    @Expose
    @SerializedName("StartUrl")
    private String sharableUrl;
    @Expose
    @SerializedName("EmbeddedUrl")
    private String embeddedUrl;

    /**
     * Sent under "DraneTecDeviceId"; it is the last value in the parcel layout.
     */
    @Expose
    @SerializedName("DraneTecDeviceId")
    private String draneTecDeviceId;

    @Expose
    @SerializedName("TripId")
    private String tripId;

    /**
     * The public no-argument constructor is for building a request in code and for Gson; the
     * Parcel constructor below rebuilds one from a parcel.
     */
    public StartEndDayModel() {}

    public void setEmbeddedUrl(String embeddedUrl) {
        this.embeddedUrl = embeddedUrl;
    }

    public void setDraneTecDeviceId(String draneTecDeviceId) {
        this.draneTecDeviceId = draneTecDeviceId;
    }

    public void setSharableUrl(String sharableUrl) {
        this.sharableUrl = sharableUrl;
    }


    public void setTripId(String tripId) {
        this.tripId = tripId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel layout is sharableUrl, embeddedUrl, tripId, draneTecDeviceId; this differs from
     * field declaration order, and the constructor below must read in the same sequence or values
     * land in the wrong fields. Base class fields are not parceled.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sharableUrl);
        parcel.writeString(embeddedUrl);
        parcel.writeString(tripId);
        parcel.writeString(draneTecDeviceId);
    }

    /**
     * Reads the four strings in exactly the order writeToParcel wrote them; a null that was
     * written comes back as null.
     */
    public StartEndDayModel(Parcel in) {
        sharableUrl = in.readString();
        embeddedUrl = in.readString();
        tripId = in.readString();
        draneTecDeviceId = in.readString();
    }

    /**
     * Lets the Android platform recreate instances from a parcel and allocate arrays of this type.
     */
    public static final Parcelable.Creator<StartEndDayModel> CREATOR = new Parcelable.Creator<StartEndDayModel>() {
        @Override
        public StartEndDayModel createFromParcel(Parcel in) {
            return new StartEndDayModel(in);
        }

        @Override
        public StartEndDayModel[] newArray(int size) {
            return new StartEndDayModel[size];
        }
    };
}
