/*
 * Pairs an executive's name and employee code parsed from JSON, and can be passed through an
 * Android Parcel.
 */
package com.lms.dashboard.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SalesExecutiveNameWithCode() : Parcelable {

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    @Expose
    @SerializedName("employeecode")
    var employeeCode: String? = null
        private set


    /**
     * Reads employeeCode and then name, the same order writeToParcel writes them; swapping either
     * side would put each value into the other field.
     */
    constructor(parcel: Parcel) : this() {
        employeeCode = parcel.readString()
        name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(employeeCode)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Kotlin exposes it as the static CREATOR field Android looks up to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SalesExecutiveNameWithCode> {
        override fun createFromParcel(parcel: Parcel): SalesExecutiveNameWithCode {
            return SalesExecutiveNameWithCode(parcel)
        }

        override fun newArray(size: Int): Array<SalesExecutiveNameWithCode?> {
            return arrayOfNulls(size)
        }
    }

}
