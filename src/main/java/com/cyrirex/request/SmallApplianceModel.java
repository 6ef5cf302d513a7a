/*
 * Holds one appliance row with two monthly quantities, a brand, a product id and type, free text
 * and a selection flag, mapped to capitalised JSON keys by the Gson annotations. The selection
 * flag is transient, and Gson excludes transient fields by default, so it stays out of JSON.
 * writeToParcel still stores it, so a selection survives passing the object as a Parcel but not a
 * JSON round trip. writeToParcel and the Parcel constructor share one field order that must stay
 * in step.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SmallApplianceModel  implements Parcelable {
    /**
     * Both quantities are boxed, so null stays distinct from 0; in a Parcel each carries its own
     * presence byte.
     */
    @SerializedName("QtyPerMonthKent")
    @Expose
    private Integer qtyPerMonthKent;
   @SerializedName("QtyPerMonthAllBrand")
    @Expose
    private Integer qtyPerMonthAllBrand;
    @SerializedName("MajorBrand")
    @Expose
    private String majorBrand;
    @SerializedName("Description")
    @Expose
    private String description;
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
     * Has no Gson annotations and is transient, so it lives only in memory and in the Parcel; it
     * starts as false.
     */
    private transient boolean selected;
    
    /**
     * Starts as an empty string only for objects built with the no-arg constructor. The Parcel
     * constructor replaces it with whatever was written, so a null set through setOtherText comes
     * back as null.
     */
    @SerializedName("OtherText")
    @Expose
    private String otherText = "";


    public SmallApplianceModel() {

    }

    /**
     * Reads in write order: both quantities, majorBrand, description, productType, productId,
     * productName, the selection byte, then otherText. Example: productType 3 with productId null
     * arrives as byte 1, int 3, then the single byte 0.
     */
    protected SmallApplianceModel(Parcel in) {
        if (in.readByte() == 0) {
            qtyPerMonthKent = null;
        } else {
            qtyPerMonthKent = in.readInt();
        }
        if (in.readByte() == 0) {
            qtyPerMonthAllBrand = null;
        } else {
            qtyPerMonthAllBrand = in.readInt();
        }
        majorBrand = in.readString();
        description = in.readString();
        if (in.readByte() == 0) {
            productType = null;
        } else {
            productType = in.readInt();
        }
        if (in.readByte() == 0) {
            productId = null;
        } else {
            productId = in.readInt();
        }
        productName = in.readString();
        // Any nonzero byte counts as selected, and writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
        otherText = in.readString();
    }

    public static final Creator<SmallApplianceModel> CREATOR = new Creator<SmallApplianceModel>() {
        @Override
        public SmallApplianceModel createFromParcel(Parcel in) {
            return new SmallApplianceModel(in);
        }

        @Override
        public SmallApplianceModel[] newArray(int size) {
            return new SmallApplianceModel[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getOtherText() {
        return otherText;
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

    public boolean isSelected() {
        return selected;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Writes every field, the transient selection flag included, in the order the Parcel
     * constructor reads them. Each boxed number is preceded by a 0 or 1 presence byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (qtyPerMonthKent == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(qtyPerMonthKent);
        }
        if (qtyPerMonthAllBrand == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(qtyPerMonthAllBrand);
        }
        dest.writeString(majorBrand);
        dest.writeString(description);
        if (productType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(productType);
        }
        if (productId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(productId);
        }
        dest.writeString(productName);
        // Written as 1 or 0, unlike the three-state Boolean bytes in the survey request and
        // response, because a primitive boolean cannot be null.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(otherText);
    }
}
