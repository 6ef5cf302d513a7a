/*
 * Holds one item from a JSON response, with Gson mapping the keys id, Itemcode, Itemname and qty
 * onto four nullable fields, and makes it Parcelable so it can travel in a Bundle or Intent. The
 * Parcel constructor reads fields in the same order writeToParcel writes them.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FocItem() : Parcelable {
    @SerializedName("id")
    @Expose
    var itemId: Int? = null
    @SerializedName("Itemcode")
    @Expose
    private var itemCode: String? = null
    @SerializedName("Itemname")
    @Expose
    var itemName: String? = null
    @SerializedName("qty")
    @Expose
    var qty: Int? = null

    constructor(parcel: Parcel) : this() {
        // readValue returns the boxed Int that writeValue stored, or null when null was written,
        // so a missing id survives the round trip.
        itemId = parcel.readValue(Int::class.java.classLoader) as? Int
        itemCode = parcel.readString()
        itemName = parcel.readString()
        qty = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(itemId)
        parcel.writeString(itemCode)
        parcel.writeString(itemName)
        parcel.writeValue(qty)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FocItem> {
        override fun createFromParcel(parcel: Parcel): FocItem {
            return FocItem(parcel)
        }

        override fun newArray(size: Int): Array<FocItem?> {
            return arrayOfNulls(size)
        }
    }
}
