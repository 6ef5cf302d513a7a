/*
 * Models one invoice from a JSON response, with Gson filling its string fields and a product list
 * that holds nested serials, and lets the whole tree travel through a Parcel. Each nested
 * InvoiceProductList is parceled through its own CREATOR, and position, which carries no Gson
 * annotation, is the only field stored as a plain Int.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InvoiceList() : Parcelable {
    @SerializedName("Id")
    @Expose
    var id: String? = null
    @SerializedName("invoiceNumber")
    @Expose
    var invoiceNumber: String? = null
    @SerializedName("invoiceAmount")
    @Expose
    var invoiceAmount: String? = null
    @SerializedName("createdDate")
    @Expose
    private var createdDate: String? = null
    @SerializedName("invoiceDate")
    @Expose
    var invoiceDate: String? = null
    @SerializedName("distCode")
    @Expose
    var distCode: String? = null
    @SerializedName("distName")
    @Expose
    var distName: String? = null
    @SerializedName("productQty")
    @Expose
    var productQty: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("productList")
    @Expose
    var productList: List<InvoiceProductList>? = null
    /**
     * position has no Gson annotation and is parceled as a primitive, so it starts at 0 and is
     * never null.
     */
    var position: Int = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only shifts every later read onto the wrong data.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        invoiceNumber = parcel.readString()
        invoiceAmount = parcel.readString()
        createdDate = parcel.readString()
        invoiceDate = parcel.readString()
        distCode = parcel.readString()
        distName = parcel.readString()
        productQty = parcel.readString()
        status = parcel.readString()
        // InvoiceProductList here is its companion CREATOR; a list written as null comes back as
        // null, and an empty list comes back empty.
        productList = parcel.createTypedArrayList(InvoiceProductList)
        position = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(invoiceNumber)
        parcel.writeString(invoiceAmount)
        parcel.writeString(createdDate)
        parcel.writeString(invoiceDate)
        parcel.writeString(distCode)
        parcel.writeString(distName)
        parcel.writeString(productQty)
        parcel.writeString(status)
        parcel.writeTypedList(productList)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceList> {
        override fun createFromParcel(parcel: Parcel): InvoiceList {
            return InvoiceList(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceList?> {
            return arrayOfNulls(size)
        }
    }
}
