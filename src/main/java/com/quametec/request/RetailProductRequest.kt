/*
 * Describes one product line in a retail sale: product and price strings, a list of
 * RetailSerialRequest serials, and a serialize flag sent as isSerialize. RetailSalesRequest
 * parcels lists of these objects. Each one in turn parcels its serials through writeTypedList and
 * RetailSerialRequest's CREATOR. Reads in the Parcel constructor mirror the writes in
 * writeToParcel one for one.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RetailProductRequest() : Parcelable {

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

    @SerializedName("sellingPrice")
    @Expose
    var sellingPrice: String? = null

    @SerializedName("serials")
    @Expose
    var serials: List<RetailSerialRequest>? = null

    /**
     * Starts as false, so a new request built without setting it reports false both in JSON and in
     * the parcel.
     */
    @SerializedName("isSerialize")
    @Expose
    var serialize: Boolean? = false

    constructor(parcel: Parcel) : this() {
        installationCall = parcel.readString()
        productCode = parcel.readString()
        productName = parcel.readString()
        quantity = parcel.readString()
        sellingPrice = parcel.readString()
        serials = parcel.createTypedArrayList(RetailSerialRequest)
        // The flag travels as a single byte, 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        serialize = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(installationCall)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(quantity)
        parcel.writeString(sellingPrice)
        parcel.writeTypedList(serials)
        parcel.writeByte((if (serialize!!) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RetailProductRequest> {
        override fun createFromParcel(parcel: Parcel): RetailProductRequest {
            return RetailProductRequest(parcel)
        }

        override fun newArray(size: Int): Array<RetailProductRequest?> {
            return arrayOfNulls(size)
        }
    }

}
