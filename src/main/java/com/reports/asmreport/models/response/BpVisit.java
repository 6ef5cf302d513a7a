/*
 * Shared model for a dealer visit row: eight string fields, filled by Gson from the named JSON
 * keys and carried between Android components as a Parcel. DistributorVisit, DsdVisit and SFVisit
 * extend it only to add a type code. They reach this constructor with a null Parcel, so their
 * fields stay unset until Gson writes them. The Parcel constructor and writeToParcel share one
 * fixed field order, and every count, date and amount is kept as a string.
 */
package com.reports.asmreport.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BpVisit implements Parcelable {
    @Expose
    @SerializedName("DealerId")
    private String dealerId;

    @Expose
    @SerializedName("DealerName")
    private String dealerName;

    @Expose
    @SerializedName("LastActivityDate")
    private String lastActivityDate;

    @Expose
    @SerializedName("LastVisitDate")
    private String lastVisitDate;

    @Expose
    @SerializedName("MTDPurchase")
    private String mTDPurchase;

    @Expose
    @SerializedName("MTDSales")
    private String mTDSales;

    @Expose
    @SerializedName("NoofActivity")
    private String noofActivity;

    @Expose
    @SerializedName("NoofVisit")
    private String noofVisit;

    protected BpVisit(Parcel in) {
        // Subclasses pass null when instantiated for JSON deserialization
        if (in == null) {
            // Returns with every field null; Gson then sets the fields from JSON on the subclass
            // instance.
            return;
        }
        // Order must match writeToParcel exactly (id, name, visit count, dates, purchase, sales,
        // activity count).
        // Parcel reads are positional.
        dealerId = in.readString();
        dealerName = in.readString();
        // The visit count is read third, before both dates, even though its JSON field is declared
        // last; keep this order the same in both methods.
        noofVisit = in.readString();
        lastVisitDate = in.readString();
        lastActivityDate = in.readString();
        mTDPurchase = in.readString();
        mTDSales = in.readString();
        noofActivity = in.readString();
    }

    public static final Creator<BpVisit> CREATOR = new Creator<BpVisit>() {
        @Override
        public BpVisit createFromParcel(Parcel source) {
            return new BpVisit(source);
        }

        @Override
        public BpVisit[] newArray(int size) {
            return new BpVisit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are ignored. Each field, null or not, goes through writeString, so readString on
     * the other side returns null for a null field and the positions stay aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dealerId);
        dest.writeString(dealerName);
        dest.writeString(noofVisit);
        dest.writeString(lastVisitDate);
        dest.writeString(lastActivityDate);
        dest.writeString(mTDPurchase);
        dest.writeString(mTDSales);
        dest.writeString(noofActivity);
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getLastActivityDate() {
        return lastActivityDate;
    }

    public String getLastVisitDate() {
        return lastVisitDate;
    }

    public String getMTDPurchase() {
        return mTDPurchase;
    }

    public String getMTDSales() {
        return mTDSales;
    }

    public String getNoofActivity() {
        return noofActivity;
    }

    public String getNoofVisit() {
        return noofVisit;
    }
}
