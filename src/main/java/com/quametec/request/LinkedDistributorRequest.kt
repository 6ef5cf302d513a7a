/*
 * Carries five distributor strings in a request built on RequestAuthUserIdBase, which Gson
 * serializes under the @SerializedName keys. For Parcel transfer, writeToParcel and the Parcel
 * constructor are paired through CREATOR and must list the fields in one shared order.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class LinkedDistributorRequest() : RequestAuthUserIdBase(), Parcelable {

    @SerializedName("distributorCode")
    var distributorCode: String? = null

    @SerializedName("distributorName")
    var distributorName: String? = null

    @SerializedName("distributorAddress")
    var distributorAddress: String? = null

    @SerializedName("distributorGST")
    var distributorGst: String? = null

    @SerializedName("distributorMobile")
    var distributorMobile: String? = null

    /**
     * Reads code, name, address, GST and mobile in the same order writeToParcel wrote them, so
     * changing one side alone shifts every value.
     */
    constructor(parcel: Parcel) : this() {
        distributorCode = parcel.readString()
        distributorName = parcel.readString()
        distributorAddress = parcel.readString()
        distributorGst = parcel.readString()
        distributorMobile = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(distributorCode)
        parcel.writeString(distributorName)
        parcel.writeString(distributorAddress)
        parcel.writeString(distributorGst)
        parcel.writeString(distributorMobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkedDistributorRequest> {
        override fun createFromParcel(parcel: Parcel): LinkedDistributorRequest {
            return LinkedDistributorRequest(parcel)
        }

        override fun newArray(size: Int): Array<LinkedDistributorRequest?> {
            return arrayOfNulls(size)
        }
    }

}
