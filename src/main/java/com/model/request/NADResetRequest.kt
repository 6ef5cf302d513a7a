/*
 * Reset request carrying a user id, a mobile number and an Authentication block for Gson, also
 * passed through a Parcel. The Parcel order is userId, authentication, mobileNo, with
 * authentication in the middle. Any new field must be added at the same position in both the
 * constructor and writeToParcel.
 */
package com.model.request

import android.os.Parcel
import android.os.Parcelable
import com.model.Authentication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NADResetRequest :Parcelable{

    @Expose
    @SerializedName("UserId")
    var userId : String? = null

    @Expose
    @SerializedName("MobileNo")
    var mobileNo : String? = null

    @Expose
    @SerializedName("Authentication")
    var authentication: Authentication? = null


    constructor(parcel: Parcel) : this() {
        userId = parcel.readString()
        // Reads with Authentication's class loader. A null written by writeParcelable comes back
        // as null.
        authentication = parcel.readParcelable(Authentication::class.java.classLoader)
        mobileNo = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeParcelable(authentication,flags)
        // Written after authentication to mirror the read order in the Parcel constructor.
        dest.writeString(mobileNo)
    }

    override fun describeContents(): Int =0

    constructor()

    companion object CREATOR : Parcelable.Creator<NADResetRequest> {
        override fun createFromParcel(parcel: Parcel): NADResetRequest {
            return NADResetRequest(parcel)
        }

        override fun newArray(size: Int): Array<NADResetRequest?> {
            return arrayOfNulls(size)
        }
    }
}
