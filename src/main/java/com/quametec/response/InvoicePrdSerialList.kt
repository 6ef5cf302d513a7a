/*
 * Wraps one serial number, read by Gson from the JSON key serialsNumber, and parcels it as a
 * single string so it can sit inside the serials list of InvoiceProductList.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InvoicePrdSerialList() : Parcelable {
    @SerializedName("serialsNumber")
    @Expose
    var serialNumber: String? = null

    constructor(parcel: Parcel) : this() {
        serialNumber = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null serialNumber is written as a null string and read back as null.
        parcel.writeString(serialNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoicePrdSerialList> {
        override fun createFromParcel(parcel: Parcel): InvoicePrdSerialList {
            return InvoicePrdSerialList(parcel)
        }

        override fun newArray(size: Int): Array<InvoicePrdSerialList?> {
            return arrayOfNulls(size)
        }
    }
}
