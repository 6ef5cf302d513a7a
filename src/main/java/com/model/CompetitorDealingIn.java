/*
 * Wraps one competitor name from the JSON key Competitor together with a local selection flag. It
 * can be passed as a Parcelable.
 */
package com.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompetitorDealingIn implements Parcelable {

    @Expose
    @SerializedName("Competitor")
    private String competitor;

    /**
     * This selection flag is transient, so Gson ignores it. writeToParcel does not write it
     * either, so after a parcel round trip it is always false.
     */
    transient boolean isSelected;

    public CompetitorDealingIn() {
    }

    public String getCompetitor() {
        return competitor;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCompetitor(String competitor) {
        this.competitor = competitor;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The competitor name is the only value written. The Parcel constructor reads back just
        // this one string.
        parcel.writeString(competitor);

    }

    public static final Creator<CompetitorDealingIn> CREATOR = new Creator<CompetitorDealingIn>() {
        @Override
        public CompetitorDealingIn createFromParcel(Parcel parcel) {
            return new CompetitorDealingIn(parcel);
        }

        @Override
        public CompetitorDealingIn[] newArray(int size) {
            return new CompetitorDealingIn[size];
        }
    };

    protected CompetitorDealingIn(Parcel parcel) {
        this.competitor = parcel.readString();
    }

}
