/*
 * Describes one product entry for a survey request's purifier or appliance lists, filled through
 * setters and mapped to JSON keys by the Gson annotations. It also passes between Android
 * components as a Parcel, where writeToParcel and the protected Parcel constructor, reached
 * through CREATOR, must agree on one field order.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellingProduct implements Parcelable {


    public static final Creator<SellingProduct> CREATOR = new Creator<SellingProduct>() {
        @Override
        public SellingProduct createFromParcel(Parcel in) {
            return new SellingProduct(in);
        }

        @Override
        public SellingProduct[] newArray(int size) {
            return new SellingProduct[size];
        }
    };

    public void setOtherProductName(String otherProductName) {
        this.otherProductName = otherProductName;
    }

    /**
     * Declared first but parcelled last, after productName, and both Parcel methods keep it in
     * that place.
     */
    @SerializedName("otherProductName")
    @Expose
    private String otherProductName;

    @SerializedName("scaSurveyProductMasterId")
    @Expose
    private Integer scaSurveyProductMasterId;
    @SerializedName("productDescription")
    @Expose
    private String productDescription;
    @SerializedName("productType")
    @Expose
    private String productType;
    @SerializedName("productName")
    @Expose
    private String productName;

    public SellingProduct() {
    }

    /**
     * The id comes first behind a presence byte (0 means null, anything else means an int
     * follows), then the four strings in write order. A rebuilt object always has surveyType null.
     */
    protected SellingProduct(Parcel in) {
        if (in.readByte() == 0) {
            scaSurveyProductMasterId = null;
        } else {
            scaSurveyProductMasterId = in.readInt();
        }
        productDescription = in.readString();
        productType = in.readString();
        productName = in.readString();
        otherProductName = in.readString();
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

    public void setScaSurveyProductMasterId(Integer scaSurveyProductMasterId) {
        this.scaSurveyProductMasterId = scaSurveyProductMasterId;
    }

    /** The survey list the product was picked in (AddSurveyActivity); not parcelled. */
    @SerializedName("surveyType")
    private String surveyType;

    public void setSurveyType(String surveyType) {
        this.surveyType = surveyType;
    }

    /**
     * Mirrors the constructor: presence byte and id, then productDescription, productType,
     * productName and otherProductName. Example: an id of null with all strings set writes the
     * byte 0 followed by the four strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (scaSurveyProductMasterId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(scaSurveyProductMasterId);
        }
        dest.writeString(productDescription);
        dest.writeString(productType);
        dest.writeString(productName);
        dest.writeString(otherProductName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
