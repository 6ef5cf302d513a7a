/*
 * Holds one competitor brand of a survey line, with a transient checked state; Gson sees only
 * CompetitiveBrand, and the Parcel carries only that string.
 */
package com.talrora.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dealersurveybrand implements Parcelable {

    @SerializedName("CompetitiveBrand")
    @Expose
    private String competitiveBrand;
    /**
     * Not written to JSON or to the Parcel, so a selection made with setChecked is lost after a
     * round trip through either and reads back as false.
     */
    private transient boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public String getCompetitiveBrand() {
        return  competitiveBrand;
    }

    public void setCompetitiveBrand(String competitiveBrand)
    {
        this.competitiveBrand = competitiveBrand;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.competitiveBrand);
    }

    public Dealersurveybrand() {
    }

    /**
     * Reads back the one string that writeToParcel wrote.
     */
    protected Dealersurveybrand(Parcel in) {
        this.competitiveBrand = in.readString();
    }

    public static final Parcelable.Creator<Dealersurveybrand> CREATOR = new Parcelable.Creator<Dealersurveybrand>() {
        @Override
        public Dealersurveybrand createFromParcel(Parcel source) {
            return new Dealersurveybrand(source);
        }

        @Override
        public Dealersurveybrand[] newArray(int size) {
            return new Dealersurveybrand[size];
        }
    };
}
