/*
 * Holds a serial number with its product code, name and quantity, plus an isSerialized flag kept
 * as a string; Gson maps all of these to JSON keys. Two transient fields, selected and extra, stay
 * out of the JSON but are still written to and read from the parcel, with selected stored as an
 * int. The constructor and writeToParcel share one field order, which CREATOR relies on.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewSerialNumberModel() : Parcelable {

    @SerializedName("serialNumber")
    @Expose
    var serialNumber: String? = null

    @SerializedName("productCode")
    @Expose
    var productCode: String? = null

    @SerializedName("productName")
    @Expose
    var productName: String? = null

    @SerializedName("quantity")
    @Expose
    var quantity: String? = null

    @SerializedName("isSerialized")
    @Expose
    var isSerialized: String? = null

    @Transient
    var selected: Boolean? = false

    @Transient
    var extra: String? = null


    constructor(parcel: Parcel) : this() {
        serialNumber = parcel.readString()
        productCode = parcel.readString()
        productName = parcel.readString()
        quantity = parcel.readString()
        isSerialized = parcel.readString()
        // In the parcel, selected sits between isSerialized and extra. Moving it on one side only
        // would shift the read of extra.
        selected = parcel.readInt() == 1
        extra = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNumber)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(quantity)
        parcel.writeString(isSerialized)
        parcel.writeInt((if (selected!!) 1 else 0))
        parcel.writeString(extra)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewSerialNumberModel> {
        override fun createFromParcel(parcel: Parcel): NewSerialNumberModel {
            return NewSerialNumberModel(parcel)
        }

        override fun newArray(size: Int): Array<NewSerialNumberModel?> {
            return arrayOfNulls(size)
        }
    }
}
