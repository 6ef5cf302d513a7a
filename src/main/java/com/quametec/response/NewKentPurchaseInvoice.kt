/*
 * Holds one purchase invoice that Gson decodes from the JSON keys named in @SerializedName, with
 * its serialList of NewKentPurchaseProduct items, and lets it pass between Android components as a
 * Parcelable. Gson fills the fields through the no-argument constructor. writeToParcel and the
 * Parcel constructor copy the eight strings and then the list in one fixed order, and CREATOR is
 * how the framework rebuilds an instance. Every field is nullable, so a JSON key that is absent
 * leaves its field null.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewKentPurchaseInvoice() : Parcelable{

    @SerializedName("distributorId") @Expose var distributorId: String? = null
    @SerializedName("distributorName") @Expose var distributorName: String? = null
    @SerializedName("createOn") @Expose var createOn: String? = null
    @SerializedName("invoiceNumber") @Expose var invoiceNumber: String? = null
    @SerializedName("invoiceBasicAmt") @Expose var invoiceBasicAmt: String? = null
    @SerializedName("invoiceDate") @Expose var invoiceDate: String? = null
    @SerializedName("invoiceImage") @Expose var invoiceImage: String? = null
    @SerializedName("status") @Expose var status: String? = null
    @SerializedName("serialList") @Expose  var serialList: List<NewKentPurchaseProduct>? = null

    /**
     * Reads values back in exactly the order writeToParcel wrote them; reordering either side
     * without the other shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        distributorId = parcel.readString()
        distributorName = parcel.readString()
        createOn = parcel.readString()
        invoiceNumber = parcel.readString()
        invoiceBasicAmt = parcel.readString()
        invoiceDate = parcel.readString()
        invoiceImage = parcel.readString()
        status = parcel.readString()
        // Rebuilds each element with NewKentPurchaseProduct.CREATOR; a list written as null comes
        // back null rather than empty.
        serialList=parcel.createTypedArrayList(NewKentPurchaseProduct.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(distributorId)
        parcel.writeString(distributorName)
        parcel.writeString(createOn)
        parcel.writeString(invoiceNumber)
        parcel.writeString(invoiceBasicAmt)
        parcel.writeString(invoiceDate)
        parcel.writeString(invoiceImage)
        parcel.writeString(status)
        parcel.writeTypedList(serialList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewKentPurchaseInvoice> {
        override fun createFromParcel(parcel: Parcel): NewKentPurchaseInvoice {
            return NewKentPurchaseInvoice(parcel)
        }

        override fun newArray(size: Int): Array<NewKentPurchaseInvoice?> {
            return arrayOfNulls(size)
        }
    }
}
