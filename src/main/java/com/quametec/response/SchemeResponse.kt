/*
 * Wraps the list of SchemeInvoiceList entries on top of ResponseBase; Gson decodes it, and it can
 * be passed around as a Parcelable.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class SchemeResponse() : ResponseBase(), Parcelable {

    @SerializedName("invoiceList")
    @Expose
    var invoiceList: List<SchemeInvoiceList>? = null

    constructor(parcel: Parcel) : this() {
        invoiceList = parcel.createTypedArrayList(SchemeInvoiceList)
    }

    /**
     * Writes invoiceList alone, so after a round trip any ResponseBase state comes only from what
     * ResponseBase() sets up when this() runs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(invoiceList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchemeResponse> {
        override fun createFromParcel(parcel: Parcel): SchemeResponse {
            return SchemeResponse(parcel)
        }

        override fun newArray(size: Int): Array<SchemeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
