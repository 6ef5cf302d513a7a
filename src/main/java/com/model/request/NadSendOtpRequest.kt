/*
 * OTP send request that Gson maps to "mobile", "employeecode" and "Authentication", and that can
 * also be passed through a Parcel. The Parcel order is mobileNumber, employeeCode, authentication.
 * The constructor and writeToParcel must follow it exactly, since the two strings have the same
 * type and would silently swap if reordered.
 */
package com.model.request

import android.os.Parcel
import android.os.Parcelable
import com.model.Authentication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NadSendOtpRequest : Parcelable {

    @Expose
    @SerializedName("mobile")
    var mobileNumber: String? = null

    @Expose
    @SerializedName("employeecode")
    var employeeCode: String? = null

    @Expose
    @SerializedName("Authentication")
    var authentication: Authentication? = null

    constructor(parcel: Parcel) : this() {
        mobileNumber = parcel.readString()
        employeeCode = parcel.readString()
        // Read last with Authentication's class loader to match writeToParcel. A null written
        // there comes back as null.
        authentication = parcel.readParcelable(Authentication::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mobileNumber)
        dest.writeString(employeeCode)
        dest.writeParcelable(authentication,flags)
    }

    override fun describeContents(): Int = 0

    constructor()


    companion object CREATOR : Parcelable.Creator<NadSendOtpRequest> {
        override fun createFromParcel(parcel: Parcel): NadSendOtpRequest {
            return NadSendOtpRequest(parcel)
        }

        override fun newArray(size: Int): Array<NadSendOtpRequest?> {
            return arrayOfNulls(size)
        }
    }


}
