/*
 * Carries an invoice response split into rejected, pending and approved lists of InvoiceList,
 * built by Gson on top of ResponseBase, and parcels the three lists. writeToParcel and the Parcel
 * constructor must keep the order reject, pending, approve, since the parcel holds no names, only
 * positions.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class InvoiceResposeList() : ResponseBase(), Parcelable {
    @SerializedName("rejectList")
    @Expose
    private var rejectList: List<InvoiceList>? = null
    @SerializedName("pendingList")
    @Expose
    private var pendingList: List<InvoiceList>? = null
    @SerializedName("approveList")
    @Expose
    private var approveList: List<InvoiceList>? = null

    /**
     * Only the three lists are written, each as a count followed by its elements, or -1 for a null
     * list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int)  {
        dest.writeTypedList(rejectList)
        dest.writeTypedList(pendingList)
        dest.writeTypedList(approveList)
    }

    constructor(parcel: Parcel) : this() {
        rejectList = parcel.createTypedArrayList(InvoiceList.CREATOR)
        pendingList = parcel.createTypedArrayList(InvoiceList.CREATOR)
        approveList = parcel.createTypedArrayList(InvoiceList.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceResposeList> {
        override fun createFromParcel(parcel: Parcel): InvoiceResposeList {
            return InvoiceResposeList(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceResposeList?> {
            return arrayOfNulls(size)
        }
    }
}
