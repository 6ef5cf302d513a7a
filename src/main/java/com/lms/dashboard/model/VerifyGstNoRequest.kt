/*
 * Request body that sends a state name and a GST number on top of RequestAuthUserIdBase, and can
 * also be passed through an Android Parcel.
 */
package com.lms.dashboard.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class VerifyGstNoRequest() : RequestAuthUserIdBase(), Parcelable {

    @Expose
    @SerializedName("StateName")
    var stateName: String? = ""

    @Expose
    @SerializedName("GstNo")
    var gstNo: String? = ""

    /**
     * Reads stateName and then gstNo, matching the order writeToParcel uses; both default to empty
     * strings, but a null written to the parcel comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        stateName = parcel.readString()
        gstNo = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stateName)
        parcel.writeString(gstNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyGstNoRequest> {
        override fun createFromParcel(parcel: Parcel): VerifyGstNoRequest {
            return VerifyGstNoRequest(parcel)
        }

        override fun newArray(size: Int): Array<VerifyGstNoRequest?> {
            return arrayOfNulls(size)
        }
    }
}
