/*
 * Gson-mapped marker with a type string and a Data payload, passed between components as a
 * Parcelable. writeToParcel emits the type and then the data. The private Parcel constructor,
 * reachable only through CREATOR, reads them in the same order. Only the payload has a getter.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Marker implements Parcelable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("data")
    @Expose
    private Data data;


    /**
     * 
     * @return
     *     The data
     */
    public Data getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeParcelable(this.data, flags);
    }

    public Marker() {
    }

    /**
     * The Data class loader lets readParcelable recreate the nested payload, and a null payload
     * reads back as null.
     */
    private Marker(Parcel in) {
        this.type = in.readString();
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<Marker> CREATOR = new Parcelable.Creator<Marker>() {
        @Override
        public Marker createFromParcel(Parcel source) {
            return new Marker(source);
        }

        @Override
        public Marker[] newArray(int size) {
            return new Marker[size];
        }
    };
}
