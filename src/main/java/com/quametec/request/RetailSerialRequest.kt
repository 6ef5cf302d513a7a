/*
 * Carries a single serial string for one unit of a retail product. It maps to the JSON key serial
 * and passes through a parcel as one string.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RetailSerialRequest() : Parcelable {

    @SerializedName("serial")
    @Expose
    var serial: String? = null


    constructor(parcel: Parcel) : this() {
        serial = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serial)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * RetailProductRequest passes this companion to createTypedArrayList to rebuild its serials
     * list.
     */
    companion object CREATOR : Parcelable.Creator<RetailSerialRequest> {
        override fun createFromParcel(parcel: Parcel): RetailSerialRequest {
            return RetailSerialRequest(parcel)
        }

        override fun newArray(size: Int): Array<RetailSerialRequest?> {
            return arrayOfNulls(size)
        }
    }

}
