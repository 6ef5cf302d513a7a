/*
 * Models one product line of a rejected invoice: its code, pricing, serial, quantity, installation
 * address and several flags. Gson fills it from the annotated keys, while a Parcel round trip
 * copies every field, including the ones kept out of JSON. writeToParcel writes strings and one
 * byte per boolean in a fixed sequence, and the Parcel constructor mirrors that sequence.
 */
package com.reports.ispreport.modelresponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RejectedProductModel() : Parcelable {
    @Expose
    @SerializedName(value = "productCode")
    var productCode: String? = null

    @Expose
    @SerializedName(value = "productName")
    var productName: String? = null

    @Expose
    @SerializedName(value = "realProductPrice")
    var realProductPrice: String? = null

    /**
     * Defaults to an empty string rather than null, unlike the other strings.
     */
    @Expose
    @SerializedName(value = "serialNumber")
    var serialNumber: String? = ""

    @Expose
    @SerializedName(value = "price")
    var price: String? = null

    @Expose
    @SerializedName(value = "qty")
    var qty: String? = null

    @Transient
    @Expose
    @SerializedName(value = "remarks")
    var remarks: String? = null

    @Expose
    @SerializedName(value = "updationID")
    var updationId: String? = null

    @Expose
    @SerializedName(value = "isSerialized")
    var isSerialized = false

    var isChecked = false
    @Expose
    @SerializedName(value = "convenientDateTime")
    var convenientDateTime: String? = null
    @Expose
    @SerializedName(value = "pincode")
    var pincode: String? = null
    @Expose
    @SerializedName(value = "addressLine1")
    var addressLine1: String? = null
    @Expose
    @SerializedName(value = "addressLine2")
    var addressLine2: String? = null
    @Expose
    @SerializedName(value = "city")
    var city: String? = null
    @Expose
    @SerializedName(value = "state")
    var state: String? = null
    @Expose
    @SerializedName(value = "email")
    var email: String? = null
    @Expose
    @SerializedName(value = "requestForInstallation")
    var isRequestForInstallation = false

    @Transient
    var isPending = false
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productCode)
        dest.writeString(productName)
        dest.writeString(realProductPrice)
        dest.writeString(serialNumber)
        dest.writeString(price)
        dest.writeString(qty)
        dest.writeString(remarks)
        dest.writeString(updationId)
        // Each boolean takes one byte, 1 for true and 0 for false. On reading, any non-zero byte
        // counts as true.
        dest.writeByte(if (isSerialized) 1.toByte() else 0.toByte())
        dest.writeByte(if (isChecked) 1.toByte() else 0.toByte())
        dest.writeString(convenientDateTime)
        dest.writeString(pincode)
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(email)
        dest.writeByte(if (isRequestForInstallation) 1.toByte() else 0.toByte())
        dest.writeByte(if (isPending) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in the same sequence as writeToParcel. For example, isSerialized is the ninth value,
     * read as a byte after eight strings, so any change in the write order shifts every later
     * field.
     */
    constructor(`in`: Parcel) : this() {
        productCode = `in`.readString()
        productName = `in`.readString()
        realProductPrice = `in`.readString()
        serialNumber = `in`.readString()
        price = `in`.readString()
        qty = `in`.readString()
        remarks = `in`.readString()
        updationId = `in`.readString()
        isSerialized = `in`.readByte() != 0.toByte()
        isChecked = `in`.readByte() != 0.toByte()
        convenientDateTime = `in`.readString()
        pincode = `in`.readString()
        addressLine1 = `in`.readString()
        addressLine2 = `in`.readString()
        city = `in`.readString()
        state = `in`.readString()
        email = `in`.readString()
        isRequestForInstallation = `in`.readByte() != 0.toByte()
        isPending = `in`.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<RejectedProductModel> {
        override fun createFromParcel(`in`: Parcel): RejectedProductModel {
            return RejectedProductModel(`in`)
        }

        override fun newArray(size: Int): Array<RejectedProductModel?> {
            return arrayOfNulls<RejectedProductModel?>(size)
        }
    }
}
