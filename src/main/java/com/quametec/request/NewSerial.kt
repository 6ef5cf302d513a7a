/*
 * Models one serial-numbered item in a sale, with price, product and quantity all kept as strings.
 * Gson writes the annotated fields but skips selected, which @Transient marks as a JVM transient
 * field. The parcel does keep selected. NewSalesRequest parcels lists of these objects through the
 * CREATOR companion.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewSerial() : Parcelable {

    @SerializedName("serial")
    @Expose
    var serial: String? = null

    @SerializedName("sellingPrice")
    @Expose
    var sellingPrice: String? = null

    @SerializedName("installationCall")
    @Expose
    var installationCall: String? = null

    @SerializedName("productCode")
    @Expose
    var productCode: String? = null

    @SerializedName("productName")
    @Expose
    var productName: String? = null

    @SerializedName("quantity")
    @Expose
    var quantity: String? = null

    /**
     * Used as a selection flag only on the app side. Being transient keeps it out of JSON, while
     * the parcel stores it as an int.
     */
    @Transient
    var selected: Boolean? = false


    constructor(parcel: Parcel) : this() {
        serial = parcel.readString()
        sellingPrice = parcel.readString()
        installationCall = parcel.readString()
        productCode = parcel.readString()
        productName = parcel.readString()
        quantity = parcel.readString()
        // writeToParcel stores 1 for true and 0 for false. Any other int read here comes back as
        // false.
        selected = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serial)
        parcel.writeString(sellingPrice)
        parcel.writeString(installationCall)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(quantity)
        parcel.writeInt((if (selected!!) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewSerial> {
        override fun createFromParcel(parcel: Parcel): NewSerial {
            return NewSerial(parcel)
        }

        override fun newArray(size: Int): Array<NewSerial?> {
            return arrayOfNulls(size)
        }
    }

}
