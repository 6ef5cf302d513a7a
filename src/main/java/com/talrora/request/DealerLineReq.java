/*
 * Carries one dealer product line for a request, with Gson keys matching the JSON fields, and
 * flattens it into an Android Parcel so it can be passed between components. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because the Parcel holds no
 * field names; nullable values are preceded by a presence byte.
 */
package com.talrora.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealerLineReq implements Parcelable {

    @SerializedName("PrdCategory")
    @Expose
    private Integer prdCategory;
    @SerializedName("KentPrdSales")
    @Expose
    private Integer  kentPrdSales;
    @SerializedName("StockOrOnDemand")
    @Expose
    private String stockOrOnDemand;
    @SerializedName("AvgKentSales")
    @Expose
    private String avgKentSales;
    @SerializedName("AvgAllSalesPerMnt")
    @Expose
    private String avgAllSalesPerMnt;
    @SerializedName("KentAsBestBrand")
    @Expose
    private Integer kentAsBestBrand;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Integer cannot go through writeInt, so a 0 or 1 byte marks whether an int
        // follows, and the reader checks that byte before reading.
        if (this.prdCategory == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.prdCategory);
        }
        if (this.kentPrdSales == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.kentPrdSales);
        }
        // These two strings are written without a flag because writeString accepts null and
        // readString returns it.
        dest.writeString(this.stockOrOnDemand);
        dest.writeString(this.avgKentSales);
        if (this.avgAllSalesPerMnt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(this.avgAllSalesPerMnt);
        }
        // Both null and 0 write flag 0 with no int, and the reader turns flag 0 into 0, so a null
        // kentAsBestBrand comes back as 0 while 5 comes back as 5.
        if (this.kentAsBestBrand == null || this.kentAsBestBrand == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.kentAsBestBrand);
        }
    }

    public DealerLineReq() {
    }

    /**
     * Reads mirror writeToParcel exactly: prdCategory, kentPrdSales, two plain strings,
     * avgAllSalesPerMnt, then kentAsBestBrand.
     */
    protected DealerLineReq(Parcel in) {
        if (in.readByte() == 0) {
            this.prdCategory = null;
        } else {
            this.prdCategory = in.readInt();
        }
        if (in.readByte() == 0) {
            this.kentPrdSales = null;
        } else {
            this.kentPrdSales = in.readInt();
        }
        this.stockOrOnDemand = in.readString();
        this.avgKentSales = in.readString();
        if (in.readByte() == 0) {
            this.avgAllSalesPerMnt = null;
        } else {
            this.avgAllSalesPerMnt = in.readString();
        }
        if (in.readByte() == 0) {
            this.kentAsBestBrand = 0;
        } else {
            this.kentAsBestBrand = in.readInt();
        }
    }

    public static final Parcelable.Creator<DealerLineReq> CREATOR = new Parcelable.Creator<DealerLineReq>() {
        @Override
        public DealerLineReq createFromParcel(Parcel source) {
            return new DealerLineReq(source);
        }

        @Override
        public DealerLineReq[] newArray(int size) {
            return new DealerLineReq[size];
        }
    };
}
