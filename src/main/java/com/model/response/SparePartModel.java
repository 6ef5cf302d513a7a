/*
 * A spare part's name and code, readable from JSON and passable between Android components as a
 * Parcel.
 */
package com.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SparePartModel implements Parcelable {

    @SerializedName("name")
    String name;
    @SerializedName("code")
    String code;

    /**
     * Starts both values as empty strings rather than null, so callers can compare or concatenate
     * them before any setter runs.
     */
    public SparePartModel() {
        code = "";
        name = "";
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code before name; the Parcel constructor reads them in that same order, and both
     * sides must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(name);
    }

    protected SparePartModel(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    /**
     * Rebuilds parts, or sized arrays of them, from a Parcel through the protected constructor.
     */
    public static final Creator<SparePartModel> CREATOR = new Creator<SparePartModel>() {
        @Override
        public SparePartModel createFromParcel(Parcel in) {
            return new SparePartModel(in);
        }

        @Override
        public SparePartModel[] newArray(int size) {
            return new SparePartModel[size];
        }
    };
}
