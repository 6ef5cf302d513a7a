/*
 * Carries a product's master id, description, type, name and other-name text, under the same JSON
 * keys and in the same parcel layout as InterestedProduct. The class has no no-argument
 * constructor, only the protected Parcel one, and no setters. Outside its package and subclasses,
 * instances therefore come from Gson parsing or from CREATOR, and callers can read only the two
 * names through getters.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SCASurveyProduct implements Parcelable {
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

    public String getOtherProductName() {
        return otherProductName;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Marker byte for the nullable id: 0x00 alone means null, 0x01 is followed by the int. For
        // example, an id of 3 writes 0x01 and then 3.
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
     * Reads back in write order, and the marker byte decides whether an int is present before the
     * four strings.
     */
    protected SCASurveyProduct(Parcel in) {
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

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays when
     * unparcelling.
     */
    public static final Creator<SCASurveyProduct> CREATOR = new Creator<SCASurveyProduct>() {
        @Override
        public SCASurveyProduct createFromParcel(Parcel source) {
            return new SCASurveyProduct(source);
        }

        @Override
        public SCASurveyProduct[] newArray(int size) {
            return new SCASurveyProduct[size];
        }
    };
}
