/*
 * Describes one product line, the element type of NewKentPurchaseInvoice.serialList. It holds four
 * nullable strings filled by Gson and copies them to and from a Parcel in the order serial,
 * productCode, productName, quantity.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewKentPurchaseProduct() :Parcelable {

    @SerializedName("serial")
    @Expose var serial: String? = null
    @SerializedName("productCode")
    @Expose var productCode: String? = null
    @SerializedName("productName")
    @Expose var productName: String? = null
    /**
     * Kept as the text that was sent, so any arithmetic needs a parse that can fail on null or
     * non-numeric input.
     */
    @SerializedName("quantity")
    @Expose var quantity: String? = null

    constructor(parcel: Parcel) : this() {
        serial = parcel.readString()
        productCode = parcel.readString()
        productName = parcel.readString()
        quantity = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serial)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so it becomes the static field Android looks up, and so the invoice can pass
     * NewKentPurchaseProduct.CREATOR to createTypedArrayList.
     */
    companion object CREATOR : Parcelable.Creator<NewKentPurchaseProduct> {
        override fun createFromParcel(parcel: Parcel): NewKentPurchaseProduct {
            return NewKentPurchaseProduct(parcel)
        }

        override fun newArray(size: Int): Array<NewKentPurchaseProduct?> {
            return arrayOfNulls(size)
        }
    }

}
