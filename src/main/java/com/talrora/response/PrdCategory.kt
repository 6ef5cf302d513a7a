/*
 * Wraps a single product category number, parsed by Gson and written to a parcel as one int.
 */
package com.talrora.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PrdCategory() : Parcelable {
    /**
     * The property is a non-null Int that starts at 0. A JSON object without PrdCategory leaves it
     * at 0, and writeInt/readInt carry it with no null case.
     */
    @SerializedName("PrdCategory")
    var prdCategory: Int = 0
        private set

    constructor(parcel: Parcel) : this() {
        prdCategory = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(prdCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrdCategory> {
        override fun createFromParcel(parcel: Parcel): PrdCategory {
            return PrdCategory(parcel)
        }

        override fun newArray(size: Int): Array<PrdCategory?> {
            return arrayOfNulls(size)
        }
    }
}
