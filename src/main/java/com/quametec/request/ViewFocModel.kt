/*
 * Dealer month-year query that Gson serializes under the keys "Dlr_Id", "Month" and "Year" and
 * that can also be passed as a Parcelable. Only dealerId, month and year enter the parcel, in that
 * order, and the Parcel constructor reads them back in the same order after first running the
 * no-arg constructor.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthenticationBase

class ViewFocModel: RequestAuthenticationBase, Parcelable {
    @SerializedName("Dlr_Id") @Expose
    var dealerId: String? = null
    @SerializedName("Month") @Expose
    var month: String? = null
    @SerializedName("Year") @Expose
    var year: String? = null

    constructor(`in`: Parcel) : this() {
        dealerId = `in`.readString()
        month = `in`.readString()
        year = `in`.readString()
    }

    /**
     * Plain constructor for building a request in code; it is also the first step of the Parcel
     * constructor.
     */
    constructor() : super() {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dealerId)
        dest.writeString(month)
        dest.writeString(year)
    }

    companion object {
        @JvmField val CREATOR
            = ViewFocModelCreator()
    }

    class ViewFocModelCreator : Parcelable.Creator<ViewFocModel> {
        override fun createFromParcel(`in`: Parcel): ViewFocModel {
            return ViewFocModel(`in`)
        }

        override fun newArray(size: Int): Array<ViewFocModel?> {
            return arrayOfNulls(size)
        }
    }
}
