/*
 * Models one product line of an invoice, filled by Gson from the keys in each @SerializedName and
 * carried as a Parcelable. writeToParcel and the Parcel constructor must list the same eight
 * fields in the same order, with the serialized flag stored as an int in sixth place.
 */
package com.selmebex.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InvoiceProductList() : Parcelable {
    @Expose
    @SerializedName("productQty")
    var productQuantity: String? = null

    @Expose
    @SerializedName("productName")
    var productName: String? = null

    @Expose
    @SerializedName("productId")
    var productId: String? = null

    @Expose
    @SerializedName("mnp")
    var portabilityCode: String? = null

    /**
     * Gson matches this key exactly as written, including the capital S, to fill serialNumber.
     */
    @Expose
    @SerializedName("SerailNumber")
    var serialNumber: String? = null

    @Expose
    @SerializedName("isSerialized")
    var serialized: Boolean? = null

    @Expose
    @SerializedName("mrp")
    var maxRetailPrice: String? = null

    @Expose
    @SerializedName("suggestedPrice")
    var suggestedPrice: String? = null

    constructor(parcel: Parcel) : this() {
        productQuantity = parcel.readString()
        productName = parcel.readString()
        productId = parcel.readString()
        portabilityCode = parcel.readString()
        serialNumber = parcel.readString()
        // Only 1 reads as true; the writer turns null into 0, so a null flag returns as false:
        // null, then 0, then false.
        serialized = parcel.readInt() == 1
        maxRetailPrice = parcel.readString()
        suggestedPrice = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productQuantity)
        parcel.writeString(productName)
        parcel.writeString(productId)
        parcel.writeString(portabilityCode)
        parcel.writeString(serialNumber)
        // Both null and false become 0, and only true becomes 1.
        parcel.writeInt(if (serialized == true) 1 else 0)
        parcel.writeString(maxRetailPrice)
        parcel.writeString(suggestedPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * InvoiceList's createTypedArrayList uses this CREATOR to rebuild each product.
     */
    companion object CREATOR : Parcelable.Creator<InvoiceProductList> {
        override fun createFromParcel(parcel: Parcel): InvoiceProductList {
            return InvoiceProductList(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceProductList?> {
            return arrayOfNulls(size)
        }
    }
}
