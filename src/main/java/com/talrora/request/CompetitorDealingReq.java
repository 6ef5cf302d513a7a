/*
 * Holds one competitor brand name for a request, serialized by Gson under the key CompetitiveBrand
 * and passed between Android components as a Parcelable that carries only that name.
 */
package com.talrora.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompetitorDealingReq implements Parcelable
{

    @SerializedName("CompetitiveBrand")
    @Expose
    private String competitiveBrand;
    /**
     * Transient, so Gson skips it, and writeToParcel never writes it; an instance rebuilt from a
     * Parcel starts with checked false.
     */
    transient  boolean checked;

    public boolean isChecked() {
        return checked;
    }


    public void setCompetitiveBrand(String competitiveBrand) {
        this.competitiveBrand = competitiveBrand;
    }

    public String getCompetitiveBrand() {
        return competitiveBrand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.competitiveBrand);
    }

    public CompetitorDealingReq() {
    }

    /**
     * Reads the single string from the same position where writeToParcel wrote it.
     */
    protected CompetitorDealingReq(Parcel in) {
        this.competitiveBrand = in.readString();
    }

    public static final Parcelable.Creator<CompetitorDealingReq> CREATOR = new Parcelable.Creator<CompetitorDealingReq>() {
        @Override
        public CompetitorDealingReq createFromParcel(Parcel source) {
            return new CompetitorDealingReq(source);
        }

        @Override
        public CompetitorDealingReq[] newArray(int size) {
            return new CompetitorDealingReq[size];
        }
    };
}
