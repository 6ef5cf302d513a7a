/*
 * Spare part record extended with an image and remarks, sent as JSON through Gson and passed
 * between Android components as a Parcelable. Only image and remarks carry serialized names.
 * publicImageId and position are transient, so Gson skips them, but the parcel carries them, so
 * they survive moves between screens.
 */
package com.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.model.response.SparePartModel;

import com.google.gson.annotations.SerializedName;

public class FakePartInfo extends SparePartModel implements Parcelable {

    @SerializedName("image")
    private String image;

    @SerializedName("remarks")
    private String remarks;

    private transient String publicImageId;
    /**
     * Starts at -1 until setPosition is called; a parceled copy keeps whatever value was written.
     */
    private transient int position = -1;

    public FakePartInfo() {
    }

    public String getImage() {
        return image;
    }

    public int getPosition() {
        return position;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPublicImageId(String publicImageId) {
        this.publicImageId = publicImageId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first and the four local fields follow in a fixed order. The Parcel
        // constructor must read in exactly this order, since Parcel values have no keys and a
        // mismatch shifts every later value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.image);
        dest.writeString(this.publicImageId);
        dest.writeString(this.remarks);
        dest.writeInt(this.position);
    }

    protected FakePartInfo(Parcel in) {
        // Mirrors writeToParcel: super(in) consumes the parent's values before the four local
        // reads.
        super(in);
        this.image = in.readString();
        this.publicImageId = in.readString();
        this.remarks = in.readString();
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<FakePartInfo> CREATOR = new Parcelable.Creator<FakePartInfo>() {
        @Override
        public FakePartInfo createFromParcel(Parcel source) {
            return new FakePartInfo(source);
        }

        @Override
        public FakePartInfo[] newArray(int size) {
            return new FakePartInfo[size];
        }
    };
}
