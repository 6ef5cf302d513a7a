/*
 * Password reset request body (user id, new and confirm password, Authentication) that Gson
 * serializes and that can also be passed through a Parcel. The Parcel order is newPassword,
 * confirmPassword, userId, authentication, which differs from the declaration order. The
 * constructor and writeToParcel must keep the same sequence, or the strings land in the wrong
 * fields. authentication goes through writeParcelable, so Authentication must be Parcelable.
 */
package com.model.request

import android.os.Parcel
import android.os.Parcelable
import com.model.Authentication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NADResetPwdRequest :Parcelable{

    @Expose
    @SerializedName("UserId")
    var userId : String? = null

    @Expose
    @SerializedName("NewPassword")
    var newPassword : String?= null

    @Expose
    @SerializedName("ConfirmPassword")
    var confirmPassword : String?= null

    @Expose
    @SerializedName("Authentication")
    var authentication: Authentication? = null

    constructor(parcel: Parcel) : this() {
        newPassword = parcel.readString()
        confirmPassword = parcel.readString()
        userId = parcel.readString()
        // Uses Authentication's own class loader so its CREATOR can be found. If null was written,
        // this returns null.
        authentication = parcel.readParcelable(Authentication::class.java.classLoader)
    }

    constructor()

    companion object CREATOR : Parcelable.Creator<NADResetPwdRequest> {
        override fun createFromParcel(parcel: Parcel): NADResetPwdRequest {
            return NADResetPwdRequest(parcel)
        }

        override fun newArray(size: Int): Array<NADResetPwdRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(newPassword)
        dest.writeString(confirmPassword)
        dest.writeString(userId)
        // Must stay the last write to match the read in the Parcel constructor.
        dest.writeParcelable(authentication,flags)

    }

    override fun describeContents(): Int  = 0


}
