/*
 * Holds a Gson-mapped record of an enabled flag, a creation time and a request type, and lets it
 * pass between Android components as a Parcelable. The parcel layout is the request type string,
 * then one byte for the nullable flag, then the created time string. The Parcel constructor must
 * read in exactly the order writeToParcel writes. The no-argument constructor and setters build
 * instances directly, and CREATOR rebuilds them from a parcel.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GpsInternetModel implements Parcelable {

    @SerializedName("IsEnabled")
    @Expose
    private Boolean isEnabled;
    @SerializedName("CreatedTime")
    @Expose
    private String createdTime;
    @SerializedName("RequestType")
    @Expose
    private String requestType;
    public final static Parcelable.Creator<GpsInternetModel> CREATOR = new Creator<GpsInternetModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GpsInternetModel createFromParcel(Parcel in) {
            return new GpsInternetModel(in);
        }

        public GpsInternetModel[] newArray(int size) {
            return (new GpsInternetModel[size]);
        }

    };

    protected GpsInternetModel(Parcel in) {
        this.requestType = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte isEnabledByte = in.readByte();
        // Any byte other than 0 or 1 decodes to false, so a written 2 becomes Boolean.FALSE; 0 is
        // reserved for null, which therefore survives the round trip.
        this.isEnabled = isEnabledByte == 0 ? null : Boolean.valueOf(isEnabledByte == 1);
        this.createdTime = in.readString();

    }

    public GpsInternetModel() {
    }

    /**
     * @return The createdTime
     */
    public String getCreatedTime() {
        return createdTime;
    }

    /**
     * @param createdTime The CreatedTime
     */
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }


    public Boolean getIsEnabled() {
        return isEnabled;
    }


    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getRequestType() {
        return requestType;
    }



    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestType);
        // Example: Boolean.TRUE writes 1, Boolean.FALSE writes 2 and null writes 0, matching the
        // decoding in the Parcel constructor.
        dest.writeByte((byte) (isEnabled == null ? 0 : isEnabled.booleanValue() ? 1 : 2));
        dest.writeString(createdTime);

    }


    public int describeContents() {
        return 0;
    }


}
