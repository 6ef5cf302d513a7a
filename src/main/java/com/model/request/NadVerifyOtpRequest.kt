/*
 * OTP check request that Gson maps to "mobile", "otp" and "Authentication", and that can also be
 * passed through a Parcel. writeToParcel and the Parcel constructor both use the order
 * mobileNumber, otp, authentication. Reordering either one would put the OTP into the mobile
 * field.
 */
package com.model.request

import android.os.Parcel
import android.os.Parcelable
import com.model.Authentication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NadVerifyOtpRequest : Parcelable {

    @Expose
    @SerializedName("mobile")
    var mobileNumber: String? = null

    @Expose
    @SerializedName("otp")
    var otp: String? = null

    @Expose
    @SerializedName("Authentication")
    var authentication: Authentication? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mobileNumber)
        dest.writeString(otp)
        dest.writeParcelable(authentication,flags)
    }

    override fun describeContents(): Int  =0

    constructor(parcel: Parcel) : this() {
        mobileNumber = parcel.readString()
        otp = parcel.readString()
        // Uses Authentication's class loader so its CREATOR resolves. A null written earlier reads
        // back as null.
        authentication = parcel.readParcelable(Authentication::class.java.classLoader)
    }

    constructor()


    companion object CREATOR : Parcelable.Creator<NadVerifyOtpRequest> {
        override fun createFromParcel(parcel: Parcel): NadVerifyOtpRequest {
            return NadVerifyOtpRequest(parcel)
        }

        override fun newArray(size: Int): Array<NadVerifyOtpRequest?> {
            return arrayOfNulls(size)
        }
    }

}
