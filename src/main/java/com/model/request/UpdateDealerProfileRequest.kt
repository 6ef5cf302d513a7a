/*
 * Carries a dealer profile update both as Gson JSON, under the keys given by SerializedName, and
 * as an Android Parcelable. writeToParcel and the Parcel constructor move the thirteen fields
 * declared here in one fixed order, and CREATOR rebuilds an instance through that constructor, so
 * a field added on one side must be added at the same position on the other.
 */
package com.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.ActiveDeviceListModel
import com.model.service.base.RequestAuthUserIdBase

class UpdateDealerProfileRequest() : RequestAuthUserIdBase(), Parcelable {
    @Expose
    @SerializedName("userMob")
    var userMob: String? = null

    @Expose
    @SerializedName("innerImageUrl")
    var innerImageUrl: String? = null

    @Expose
    @SerializedName("outerImageUrl")
    var outerImageUrl: String? = null

    @Expose
    @SerializedName("address")
    var address: String? = null

    /**
     * The Kotlin name differs from the JSON key, so Gson reads and writes this as userId.
     */
    @Expose
    @SerializedName("userId")
    var uId: String? = null

    /**
     * Stays 0.0 when the JSON has no slat key, since Gson keeps the initial value, so a missing
     * key and a real zero coordinate look the same.
     */
    @Expose
    @SerializedName("slat")
    var latitude = 0.0

    @Expose
    @SerializedName("slong")
    var longitude = 0.0

    @Expose
    @SerializedName("gstNumber")
    var gstNumber: String? = null

    @Expose
    @SerializedName("gstnUrl")
    var gstnUrl: String? = null

    @Expose
    @SerializedName("panNumber")
    var panNumber: String? = null

    @Expose
    @SerializedName("panUrl")
    var panUrl: String? = null

    @Expose
    @SerializedName("paytmNumber")
    var paytmNumber: String? = null

    @Expose
    @SerializedName("ActiveDeviceList")
    var activeDeviceListModels: List<ActiveDeviceListModel>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userMob)
        parcel.writeString(innerImageUrl)
        parcel.writeString(outerImageUrl)
        parcel.writeString(address)
        parcel.writeString(uId)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(gstNumber)
        parcel.writeString(gstnUrl)
        parcel.writeString(panNumber)
        parcel.writeString(panUrl)
        parcel.writeString(paytmNumber)
        // A null list is written as length -1, which createTypedArrayList reads back as null, so
        // null and empty lists survive the round trip as different values.
        parcel.writeTypedList(activeDeviceListModels)
    }

    /**
     * Reads in exactly the order writeToParcel writes; Parcel stores no field names, so swapping
     * two reads, such as latitude and longitude, silently exchanges their values.
     */
    constructor(parcel: Parcel) : this() {
        userMob = parcel.readString()
        innerImageUrl = parcel.readString()
        outerImageUrl = parcel.readString()
        address = parcel.readString()
        uId = parcel.readString()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        gstNumber = parcel.readString()
        gstnUrl = parcel.readString()
        panNumber = parcel.readString()
        panUrl = parcel.readString()
        paytmNumber = parcel.readString()
        activeDeviceListModels = parcel.createTypedArrayList(ActiveDeviceListModel.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<UpdateDealerProfileRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateDealerProfileRequest {
            return UpdateDealerProfileRequest(parcel)
        }

        override fun newArray(size: Int): Array<UpdateDealerProfileRequest?> {
            return arrayOfNulls(size)
        }
    }
}
