/*
 * Carries one scheme entry: a FocItem list, month and year, distributor code and name, a quantity
 * and two flags, all decoded by Gson. It is the element type of SchemeResponse.invoiceList. It
 * makes a round trip through a Parcel with the list first, then four strings, then three boxed
 * values, and the reader follows that same order.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SchemeInvoiceList() :Parcelable {

    @SerializedName("focItem") @Expose  var focItem: List<FocItem>? = null
    @SerializedName("month")
    @Expose  var month: String? = null
    @SerializedName("year")
    @Expose  var year: String? = null
    @SerializedName("distCode")
    @Expose  var distCode: String? = null
    @SerializedName("distName")
    @Expose  var distName: String? = null
    @SerializedName("qty")
    @Expose  var qty: Int? = null
    @SerializedName("focEligible")
    @Expose  var focEligible: Boolean? = null
    @SerializedName("focAvailed")
    @Expose  var focAvailed: Boolean? = null

    constructor(parcel: Parcel) : this() {
        // Passes FocItem's companion object as the Creator; the list is written first by
        // writeTypedList, so it must also be read first here.
        focItem = parcel.createTypedArrayList(FocItem)
        month = parcel.readString()
        year = parcel.readString()
        distCode = parcel.readString()
        distName = parcel.readString()
        // readValue reads the type tag that writeValue stored, so a null qty, focEligible or
        // focAvailed comes back null and not 0 or false. For example, qty = 12 returns 12, and qty
        // = null returns null. as? yields null if the stored value has another type.
        qty = parcel.readValue(Int::class.java.classLoader) as? Int
        focEligible = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        focAvailed = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(focItem)
        parcel.writeString(month)
        parcel.writeString(year)
        parcel.writeString(distCode)
        parcel.writeString(distName)
        parcel.writeValue(qty)
        parcel.writeValue(focEligible)
        parcel.writeValue(focAvailed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchemeInvoiceList> {
        override fun createFromParcel(parcel: Parcel): SchemeInvoiceList {
            return SchemeInvoiceList(parcel)
        }

        override fun newArray(size: Int): Array<SchemeInvoiceList?> {
            return arrayOfNulls(size)
        }
    }

}
