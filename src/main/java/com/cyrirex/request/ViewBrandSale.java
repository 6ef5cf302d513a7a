/*
 * Holds one brand-sale row, with a master id, average monthly quantity and average price as
 * Integers and productType, majorBrand and productName as Strings. Gson maps it through its keys,
 * and Android can pass it as a Parcelable. The parcel holds the three Integers first, each behind
 * a presence byte, then the three Strings. The constructor reads them back in that order.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewBrandSale implements Parcelable
{

    @Expose
    @SerializedName("scaSurveyProductMasterId")
    private Integer scaSurveyProductMasterId;

    @Expose
    @SerializedName("avgSaleQtyPerMonth")
    private Integer avgSaleQtyPerMonth;

    @Expose
    @SerializedName("avgPrice")
    private Integer avgPrice;

    @Expose
    @SerializedName("productType")
    private String productType;

    @Expose
    @SerializedName("majorBrand")
    private String majorBrand;

    @Expose
    @SerializedName("productName")
    private String productName;

    public static final Parcelable.Creator<ViewBrandSale> CREATOR = new Creator<ViewBrandSale>()
    {
        @Override
        public ViewBrandSale createFromParcel(Parcel in)
        {
            return new ViewBrandSale(in);
        }

        @Override
        public ViewBrandSale[] newArray(int size)
        {
            return new ViewBrandSale[size];
        }

    };

    protected ViewBrandSale(Parcel in)
    {
        // Reads the presence byte first. A 0 gives null and consumes no int; any other value reads
        // the int, which the ternary boxes into the Integer field.
        this.scaSurveyProductMasterId = ((in.readByte() == 0) ? null : in.readInt());
        this.avgSaleQtyPerMonth = ((in.readByte() == 0) ? null : in.readInt());
        this.avgPrice = ((in.readByte() == 0) ? null : in.readInt());
        this.productType = in.readString();
        this.majorBrand = in.readString();
        this.productName = in.readString();
    }

    /**
     * Leaves all fields null. Gson fills them by setting the fields directly.
     */
    public ViewBrandSale()
    {
    }

    public Integer getAvgPrice()
    {
        return avgPrice;
    }

    public Integer getAvgSaleQtyPerMonth()
    {
        return avgSaleQtyPerMonth;
    }

    public String getMajorBrand()
    {
        return majorBrand;
    }

    public String getProductName()
    {
        return productName;
    }

    @Override
    public int describeContents()
    {
        return  0;
    }

    /**
     * Mirrors the constructor: scaSurveyProductMasterId, avgSaleQtyPerMonth and avgPrice each go
     * behind a presence byte, then the three strings follow. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Example: a null id writes only byte 0, while 42 writes byte 1 followed by 42, which the
        // constructor reads back as Integer 42.
        if (scaSurveyProductMasterId == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(scaSurveyProductMasterId);
        }
        if (avgSaleQtyPerMonth == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(avgSaleQtyPerMonth);
        }
        if (avgPrice == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(avgPrice);
        }

        dest.writeString(this.productType);
        dest.writeString(this.majorBrand);
        dest.writeString(this.productName);
    }
}
