/*
 * Describes a product line with a selling price, the element type of
 * NewKentSalesInvoice.serialList. It holds five nullable strings filled by Gson and copies them to
 * and from a Parcel in declaration order.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewPurchaseProduct() :Parcelable {

    @SerializedName("serial")
    @Expose var serial: String? = null
    @SerializedName("productCode")
    @Expose var productCode: String? = null
    @SerializedName("productName")
    @Expose var productName: String? = null
    @SerializedName("quantity")
    @Expose var quantity: String? = null
    /**
     * Held as unparsed text, like quantity. It is written and read last, so any field added before
     * it in one Parcel method must be added at the same position in the other.
     */
    @SerializedName("sellingPrice")
    @Expose  var sellingPrice: String? = null

    constructor(parcel: Parcel) : this() {
        serial = parcel.readString()
        productCode = parcel.readString()
        productName = parcel.readString()
        quantity = parcel.readString()
        sellingPrice = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serial)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(quantity)
        parcel.writeString(sellingPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewPurchaseProduct> {
        override fun createFromParcel(parcel: Parcel): NewPurchaseProduct {
            return NewPurchaseProduct(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, for callers to fill with instances from
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<NewPurchaseProduct?> {
            return arrayOfNulls(size)
        }
    }

}
