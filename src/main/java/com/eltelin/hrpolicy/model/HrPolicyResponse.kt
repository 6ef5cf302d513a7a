/*
 * Adds the hrPolicy list of a service reply to ResponseBase, and can be passed in a Parcel.
 */
package com.eltelin.hrpolicy.model

import android.os.Parcel
import android.os.Parcelable
import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HrPolicyResponse() : ResponseBase(), Parcelable {
    @SerializedName("hrPolicy")
    @Expose
    var hrPolicies: List<HrPolicy>? = null

    constructor(parcel: Parcel) : this() {
        // A list written as null reads back as null, so let is skipped and hrPolicies stays null.
        parcel.createTypedArrayList(HrPolicy.CREATOR)?.let {
            hrPolicies = it
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the policy list goes into the Parcel, and this method writes none of the fields
        // inherited from ResponseBase.
        parcel.writeTypedList(hrPolicies)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HrPolicyResponse> {
        override fun createFromParcel(parcel: Parcel): HrPolicyResponse = HrPolicyResponse(parcel)

        override fun newArray(size: Int): Array<HrPolicyResponse?> = arrayOfNulls(size)
    }
}
