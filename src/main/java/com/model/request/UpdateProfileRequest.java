/*
 * Profile update carrying mobile number, address, image URL, user id, coordinates and a list of
 * active devices; Gson serializes it for the server, and as a Parcelable it moves between Android
 * components, so writeToParcel and the Parcel constructor must keep one shared field order.
 */
package com.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.model.ActiveDeviceListModel;
import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateProfileRequest extends RequestAuthUserIdBase implements Parcelable {


    @Expose
    @SerializedName("userMob")
    private String userMob;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("userId")
    private String userId;


    /**
     * Coordinates are doubles here but use the same "slat" and "slong" keys as the string
     * coordinates in SearchBaseRequest.
     */
    @Expose
    @SerializedName("slong")
    private double longitude;

    @Expose
    @SerializedName("slat")
    private double latitude;


    /**
     * Starts as null; Gson leaves null fields out by default, so the device list is absent from
     * the JSON until a list is set.
     */
    @Expose
    @SerializedName("ActiveDeviceList")
    private List<ActiveDeviceListModel> activeDeviceListModels = null;

    public UpdateProfileRequest() {}

    /**
     * Overrides the inherited setter, so the id is stored in this class's own field, sent as
     * "userId", and the base setter's body does not run.
     */
    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActiveDeviceListModels(List<ActiveDeviceListModel> activeDeviceListModels) {
        this.activeDeviceListModels = activeDeviceListModels;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    public void setUserMob(String userMob) {
        this.userMob = userMob;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is userMob, imageUrl, address, userId, then latitude, longitude and the device list,
     * which is not declaration order; a null list is written as a count of -1.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userMob);
        parcel.writeString(imageUrl);
        parcel.writeString(address);
        parcel.writeString(userId);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeTypedList(activeDeviceListModels);
    }

    protected UpdateProfileRequest(Parcel in) {
        userMob = in.readString();
        imageUrl = in.readString();
        address = in.readString();
        userId = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // Returns null when the list was written as null, and uses ActiveDeviceListModel.CREATOR
        // to rebuild each element.
        activeDeviceListModels = in.createTypedArrayList(ActiveDeviceListModel.CREATOR);
    }

    public static final Creator<UpdateProfileRequest> CREATOR = new Creator<UpdateProfileRequest>() {
        @Override
        public UpdateProfileRequest createFromParcel(Parcel in) {
            return new UpdateProfileRequest(in);
        }

        @Override
        public UpdateProfileRequest[] newArray(int size) {
            return new UpdateProfileRequest[size];
        }
    };
}
