/*
 * Holds one brand's sales figures for a survey product. It travels as JSON through Gson, with
 * every field marked @Expose under its @SerializedName key, and between Android components as a
 * Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same order:
 * first the three Integer fields, each as a presence byte followed by an int only when present,
 * then the three strings. CREATOR is what Android calls to rebuild an instance from a Parcel.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandSale implements Parcelable {
    @SerializedName("scaSurveyProductMasterId")
    @Expose
    private Integer surveyProductMasterId;
    @SerializedName("avgSaleQtyPerMonth")
    @Expose
    private Integer avgSaleQtyPerMonth;
    @SerializedName("avgPrice")
    @Expose
    private Integer avgPrice;
    @SerializedName("productType")
    @Expose
    private String productType;
    @SerializedName("majorBrand")
    @Expose
    private String majorBrand;
    @SerializedName("productName")
    @Expose
    private String productName;

    /**
     * No-argument constructor, so an instance can be built empty and then filled field by field
     * through the setters.
     */
    public BrandSale(){}

    public void setAvgPrice(Integer avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setAvgSaleQtyPerMonth(Integer avgSaleQtyPerMonth) {
        this.avgSaleQtyPerMonth = avgSaleQtyPerMonth;
    }

    public void setMajorBrand(String majorBrand) {
        this.majorBrand = majorBrand;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSurveyProductMasterId(Integer surveyProductMasterId) {
        this.surveyProductMasterId = surveyProductMasterId;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Integer cannot be passed to writeInt, so a marker byte goes first: 0x00 means
        // null and nothing follows, 0x01 means an int follows. For example, surveyProductMasterId
        // = 7 writes 0x01 and then 7, while null writes only 0x00.
        if (this.surveyProductMasterId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.surveyProductMasterId);
        }
        if (this.avgSaleQtyPerMonth == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.avgSaleQtyPerMonth);
        }
        if (this.avgPrice == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.avgPrice);
        }
        // Parcel.writeString accepts null, so the strings need no marker byte.
        dest.writeString(this.productType);
        dest.writeString(this.majorBrand);
        dest.writeString(this.productName);
    }

    /**
     * Reads in exactly the order writeToParcel writes. If a field is added, removed or reordered
     * on one side only, every later value is read from the wrong position.
     */
    protected BrandSale(Parcel in) {
        if (in.readByte() == 0x00) {
            this.surveyProductMasterId = null;
        } else {
            this.surveyProductMasterId = in.readInt();
        }
        if (in.readByte() == 0x00) {
            this.avgSaleQtyPerMonth = null;
        } else {
            this.avgSaleQtyPerMonth = in.readInt();
        }
        if (in.readByte() == 0x00) {
            this.avgPrice = null;
        } else {
            this.avgPrice = in.readInt();
        }
        this.productType = in.readString();
        this.majorBrand = in.readString();
        this.productName = in.readString();
    }

    public static final Parcelable.Creator<BrandSale> CREATOR = new Parcelable.Creator<BrandSale>() {
        @Override
        public BrandSale createFromParcel(Parcel source) {
            return new BrandSale(source);
        }

        @Override
        public BrandSale[] newArray(int size) {
            return new BrandSale[size];
        }
    };
}
