/*
 * Models one invoice in the newer JSON shape, like InvoiceList but with an InvoiceImageUrl string
 * and a product list of NewInvoiceProdList category and quantity pairs. Gson fills the annotated
 * fields, while writeToParcel and the Parcel constructor copy all of them plus position in one
 * shared order.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewInvoiceList() : Parcelable {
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
    @SerializedName("InvoiceImageUrl")
    @Expose
    var invoiceImageUrl: String? = null

    @SerializedName("productList")
    @Expose
    var productList: List<NewInvoiceProdList>? = null
    /**
     * position has no Gson annotation; it starts at 0 and is parceled as a primitive, so it can
     * never be null.
     */
    var position: Int = 0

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
        // invoiceImageUrl sits between status and productList in both methods; keeping that spot
        // on both sides keeps every later read aligned.
        invoiceImageUrl = parcel.readString()
        // NewInvoiceProdList here is its companion CREATOR, so each element is rebuilt through
        // NewInvoiceProdList(parcel).
        productList = parcel.createTypedArrayList(NewInvoiceProdList)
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
        parcel.writeString(invoiceImageUrl)
        parcel.writeTypedList(productList)
        // position is written last, so it must stay the last read in the constructor.
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewInvoiceList> {
        override fun createFromParcel(parcel: Parcel): NewInvoiceList {
            return NewInvoiceList(parcel)
        }

        override fun newArray(size: Int): Array<NewInvoiceList?> {
            return arrayOfNulls(size)
        }
    }
}
