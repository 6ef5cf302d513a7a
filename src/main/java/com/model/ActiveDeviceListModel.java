/*
 * Holds one device entry that Gson maps from the JSON keys ImeINumber, DeviceModal, DeviceName and
 * ActiveStatus. It adds a local update flag that never comes from JSON. Only the active status and
 * the update flag can change after creation. The entry can be passed between Android components as
 * a Parcelable, which needs writeToParcel and the Parcel constructor to use the same field order.
 */
package com.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvilin.core.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveDeviceListModel extends BaseResponse implements Parcelable    {

    @Expose
    @SerializedName("ImeINumber")
    private String imeiNumber;

    @Expose
    @SerializedName("DeviceModal")
    private String deviceModel;

    @Expose
    @SerializedName("DeviceName")
    private String deviceName;

    @Expose
    @SerializedName("ActiveStatus")
    private boolean activeStatus;

    /**
     * Being transient, Gson skips this flag. It is still written to the parcel, so it survives a
     * parcel round trip but never a JSON one.
     */
    transient boolean isUpdateStatus = false;

    public ActiveDeviceListModel() {
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public boolean getActiveStatus() {
        return activeStatus;
    }

    public boolean isUpdateStatus() {
        return isUpdateStatus;
    }

    public void setActiveStatus(boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setUpdateStatus(boolean updateStatus) {
        isUpdateStatus = updateStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The write order is IMEI, model, name, active status, update flag. The Parcel constructor
        // must read in exactly this order.
        parcel.writeString(getImeiNumber());
        parcel.writeString(getDeviceModel());
        parcel.writeString(getDeviceName());
        // Each boolean takes one byte, 1 or 0, and is read back as true for any nonzero byte.
        parcel.writeByte((byte) (getActiveStatus() ? 1 : 0));
        parcel.writeByte((byte) (isUpdateStatus() ? 1 : 0));

    }

    public static final Creator<ActiveDeviceListModel> CREATOR = new Creator<ActiveDeviceListModel>() {
        @Override
        public ActiveDeviceListModel createFromParcel(Parcel parcel) {
            return new ActiveDeviceListModel(parcel);
        }

        @Override
        public ActiveDeviceListModel[] newArray(int size) {
            return new ActiveDeviceListModel[size];
        }
    };

    /**
     * Reads the five fields in write order. A change in either order would shift values into the
     * wrong fields. This constructor restores only the fields declared in this class.
     */
    protected ActiveDeviceListModel(Parcel in) {

        this.imeiNumber = in.readString();
        this.deviceModel = in.readString();
        this.deviceName = in.readString();
        this.activeStatus = in.readByte() != 0;
        this.isUpdateStatus = in.readByte() != 0;

    }

}
