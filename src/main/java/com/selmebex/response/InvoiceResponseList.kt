/*
 * Holds a server response that groups invoices into rejected, pending and approved lists,
 * extending ResponseBase, and makes it Parcelable. Each list is written and read as a typed list
 * of InvoiceList, always in the order reject, pending, approve.
 */
package com.selmebex.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class InvoiceResponseList() : ResponseBase(), Parcelable {
    @Expose
    @SerializedName("rejectList")
    var rejectList: MutableList<InvoiceList>? = null

    @Expose
    @SerializedName("pendingList")
    var pendingList: MutableList<InvoiceList>? = null

    @Expose
    @SerializedName("approveList")
    var approveList: MutableList<InvoiceList>? = null

    /**
     * Only the three lists are read from the parcel; this() supplies the rest of the object's
     * state.
     */
    constructor(parcel: Parcel) : this() {
        rejectList = parcel.createTypedArrayList(InvoiceList.CREATOR)
        pendingList = parcel.createTypedArrayList(InvoiceList.CREATOR)
        approveList = parcel.createTypedArrayList(InvoiceList.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list survives as null, because writeTypedList marks it and createTypedArrayList
        // returns null for that mark.
        parcel.writeTypedList(rejectList)
        parcel.writeTypedList(pendingList)
        parcel.writeTypedList(approveList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceResponseList> {
        override fun createFromParcel(parcel: Parcel): InvoiceResponseList {
            return InvoiceResponseList(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceResponseList?> {
            return arrayOfNulls(size)
        }
    }
}
