/*
 * Holds one dealer survey record that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and carries it between Android components as a Parcelable. The parcel constructor
 * reads the twelve string fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances from that stream. Any new field must therefore be added to both methods at
 * the same position.
 */
package com.talrora.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DealerSurvey() : Parcelable {
    /**
     * The public properties have private setters. Gson writes the backing fields by reflection and
     * the parcel constructor assigns them, while other code can only read them.
     */
    @SerializedName("Dealer_Id")
    var dealerId: String? = null
        private set
    @SerializedName("RetailOutletName")
    var retailOutletName: String? = null
        private set
    @SerializedName("Dealer_State")
    var dealerState: String? = null
        private set
    @SerializedName("Dealer_City")
    var dealerCity: String? = null
        private set
    @SerializedName("Dealer_AddressLine1")
    var dealerAddressLine1: String? = null
        private set
    @SerializedName("Dealer_AddressLine2")
    var dealerAddressLine2: String? = null
        private set
    @SerializedName("Dealer_Pincode")
    var dealerPincode: String? = null
        private set
    @SerializedName("Created_Date")
    var createdDate: String? = null
        private set
    /**
     * userId has no public getter. Gson still fills it and the parcel still carries it, between
     * createdDate and mobile.
     */
    @SerializedName("User_Id")
    private var userId: String? = null
    @SerializedName("Mobile")
    var mobile: String? = null
        private set
    @SerializedName("PrdDealingIn")
    var prdDealingIn: String? = null
        private set
    @SerializedName("CounterType")
    var counterType: String? = null
        private set

    /**
     * Each readString call takes the next string in the parcel. Moving one line here without the
     * same change in writeToParcel shifts every later value into the wrong property. A null
     * written out reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        dealerId = parcel.readString()
        retailOutletName = parcel.readString()
        dealerState = parcel.readString()
        dealerCity = parcel.readString()
        dealerAddressLine1 = parcel.readString()
        dealerAddressLine2 = parcel.readString()
        dealerPincode = parcel.readString()
        createdDate = parcel.readString()
        userId = parcel.readString()
        mobile = parcel.readString()
        prdDealingIn = parcel.readString()
        counterType = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dealerId)
        parcel.writeString(retailOutletName)
        parcel.writeString(dealerState)
        parcel.writeString(dealerCity)
        parcel.writeString(dealerAddressLine1)
        parcel.writeString(dealerAddressLine2)
        parcel.writeString(dealerPincode)
        parcel.writeString(createdDate)
        parcel.writeString(userId)
        parcel.writeString(mobile)
        parcel.writeString(prdDealingIn)
        parcel.writeString(counterType)
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static creator field. newArray returns an array of
     * the requested size filled with null.
     */
    companion object CREATOR:Parcelable.Creator<DealerSurvey>{
        override fun createFromParcel(parcel: Parcel) = DealerSurvey(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DealerSurvey>(size)

    }
}
