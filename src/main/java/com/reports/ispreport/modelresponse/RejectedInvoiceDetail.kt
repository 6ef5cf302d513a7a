/*
 * Models one rejected invoice as read from JSON by Gson, using the @SerializedName keys. It is
 * also Parcelable, so it can travel in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must handle the eight strings and then the product list in exactly the same order.
 * Nested products are written as a typed list and rebuilt through RejectedProductModel.CREATOR.
 */
package com.reports.ispreport.modelresponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RejectedInvoiceDetail() : Parcelable {
    @Expose
    @SerializedName(value = "invoiceImage")
    var invoiceImage: String? = null

    @Expose
    @SerializedName(value = "invoicedate")
    var invoiceDate: String? = null

    @Expose
    @SerializedName(value = "invoiceUpdationID")
    var updationId: String? = null

    @Expose
    @SerializedName(value = "invoiceNumber")
    var invoiceNumber: String? = null

    @Expose
    @SerializedName(value = "createdOn")
    var createdOn: String? = null

    @Expose
    @SerializedName(value = "customerName")
    var customerName: String? = null

    @Expose
    @SerializedName(value = "mobileNumber")
    var mobileNumber: String? = null

    @Expose
    @SerializedName(value = "remarks")
    var remarks: String? = null

    /**
     * Starts as an empty list, but it becomes null if the JSON holds null or if a null list was
     * parcelled.
     */
    @Expose
    @SerializedName(value = "productList")
    var products: ArrayList<RejectedProductModel>? = ArrayList()

    /**
     * This write order is the contract the Parcel constructor reads back, so moving or adding a
     * field means changing both at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(invoiceImage)
        dest.writeString(invoiceDate)
        dest.writeString(updationId)
        dest.writeString(invoiceNumber)
        dest.writeString(createdOn)
        dest.writeString(customerName)
        dest.writeString(mobileNumber)
        dest.writeString(remarks)
        dest.writeTypedList(products)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads values in the order writeToParcel wrote them. For example, the fourth readString is
     * invoiceNumber, because that is the fourth string written.
     */
    constructor(`in`: Parcel) : this() {
        invoiceImage = `in`.readString()
        invoiceDate = `in`.readString()
        updationId = `in`.readString()
        invoiceNumber = `in`.readString()
        createdOn = `in`.readString()
        customerName = `in`.readString()
        mobileNumber = `in`.readString()
        remarks = `in`.readString()
        products = `in`.createTypedArrayList(RejectedProductModel.CREATOR)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<RejectedInvoiceDetail> {
        override fun createFromParcel(`in`: Parcel): RejectedInvoiceDetail {
            return RejectedInvoiceDetail(`in`)
        }

        override fun newArray(size: Int): Array<RejectedInvoiceDetail?> {
            return arrayOfNulls(size)
        }
    }
}
