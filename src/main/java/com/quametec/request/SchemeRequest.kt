/*
 * Dealer code and year request that is both a RequestAuthenticationBase for Gson and a Parcelable.
 * writeToParcel and the Parcel constructor exchange only dealerCode then year, so nothing from the
 * base class crosses a parcel.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthenticationBase

class SchemeRequest: RequestAuthenticationBase, Parcelable {
    @SerializedName("dealerCode") @Expose var dealerCode: String? = null
    @SerializedName("year") @Expose
    var year: String? = null

    /**
     * Runs the no-arg constructor first, then reads in the order writeToParcel wrote: dealerCode,
     * then year.
     */
    constructor(`in`: Parcel) : this() {
        dealerCode = `in`.readString()
        year = `in`.readString()
    }

    constructor() : super()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dealerCode)
        dest.writeString(year)
    }

    companion object {
        @JvmField val CREATOR
            = SchemeRequestCreator()
    }

    class SchemeRequestCreator : Parcelable.Creator<SchemeRequest> {
        override fun createFromParcel(`in`: Parcel): SchemeRequest {
            return SchemeRequest(`in`)
        }

        override fun newArray(size: Int): Array<SchemeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
