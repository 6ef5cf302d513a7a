/*
 * Holds a geometry with a coordinate list and a type string parsed by Gson. Only the type is
 * written to and read from a parcel, so an unparcelled copy keeps coordinates at its null
 * initializer.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Geometry_ implements Parcelable
{

    /**
     * Doubles in the JSON order; Gson fills this list, but it is never parcelled.
     */
    @SerializedName("coordinates")
    @Expose
    private List<Double> coordinates = null;
    @SerializedName("type")
    @Expose
    private String type;

    public final static Parcelable.Creator<Geometry_> CREATOR = new Creator<Geometry_>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Geometry_ createFromParcel(Parcel in) {
            return new Geometry_(in);
        }

        public Geometry_[] newArray(int size) {
            return (new Geometry_[size]);
        }

    }
            ;

    /**
     * Only the type is restored; coordinates keeps its initial null.
     */
    protected Geometry_(Parcel in) {
        this.type = in.readString();
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }

    public int describeContents() {
        return 0;
    }

}
