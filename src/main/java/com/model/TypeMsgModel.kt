/*
 * Type and message pair that Gson reads from "Type" and "msg" and that can be passed through a
 * Parcel. The setters are private, so only Gson's field reflection and the Parcel constructor fill
 * the values. Both values default to "" when an instance is built with no arguments.
 */
package com.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TypeMsgModel() : Parcelable {

    @SerializedName("Type")
    var type: String? = ""
        private set

    @SerializedName("msg")
    var message: String? = ""
        private set

    /**
     * Reads type then message, the same order writeToParcel writes them. Swapping either side
     * would exchange the two values.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        message = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TypeMsgModel> {
        override fun createFromParcel(parcel: Parcel) = TypeMsgModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TypeMsgModel>(size)
    }
}
