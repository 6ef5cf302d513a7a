/*
 * Describes one product on an invoice, with its code, name and list of serial numbers from JSON,
 * and parcels all three in a fixed order.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InvoiceProductList() : Parcelable {

    @SerializedName("productCode")
    @Expose
    private var productCode: String? = null
    @SerializedName("productName")
    @Expose
    var productName: String? = null
    @SerializedName("serials")
    @Expose
    var serials: List<InvoicePrdSerialList>? = null

    constructor(parcel: Parcel) : this() {
        productCode = parcel.readString()
        productName = parcel.readString()
        // Each serial is rebuilt by the companion CREATOR of InvoicePrdSerialList; the list must
        // stay the last read because writeToParcel writes it last.
        serials = parcel.createTypedArrayList(InvoicePrdSerialList)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productName)
        // writeTypedList stores the element count and then each element through its own
        // writeToParcel, or a count of -1 when serials is null.
        parcel.writeTypedList(serials)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceProductList> {
        override fun createFromParcel(parcel: Parcel): InvoiceProductList {
            return InvoiceProductList(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceProductList?> {
            return arrayOfNulls(size)
        }
    }
}
