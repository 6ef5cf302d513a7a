/*
 * Holds one sales invoice with the customer's name and mobile plus its serialList, decoded by Gson
 * and passed between components as a Parcelable. Its line items are NewPurchaseProduct, which
 * carries sellingPrice, and not the NewKentPurchaseProduct that the purchase invoice uses. The
 * Parcel constructor mirrors writeToParcel field by field: six strings, then the list.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewKentSalesInvoice() :Parcelable {
    @SerializedName("createOn") @Expose var createOn: String? = null
    @SerializedName("invoiceNumber") @Expose var invoiceNumber: String? = null
    @SerializedName("invoiceDate") @Expose var invoiceDate: String? = null
    @SerializedName("invoiceImage") @Expose var invoiceImage: String? = null
    @SerializedName("customerName") @Expose var customerName: String? = null
    @SerializedName("customerMobile") @Expose var customerMobile: String? = null
    /**
     * The element type must match the Creator used in the Parcel constructor. writeTypedList
     * writes each item through that item's own writeToParcel, and createTypedArrayList reads each
     * one back with the Creator it is given.
     */
    @SerializedName("serialList") @Expose  var serialList: List<NewPurchaseProduct>? = null

    constructor(parcel: Parcel) : this() {
        createOn = parcel.readString()
        invoiceNumber = parcel.readString()
        invoiceDate = parcel.readString()
        invoiceImage = parcel.readString()
        customerName = parcel.readString()
        customerMobile = parcel.readString()
        // A null serialList is written as null and read back as null, so callers must still check
        // it after a round trip.
        serialList=parcel.createTypedArrayList(NewPurchaseProduct.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createOn)
        parcel.writeString(invoiceNumber)
        parcel.writeString(invoiceDate)
        parcel.writeString(invoiceImage)
        parcel.writeString(customerName)
        parcel.writeString(customerMobile)
        parcel.writeTypedList(serialList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewKentSalesInvoice> {
        override fun createFromParcel(parcel: Parcel): NewKentSalesInvoice {
            return NewKentSalesInvoice(parcel)
        }

        override fun newArray(size: Int): Array<NewKentSalesInvoice?> {
            return arrayOfNulls(size)
        }
    }

}
