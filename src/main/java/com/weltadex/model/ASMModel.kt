/*
 * Holds one case record that Gson fills from JSON by the serialized keys and that can be passed
 * between Android components as a Parcelable. The properties have private setters, so outside code
 * only reads them; values arrive either through Gson, which sets the fields directly, or through
 * the Parcel constructor. The eight strings are read back in exactly the order writeToParcel
 * writes them.
 */
package com.weltadex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ASMModel() : Parcelable {

    @Expose
    @SerializedName(value = "caseID")
    var caseId: String? = null
        private set

    @Expose
    @SerializedName(value = "customer")
    var customer: String? = null
        private set

    @Expose
    @SerializedName(value = "phone")
    var phone: String? = null
        private set

    @Expose
    @SerializedName(value = "serialnumber")
    var serialNumber: String? = null
        private set

    @Expose
    @SerializedName(value = "SF")
    var sf: String? = null
        private set

    @Expose
    @SerializedName(value = "address")
    var address: String? = null
        private set

    @Expose
    @SerializedName(value = "dealer")
    var dealer: String? = null
        private set

    @Expose
    @SerializedName(value = "activityType")
    var activityType: String? = null
        private set

    /**
     * Reads must follow writeToParcel's order one for one; an added or reordered field in only one
     * of the two shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        caseId = parcel.readString()
        customer = parcel.readString()
        phone = parcel.readString()
        serialNumber = parcel.readString()
        sf = parcel.readString()
        address = parcel.readString()
        dealer = parcel.readString()
        activityType = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caseId)
        parcel.writeString(customer)
        parcel.writeString(phone)
        parcel.writeString(serialNumber)
        parcel.writeString(sf)
        parcel.writeString(address)
        parcel.writeString(dealer)
        parcel.writeString(activityType)
    }

    /**
     * Zero because only plain strings are written, no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android uses to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ASMModel> {
        override fun createFromParcel(parcel: Parcel): ASMModel {
            return ASMModel(parcel)
        }

        override fun newArray(size: Int): Array<ASMModel?> {
            return arrayOfNulls(size)
        }
    }

}
