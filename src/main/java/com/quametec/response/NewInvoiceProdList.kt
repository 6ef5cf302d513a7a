/*
 * Holds one product category and its quantity from JSON, both as strings, and parcels them in the
 * order prdCategory then qty.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewInvoiceProdList() : Parcelable {
    @SerializedName("prdCategory")
    @Expose
    var prdCategory: String? = null
    @SerializedName("qty")
    @Expose
    var qty: String? = null

    constructor(parcel: Parcel) : this() {
        prdCategory = parcel.readString()
        qty = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prdCategory)
        parcel.writeString(qty)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewInvoiceProdList> {
        override fun createFromParcel(parcel: Parcel): NewInvoiceProdList {
            return NewInvoiceProdList(parcel)
        }

        override fun newArray(size: Int): Array<NewInvoiceProdList?> {
            return arrayOfNulls(size)
        }
    }
}
