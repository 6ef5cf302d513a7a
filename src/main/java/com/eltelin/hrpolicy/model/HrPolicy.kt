/*
 * Holds one HR policy's name, link and order, which Gson fills from the Name, Link and Order keys,
 * and can be passed in a Parcel.
 */
package com.eltelin.hrpolicy.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HrPolicy() : Parcelable {
    @SerializedName("Name")
    @Expose
    var name: String? = null

    @SerializedName("Link")
    @Expose
    var link: String? = null

    @SerializedName("Order")
    @Expose
    var order: Int? = null

    /**
     * Fields are read in the same order writeToParcel writes them, and readValue turns a written
     * null order back into null.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        link = parcel.readString()
        order = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(link)
        parcel.writeValue(order)
    }

    override fun describeContents(): Int = 0
    /**
     * Parcelable needs this to rebuild single HrPolicy objects and arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<HrPolicy> {
        override fun createFromParcel(parcel: Parcel): HrPolicy = HrPolicy(parcel)
        override fun newArray(size: Int): Array<HrPolicy?> = arrayOfNulls(size)
    }
}
