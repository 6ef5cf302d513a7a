/*
 * Holds one dealer survey for a request: the dealer id, two image strings and a list of
 * Dealersurveyline entries, which Gson writes under dealersurveylines. As a Parcelable it writes
 * the three strings and then the list, and the Parcel constructor reads them back in that same
 * order, rebuilding each line through Dealersurveyline.CREATOR.
 */
package com.talrora.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealerSurveyReq implements Parcelable {

    @SerializedName("DealerId")
    @Expose
    private String dealerId;
    @SerializedName("dealersurveylines")
    @Expose
    private List<Dealersurveyline> dealerSurveyLines = null;
    @SerializedName("OutletImage")
    @Expose
    private String outletImage;
    @SerializedName("DisplayImage")
    @Expose
    private String displayImage;

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setDealerSurveyLines(List<Dealersurveyline> dealerSurveyLines) {
        this.dealerSurveyLines = dealerSurveyLines;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public void setOutletImage(String outletImage) {
        this.outletImage = outletImage;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order, so any change here must also
        // be made in the Parcel constructor.
        dest.writeString(this.dealerId);
        dest.writeString(this.outletImage);
        dest.writeString(this.displayImage);
        dest.writeTypedList(this.dealerSurveyLines);
    }

    public DealerSurveyReq() {
    }

    protected DealerSurveyReq(Parcel in) {
        this.dealerId = in.readString();
        this.outletImage = in.readString();
        this.displayImage = in.readString();
        this.dealerSurveyLines = in.createTypedArrayList(Dealersurveyline.CREATOR);
    }

    public static final Parcelable.Creator<DealerSurveyReq> CREATOR = new Parcelable.Creator<DealerSurveyReq>() {
        @Override
        public DealerSurveyReq createFromParcel(Parcel source) {
            return new DealerSurveyReq(source);
        }

        @Override
        public DealerSurveyReq[] newArray(int size) {
            return new DealerSurveyReq[size];
        }
    };
}
