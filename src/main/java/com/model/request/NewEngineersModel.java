/*
 * Engineer entry tied to a check-in, read and written by Gson under the CheckinCheckoutId,
 * EngName, EngMobile and EngStatus keys, and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order of one long, two strings and
 * one byte, because a Parcel is read by position.
 */
package com.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewEngineersModel implements Parcelable {

    @SerializedName("CheckinCheckoutId")
    @Expose
    long checkInId;

    @SerializedName("EngName")
    @Expose
    String engineerName;

    @SerializedName("EngMobile")
    @Expose
    String engineerPhone;

    /**
     * A primitive, so it is always present in JSON output and is false when never set.
     */
    @SerializedName("EngStatus")
    @Expose
    boolean engineerStatus;

    public NewEngineersModel() {
    }

    public String getEngineerName() {
        return engineerName;
    }

    public String getEngineerPhone() {
        return engineerPhone;
    }

    public void setCheckInId(long checkInId) {
        this.checkInId = checkInId;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }

    public void setEngineerPhone(String engineerPhone) {
        this.engineerPhone = engineerPhone;
    }

    public void setEngineerStatus(boolean engineerStatus) {
        this.engineerStatus = engineerStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.checkInId);
        dest.writeString(this.engineerName);
        dest.writeString(this.engineerPhone);
        // The boolean is stored as a byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.engineerStatus ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel writes them; reordering either side would put the
     * name into the phone field or misread the status byte.
     */
    protected NewEngineersModel(Parcel in) {
        this.checkInId = in.readLong();
        this.engineerName = in.readString();
        this.engineerPhone = in.readString();
        // Any nonzero byte reads back as true, so 1 gives true and 0 gives false.
        this.engineerStatus = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NewEngineersModel> CREATOR = new Parcelable.Creator<NewEngineersModel>() {
        @Override
        public NewEngineersModel createFromParcel(Parcel source) {
            return new NewEngineersModel(source);
        }

        @Override
        public NewEngineersModel[] newArray(int size) {
            return new NewEngineersModel[size];
        }
    };
}
