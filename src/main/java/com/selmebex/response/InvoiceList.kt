/*
 * Models one invoice as sent by the server. Gson fills the properties from the JSON keys named in
 * each @SerializedName, and the Parcelable methods let the object travel in Bundles and Intents.
 * writeToParcel and the Parcel constructor move the fourteen strings and then the product list in
 * one fixed order, and CREATOR rebuilds an InvoiceList through that constructor. Every property is
 * nullable and starts as null, so keys absent from the JSON leave null.
 */
package com.selmebex.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Suppress("kotlin:S107")
class InvoiceList() : Parcelable {
    @Expose
    @SerializedName("invoiceId")
    var invoiceId: String? = null

    @Expose
    @SerializedName("invoiceNumber")
    var invoiceNumber: String? = null

    @Expose
    @SerializedName("invoiceDate")
    var invoiceDate: String? = null

    @Expose
    @SerializedName("createdDate")
    var createdDate: String? = null

    @Expose
    @SerializedName("invoiceImageURL")
    var invoiceImageUrl: String? = null

    /**
     * Kotlin names differ from the JSON keys from here on, e.g. the key dlrCode fills dealerCode
     * and dlrName fills dealerName.
     */
    @Expose
    @SerializedName("dlrCode")
    var dealerCode: String? = null

    @Expose
    @SerializedName("dlrName")
    var dealerName: String? = null

    @Expose
    @SerializedName("dlrAddress")
    var dealerAddress: String? = null

    @Expose
    @SerializedName("ispCode")
    var ispCode: String? = null

    @Expose
    @SerializedName("ispName")
    var ispName: String? = null

    @Expose
    @SerializedName("customerName")
    var customerName: String? = null

    @Expose
    @SerializedName("customerNumber")
    var customerNumber: String? = null

    @Expose
    @SerializedName("remarks")
    var remarks: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("productList")
    var productList: MutableList<InvoiceProductList>? = null

    /**
     * Reads strictly by position in the order writeToParcel writes; adding or moving a field means
     * changing both methods alike, or every later field gets another field's value.
     */
    constructor(parcel: Parcel) : this() {
        invoiceId = parcel.readString()
        invoiceNumber = parcel.readString()
        invoiceDate = parcel.readString()
        createdDate = parcel.readString()
        invoiceImageUrl = parcel.readString()
        dealerCode = parcel.readString()
        dealerName = parcel.readString()
        dealerAddress = parcel.readString()
        ispCode = parcel.readString()
        ispName = parcel.readString()
        customerName = parcel.readString()
        customerNumber = parcel.readString()
        remarks = parcel.readString()
        status = parcel.readString()
        // Rebuilds each product through InvoiceProductList.CREATOR; a list written as null reads
        // back as null, an empty one as an empty ArrayList.
        productList = parcel.createTypedArrayList(InvoiceProductList.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceId)
        parcel.writeString(invoiceNumber)
        parcel.writeString(invoiceDate)
        parcel.writeString(createdDate)
        parcel.writeString(invoiceImageUrl)
        parcel.writeString(dealerCode)
        parcel.writeString(dealerName)
        parcel.writeString(dealerAddress)
        parcel.writeString(ispCode)
        parcel.writeString(ispName)
        parcel.writeString(customerName)
        parcel.writeString(customerNumber)
        parcel.writeString(remarks)
        parcel.writeString(status)
        parcel.writeTypedList(productList)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Java the static CREATOR field that Android looks up to
     * unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<InvoiceList> {
        override fun createFromParcel(parcel: Parcel): InvoiceList {
            return InvoiceList(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceList?> {
            return arrayOfNulls(size)
        }
    }
}
