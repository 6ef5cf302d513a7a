/*
 * Pairs a brand name with a unit count and serves as the element type of ROSurveyReq's
 * representedBrands list. Gson maps it under the keys "brand" and "units". In a Parcel, the brand
 * string comes first, followed by a presence byte and the optional units int. ROSurveyReq's
 * typed-list write and read call writeToParcel and CREATOR for each element.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepresentedBrand implements Parcelable {
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("units")
    @Expose
    private Integer units;

    public RepresentedBrand() {}

    public String getBrand() {
        return brand;
    }

    public Integer getUnits() {
        return units;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setUnits(Integer units) {
        this.units = units;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is written before the marker byte, and the Parcel constructor reads in that
        // order.
        dest.writeString(this.brand);
        // 0x00 alone means units is null; 0x01 is followed by the count. For example, 25 units
        // writes 0x01 and then 25.
        if (this.units == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.units);
        }
    }

    protected RepresentedBrand(Parcel in) {
        this.brand = in.readString();
        if (in.readByte() == 0x00) {
            this.units = null;
        } else {
            this.units = in.readInt();
        }
    }

    public static final Creator<RepresentedBrand> CREATOR = new Creator<RepresentedBrand>() {
        @Override
        public RepresentedBrand createFromParcel(Parcel source) {
            return new RepresentedBrand(source);
        }

        @Override
        public RepresentedBrand[] newArray(int size) {
            return new RepresentedBrand[size];
        }
    };
}
