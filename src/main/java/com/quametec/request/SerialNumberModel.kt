/*
 * Serial number entry with quantity and isSerialized strings that Gson maps by key and that can
 * also travel through a Parcel. selected and tag are @Transient and hidden from Gson, but
 * writeToParcel still writes them, so they survive a parcel round trip even though they never
 * reach JSON. Read and write order must stay serialNumber, quantity, isSerialized, selected, tag.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SerialNumberModel: Parcelable {
    @SerializedName("serialNumber") @Expose var serialNumber: String? = null
    @SerializedName("quantity") @Expose var quantity: String? = null
    @SerializedName("isSerialized") @Expose
    var isSerialized: String? = null
    @Transient
    var selected: Boolean? = false
    @Transient
    var tag: String? = null

    constructor(`in`: Parcel) : this() {
        serialNumber = `in`.readString()
        quantity = `in`.readString()
        isSerialized = `in`.readString()
        // The Boolean comes back from the int written by writeToParcel: 1 becomes true, any other
        // value false.
        selected = `in`.readInt() == 1
        tag = `in`.readString()
    }

    constructor() {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serialNumber)
        dest.writeString(quantity)
        dest.writeString(isSerialized)
        // selected must be non-null at this point; true is written as 1 and false as 0.
        dest.writeInt(if (selected!!) 1 else 0)
        dest.writeString(tag)
    }

    companion object {
        @JvmField val CREATOR
            = SerialNumberModelCreator()
    }

    class SerialNumberModelCreator : Parcelable.Creator<SerialNumberModel> {
        override fun createFromParcel(`in`: Parcel): SerialNumberModel {
            return SerialNumberModel(`in`)
        }

        override fun newArray(size: Int): Array<SerialNumberModel?> {
            return arrayOfNulls(size)
        }
    }
}
