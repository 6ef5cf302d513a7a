/*
 * Wraps a retail sale on top of RequestAuthUserIdBase: invoice number, date and image, customer
 * name and mobile, and a list of RetailProductRequest lines. Parceling goes three levels deep,
 * from sale to products to serials. Each level uses writeTypedList on the way out and the matching
 * CREATOR on the way back.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class RetailSalesRequest() : RequestAuthUserIdBase(), Parcelable {

    @SerializedName("invoiceNumber")
    @Expose
    var invoiceNumber: String? = null

    @SerializedName("invoiceDate")
    @Expose
    var invoiceDate: String? = null

    @SerializedName("invoiceImage")
    @Expose
    var invoiceImage: String? = null

    @SerializedName("customerName")
    @Expose
    var customerName: String? = null

    @SerializedName("customerMobile")
    @Expose
    var customerMobile: String? = null

    @SerializedName("products")
    @Expose
    var products: List<RetailProductRequest>? = null

    /**
     * Reads the five strings and then the product list, in the order writeToParcel writes them. A
     * null list comes back null, and an empty list comes back empty.
     */
    constructor(parcel: Parcel) : this() {
        invoiceNumber = parcel.readString()
        invoiceDate = parcel.readString()
        invoiceImage = parcel.readString()
        customerName = parcel.readString()
        customerMobile = parcel.readString()
        products = parcel.createTypedArrayList(RetailProductRequest)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceNumber)
        parcel.writeString(invoiceDate)
        parcel.writeString(invoiceImage)
        parcel.writeString(customerName)
        parcel.writeString(customerMobile)
        parcel.writeTypedList(products)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RetailSalesRequest> {
        override fun createFromParcel(parcel: Parcel): RetailSalesRequest {
            return RetailSalesRequest(parcel)
        }

        override fun newArray(size: Int): Array<RetailSalesRequest?> {
            return arrayOfNulls(size)
        }
    }

}
