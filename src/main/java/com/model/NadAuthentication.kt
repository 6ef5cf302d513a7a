/*
 * Parcelable holder of one servicename string, also mapped by Gson. writeToParcel writes
 * servicename and the Parcel constructor reads it back, so both must stay in step if fields are
 * added. The class is open, but CREATOR always builds the base type.
 */
package com.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class NadAuthentication :Parcelable {

    @Expose
    @SerializedName("servicename")
    private var servicename: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(servicename)
    }

    constructor(`in`: Parcel) : this() {
        this.servicename = `in`.readString()
    }

    constructor()

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NadAuthentication> {

        override fun createFromParcel(`in`: Parcel): NadAuthentication {
            return NadAuthentication(`in`)
        }

        override fun newArray(size: Int): Array<NadAuthentication?> {
            return arrayOfNulls(size)
        }

    }

}
