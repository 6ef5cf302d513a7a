/*
 * Holds one product row that VCSurveyModel carries in its vacuumCleaners list. Each row has two
 * monthly quantities, a brand, a description, a product type and id, a name and a free-text field.
 * Gson maps the fields through their annotation keys. The Parcel constructor and writeToParcel
 * must agree on one field order: each Integer goes out as a presence byte plus an int, and each
 * String through writeString.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VacuumCleanerModel implements Parcelable {

    /**
     * Integer rather than int, so a missing value stays null both in JSON and in the parcel.
     */
    @Expose
    @SerializedName("QtyPerMonthKent")
    private Integer qtyPerMonthKent;
    @Expose
    @SerializedName("QtyPerMonthAllBrand")
    private Integer qtyPerMonthAllBrand;
    @Expose
    @SerializedName("MajorBrand")
    private String majorBrand;
    @Expose
    @SerializedName("Description")
    private String description;
    /**
     * productType is a number here, while ViewBrandSale keeps its productType as a String.
     */
    @Expose
    @SerializedName("ProductType")
    private Integer productType;
    @Expose
    @SerializedName("ProductId")
    private Integer productId;
    @Expose
    @SerializedName("ProductName")
    private String productName;
    @Expose
    @SerializedName("OtherText")
    private String otherText;
    /**
     * VCSurveyModel's createTypedArrayList call uses this to rebuild each list element. newArray
     * returns an array of nulls.
     */
    public final static Parcelable.Creator<VacuumCleanerModel> CREATOR = new Creator<VacuumCleanerModel>() {

        @Override
        public VacuumCleanerModel createFromParcel(Parcel in) {
            return new VacuumCleanerModel(in);
        }

        @Override
        public VacuumCleanerModel[] newArray(int size) {
            return (new VacuumCleanerModel[size]);
        }

    }
            ;

    /**
     * Reads in the order writeToParcel writes: the two quantities, majorBrand, description,
     * productType, productId, productName, then otherText. Because this runs inside the enclosing
     * survey parcel, a mismatch corrupts this element and every later element and field.
     */
    protected VacuumCleanerModel(Parcel in) {
        // A byte of 0 means null was written and no int follows; a byte of 1 means an int follows.
        if ((in.readByte() == 0)) {
            this.qtyPerMonthKent = null;
        } else {
            this.qtyPerMonthKent = in.readInt();
        }
        if ((in.readByte() == 0)) {
            this.qtyPerMonthAllBrand = null;
        } else {
            this.qtyPerMonthAllBrand = in.readInt();
        }
        this.majorBrand = in.readString();
        this.description = in.readString();
        if ((in.readByte() == 0)) {
            this.productType = null;
        } else {
            this.productType = in.readInt();
        }
        if ((in.readByte() == 0)) {
            this.productId = null;
        } else {
            this.productId = in.readInt();
        }
        this.productName = in.readString();
        this.otherText = in.readString();
    }

    /**
     * Leaves every field null, for setters or Gson to fill.
     */
    public VacuumCleanerModel() {
    }

    public String getDescription()
    {
        return description;
    }

    public String getMajorBrand()
    {
        return majorBrand;
    }

    public Integer getProductId()
    {
        return productId;
    }

    public String getProductName()
    {
        return productName;
    }

    public Integer getProductType()
    {
        return productType;
    }

    public Integer getQtyPerMonthAllBrand()
    {
        return qtyPerMonthAllBrand;
    }

    public Integer getQtyPerMonthKent()
    {
        return qtyPerMonthKent;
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

    public void setQtyPerMonthKent(Integer qtyPerMonthKent) {
        this.qtyPerMonthKent = qtyPerMonthKent;
    }

    /**
     * flags is not used. The constructor reads this layout back field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a quantity of 5 is written as presence byte 1 followed by the int 5, while null
        // is written as byte 0 alone, so the reader skips readInt.
        if ((this.qtyPerMonthKent == null)) {
            dest.writeByte(((byte) 0));
        } else {
            dest.writeByte(((byte) 1));
            dest.writeInt(this.qtyPerMonthKent);
        }
        if ((this.qtyPerMonthAllBrand == null)) {
            dest.writeByte(((byte) 0));
        } else {
            dest.writeByte(((byte) 1));
            dest.writeInt(this.qtyPerMonthAllBrand);
        }
        dest.writeString(this.majorBrand);
        dest.writeString(this.description);
        if ((this.productType == null)) {
            dest.writeByte(((byte) 0));
        } else {
            dest.writeByte(((byte) 1));
            dest.writeInt(this.productType);
        }
        if ((this.productId == null)) {
            dest.writeByte(((byte) 0));
        } else {
            dest.writeByte(((byte) 1));
            dest.writeInt(this.productId);
        }
        dest.writeString(this.productName);
        dest.writeString(this.otherText);
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
