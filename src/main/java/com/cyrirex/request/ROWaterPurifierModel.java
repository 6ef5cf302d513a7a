/*
 * One product row of a purifier survey: two monthly quantities, the major brand, a product type
 * and id, a name and free text. Gson maps the fields to capitalised JSON keys, and Android can
 * pass the row as a Parcel. The parcel layout is: own-brand quantity, all-brand quantity,
 * majorBrand, description, productType, productId, productName, then otherText. Each of the four
 * Integers is written as a presence byte plus an optional int, and each string is written as is.
 * writeToParcel and the Parcel constructor must keep this interleaved order identical.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ROWaterPurifierModel implements Parcelable {
    /**
     * The JSON key differs from the field name. Gson uses the annotation value, so renaming the
     * field leaves the JSON unchanged, while changing the annotation changes the key.
     */
    @SerializedName("QtyPerMonthKent")
    @Expose
    private Integer qtyPerMonthOwnBrand;
    @SerializedName("QtyPerMonthAllBrand")
    @Expose
    private Integer qtyPerMonthAllBrand;
    @SerializedName("MajorBrand")
    @Expose
    private String majorBrand;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Held as an Integer here, whereas BrandSale and InterestedProduct hold productType as a
     * String.
     */
    @SerializedName("ProductType")
    @Expose
    private Integer productType;
    @SerializedName("ProductId")
    @Expose
    private Integer productId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    /**
     * otherText has a setter but no getter here, so it leaves the object only through JSON or a
     * Parcel.
     */
    @SerializedName("OtherText")
    @Expose
    private String otherText;

    public ROWaterPurifierModel() {}

    public String getDescription() {
        return description;
    }

    public String getMajorBrand() {
        return majorBrand;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getProductType() {
        return productType;
    }

    public Integer getQtyPerMonthAllBrand() {
        return qtyPerMonthAllBrand;
    }

    public Integer getQtyPerMonthOwnBrand() {
        return qtyPerMonthOwnBrand;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMajorBrand(String majorBrand) {
        this.majorBrand = majorBrand;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setQtyPerMonthAllBrand(Integer qtyPerMonthAllBrand) {
        this.qtyPerMonthAllBrand = qtyPerMonthAllBrand;
    }

    public void setQtyPerMonthOwnBrand(Integer qtyPerMonthOwnBrand) {
        this.qtyPerMonthOwnBrand = qtyPerMonthOwnBrand;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer gets a marker byte: 0x00 alone for null, or 0x01 followed by the
        // int. For example, productType = null and productId = 12 write 0x00, then 0x01 and 12.
        if (this.qtyPerMonthOwnBrand == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.qtyPerMonthOwnBrand);
        }
        if (this.qtyPerMonthAllBrand == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.qtyPerMonthAllBrand);
        }
        // The two strings sit between the quantity pairs and the id pairs, and the constructor
        // must read them at this same position.
        dest.writeString(this.majorBrand);
        dest.writeString(this.description);
        if (this.productType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.productType);
        }
        if (this.productId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.productId);
        }
        dest.writeString(this.productName);
        dest.writeString(this.otherText);
    }

    /**
     * Mirrors writeToParcel step for step. Each marker byte decides whether an int is read, so
     * skipping or reordering one check misreads every later field.
     */
    protected ROWaterPurifierModel(Parcel in) {
        if (in.readByte() == 0x00) {
            this.qtyPerMonthOwnBrand = null;
        } else {
            this.qtyPerMonthOwnBrand = in.readInt();
        }
        if (in.readByte() == 0x00) {
            this.qtyPerMonthAllBrand = null;
        } else {
            this.qtyPerMonthAllBrand = in.readInt();
        }
        this.majorBrand = in.readString();
        this.description = in.readString();
        if (in.readByte() == 0x00) {
            this.productType = null;
        } else {
            this.productType = in.readInt();
        }
        if (in.readByte() == 0x00) {
            this.productId = null;
        } else {
            this.productId = in.readInt();
        }
        this.productName = in.readString();
        this.otherText = in.readString();
    }

    public static final Parcelable.Creator<ROWaterPurifierModel> CREATOR = new Parcelable.Creator<ROWaterPurifierModel>() {
        @Override
        public ROWaterPurifierModel createFromParcel(Parcel source) {
            return new ROWaterPurifierModel(source);
        }

        @Override
        public ROWaterPurifierModel[] newArray(int size) {
            return new ROWaterPurifierModel[size];
        }
    };
}
