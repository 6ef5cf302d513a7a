/*
 * Carries a newer invoice response as public rejected, pending and approved lists of
 * NewInvoiceList, read by Gson over ResponseBase and parceled for passing between components. The
 * three lists are written and read in the fixed order reject, pending, approve.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class NewInvoiceResponseList() : ResponseBase(), Parcelable {
    @SerializedName("rejectList")
    @Expose
     var rejectList: List<NewInvoiceList>? = null
    @SerializedName("pendingList")
    @Expose
     var pendingList: List<NewInvoiceList>? = null
    @SerializedName("approveList")
    @Expose
     var approveList: List<NewInvoiceList>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(rejectList)
        parcel.writeTypedList(pendingList)
        parcel.writeTypedList(approveList)
    }
    /**
     * Each list comes back through NewInvoiceList.CREATOR; a list written as null returns as null,
     * so callers still need to handle missing lists after a round trip.
     */
    constructor(parcel: Parcel) : this() {
        rejectList = parcel.createTypedArrayList(NewInvoiceList.CREATOR)
        pendingList = parcel.createTypedArrayList(NewInvoiceList.CREATOR)
        approveList = parcel.createTypedArrayList(NewInvoiceList.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<NewInvoiceResponseList> {
        override fun createFromParcel(parcel: Parcel): NewInvoiceResponseList {
            return NewInvoiceResponseList(parcel)
        }

        override fun newArray(size: Int): Array<NewInvoiceResponseList?> {
            return arrayOfNulls(size)
        }
    }
}
