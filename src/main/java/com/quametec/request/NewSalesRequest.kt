/*
 * Describes a sale: invoice and customer strings, an Authentication object and a list of NewSerial
 * items, which Gson serializes under the @SerializedName keys. Parceling nests the parts, with
 * Authentication going through writeParcelable and the serials through writeTypedList. Both of
 * those classes must therefore be Parcelable. The Parcel constructor, reached through CREATOR,
 * reads everything back in the order writeToParcel wrote it.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.Authentication

class NewSalesRequest() : Parcelable {

    @SerializedName("Authentication")
    @Expose
    var authentication: Authentication? = null

    @SerializedName("UserId")
    @Expose
    var userId: String? = null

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

    @SerializedName("serials")
    @Expose
    var serials: List<NewSerial>? = null

    constructor(parcel: Parcel) : this() {
        // writeParcelable stores the class name before the contents, so Authentication's class
        // loader is passed to find that class again. A null value comes back as null.
        authentication = parcel.readParcelable(Authentication::class.java.classLoader)
        userId = parcel.readString()
        invoiceNumber = parcel.readString()
        invoiceDate = parcel.readString()
        invoiceImage = parcel.readString()
        customerName = parcel.readString()
        customerMobile = parcel.readString()
        // NewSerial's companion acts as the creator here. A list written as null comes back null,
        // and an empty list comes back empty.
        serials = parcel.createTypedArrayList(NewSerial)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(authentication, flags)
        parcel.writeString(userId)
        parcel.writeString(invoiceNumber)
        parcel.writeString(invoiceDate)
        parcel.writeString(invoiceImage)
        parcel.writeString(customerName)
        parcel.writeString(customerMobile)
        parcel.writeTypedList(serials)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewSalesRequest> {
        override fun createFromParcel(parcel: Parcel): NewSalesRequest {
            return NewSalesRequest(parcel)
        }

        override fun newArray(size: Int): Array<NewSalesRequest?> {
            return arrayOfNulls(size)
        }
    }

}
