/*
 * Holds one product row with the same fields, JSON keys and parcel layout as VacuumCleanerModel,
 * and VCSurveyModel keeps a list of these rows in its wms field. Gson maps the fields through the
 * annotation keys. The Parcel constructor and writeToParcel must keep the same field order, with
 * each Integer as a presence byte plus an int and each String going through writeString.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WMSModel implements Parcelable {

    /**
     * Boxed so an absent quantity stays null. A parcel holds it as byte 0 alone, or as byte 1
     * followed by the int.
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
     * VCSurveyModel passes this to createTypedArrayList to rebuild each wms element in turn.
     */
    public final static Parcelable.Creator<WMSModel> CREATOR = new Creator<WMSModel>() {

        @Override
        public WMSModel createFromParcel(Parcel in) {
            return new WMSModel(in);
        }

        @Override
        public WMSModel[] newArray(int size) {
            return (new WMSModel[size]);
        }

    }
            ;

    /**
     * The order must match writeToParcel exactly. Because this element sits inside the survey
     * parcel, a mismatch here also shifts the reads of every later element and of the survey
     * fields after the list.
     */
    protected WMSModel(Parcel in) {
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
        // productType and productId follow the two strings, each with its own presence byte.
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
     * All fields start null.
     */
    public WMSModel() {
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
     * Writes the layout the Parcel constructor reads. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null quantity writes byte 0 only, so the reader skips readInt. A quantity of
        // 12 writes byte 1 followed by 12, which is read back as Integer 12.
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
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
