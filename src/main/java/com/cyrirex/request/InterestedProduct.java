/*
 * Describes one product that a survey respondent is interested in, keyed by the same survey
 * product master id as the other request classes. Gson maps it to JSON under the listed keys, and
 * Android can pass it as a Parcel. The parcel layout is a presence byte plus an optional int for
 * surveyProductMasterId, then four strings in declaration order. writeToParcel and the Parcel
 * constructor must keep that order in step.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InterestedProduct implements Parcelable {
    @SerializedName("scaSurveyProductMasterId")
    @Expose
    private Integer surveyProductMasterId;
    @SerializedName("productDescription")
    @Expose
    private String productDescription;
    @SerializedName("productType")
    @Expose
    private String productType;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("otherProductName")
    @Expose
    private String otherProductName;

    /**
     * Callers create an empty instance and fill it through the setters.
     */
    public InterestedProduct(){}

    public void setOtherProductName(String otherProductName) {
        this.otherProductName = otherProductName;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSurveyProductMasterId(Integer surveyProductMasterId) {
        this.surveyProductMasterId = surveyProductMasterId;
    }

    /** The survey list the product was picked in (AddSurveyActivity); not parcelled. */
    @SerializedName("surveyType")
    private String surveyType;

    public void setSurveyType(String surveyType) {
        this.surveyType = surveyType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Marker byte before the nullable id: 0x00 alone means null, 0x01 is followed by the int
        // value. For example, an id of 42 writes 0x01 and then 42.
        if (this.surveyProductMasterId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.surveyProductMasterId);
        }
        dest.writeString(this.productDescription);
        dest.writeString(this.productType);
        dest.writeString(this.productName);
        dest.writeString(this.otherProductName);
    }

    /**
     * Mirrors writeToParcel field by field. The marker byte decides whether an int is read at all,
     * so both sides must agree on it or the strings that follow are misread.
     */
    protected InterestedProduct(Parcel in) {
        if (in.readByte() == 0x00) {
            this.surveyProductMasterId = null;
        } else {
            this.surveyProductMasterId = in.readInt();
        }
        this.productDescription = in.readString();
        this.productType = in.readString();
        this.productName = in.readString();
        this.otherProductName = in.readString();
    }

    public static final Parcelable.Creator<InterestedProduct> CREATOR = new Parcelable.Creator<InterestedProduct>() {
        @Override
        public InterestedProduct createFromParcel(Parcel source) {
            return new InterestedProduct(source);
        }

        @Override
        public InterestedProduct[] newArray(int size) {
            return new InterestedProduct[size];
        }
    };
}
