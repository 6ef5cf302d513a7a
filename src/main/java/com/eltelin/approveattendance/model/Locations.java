/*
 * Gson-mapped shape holding a list of coordinate string lists and a type string, with Parcelable
 * support. Only the type string goes into the parcel, so an instance rebuilt through CREATOR has
 * coordinates left at null.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Locations implements Parcelable {

    @SerializedName("coordinates")
    @Expose
    private List<List<String>> coordinates = null;
    @SerializedName("type")
    @Expose
    private String type;


    public final static Parcelable.Creator<Locations> CREATOR = new Creator<Locations>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Locations createFromParcel(Parcel in) {
            return new Locations(in);
        }

        public Locations[] newArray(int size) {
            return (new Locations[size]);
        }

    };

    /**
     * Reads the single string that writeToParcel writes; any field added to the parcel has to be
     * added to both methods in the same position.
     */
    protected Locations(Parcel in) {
        this.type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
