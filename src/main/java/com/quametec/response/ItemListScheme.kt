/*
 * Holds one scheme item from JSON, keyed ItemCode, ItemName and Quantity, and parcels it as two
 * strings followed by a nullable Int.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ItemListScheme() : Parcelable {
    @SerializedName("ItemCode")
    @Expose
    var itemCode: String? = null
    @SerializedName("ItemName")
    @Expose
    var itemName: String? = null
    @SerializedName("Quantity")
    @Expose
    var quantity: Int? = null

    constructor(parcel: Parcel) : this() {
        itemCode = parcel.readString()
        itemName = parcel.readString()
        // quantity goes through readValue rather than readInt so that a null written by writeValue
        // can round trip, which a primitive Int pair could not carry.
        quantity = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemCode)
        parcel.writeString(itemName)
        // writeValue puts a type tag before the number, which readValue above relies on.
        parcel.writeValue(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemListScheme> {
        override fun createFromParcel(parcel: Parcel): ItemListScheme {
            return ItemListScheme(parcel)
        }

        override fun newArray(size: Int): Array<ItemListScheme?> {
            return arrayOfNulls(size)
        }
    }
}
