/*
 * Retailer month-year query that Gson sends under "RetailerCode", "Month" and "Year" and that can
 * be passed between components as a Parcelable. The three strings are written and read back in the
 * same order, retailerCode, month, year; reordering one side only would swap values.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthenticationBase

class ViewIncetiveModel: RequestAuthenticationBase, Parcelable {
    @SerializedName("RetailerCode") @Expose var retailerCode: String? = null
    @SerializedName("Month") @Expose
    var month: String? = null
    @SerializedName("Year") @Expose
    var year: String? = null

    /**
     * Private, so parcel input reaches it only through ViewIncetiveModelCreator; with no explicit
     * delegation it still runs the base class's no-arg constructor before reading.
     */
    private constructor(`in`: Parcel) {
        retailerCode = `in`.readString()
        month = `in`.readString()
        year = `in`.readString()
    }

    constructor() : super() {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(retailerCode)
        dest.writeString(month)
        dest.writeString(year)
    }

    companion object {
        @JvmField val CREATOR
            = ViewIncetiveModelCreator()
    }

    class ViewIncetiveModelCreator : Parcelable.Creator<ViewIncetiveModel> {
        override fun createFromParcel(`in`: Parcel): ViewIncetiveModel {
            return ViewIncetiveModel(`in`)
        }

        override fun newArray(size: Int): Array<ViewIncetiveModel?> {
            return arrayOfNulls(size)
        }
    }
}
