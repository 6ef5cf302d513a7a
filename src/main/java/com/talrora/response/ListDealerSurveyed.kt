/*
 * Describes one surveyed dealer with its address, images and a nested list of surveyed lines. Gson
 * fills it from JSON, and it passes between Android components as a Parcelable. writeToParcel
 * writes the nested list first, then the nullable Int id, then fourteen strings, and the parcel
 * constructor reads them back in that same sequence. Each ListSurveyedLine in the list is written
 * by its own writeToParcel and rebuilt by its CREATOR, so the whole tree travels in one parcel.
 */
package com.talrora.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ListDealerSurveyed() : Parcelable {
    @Expose
    @SerializedName("listSurveyedLines")
    var listSurveyedLines: List<ListSurveyedLine>? = null
        private set
    /**
     * id, createdDate and type are private with no getter. They are still mapped from JSON and
     * kept in the parcel, so a round trip preserves them.
     */
    @Expose
    @SerializedName("Id")
    private var id: Int? = null
    @Expose
    @SerializedName("DealerId")
    var dealerId: String? = null
        private set
    @Expose
    @SerializedName("DealerName")
    var dealerName: String? = null
        private set
    @Expose
    @SerializedName("DealerAddress")
    var dealerAddress: String? = null
        private set
    @Expose
    @SerializedName("Dealer_City")
    var dealerCity: String? = null
        private set
    @Expose
    @SerializedName("Dealer_State")
    var dealerState: String? = null
        private set
    @Expose
    @SerializedName("Dealer_Pincode")
    var dealerPincode: String? = null
        private set
    @Expose
    @SerializedName("Created_Date")
    private var createdDate: String? = null
    @Expose
    @SerializedName("OutletImage")
    var outletImage: String? = null
        private set
    @Expose
    @SerializedName("DisplayImage")
    var displayImage: String? = null
        private set
    @Expose
    @SerializedName("CreatedOn")
    var createdOn: String? = null
        private set
    @Expose
    @SerializedName("Type")
    private var type: String? = null
    @Expose
    @SerializedName("Mobile")
    var mobile: String? = null
        private set
    @Expose
    @SerializedName("CounterType")
    var counterType: String? = null
        private set
    @Expose
    @SerializedName("PrdDealingIn")
    var prdDealingIn: String? = null
        private set

    constructor(parcel: Parcel) : this() {
        // createTypedArrayList reads the count stored by writeTypedList. A null list is stored as
        // -1 and comes back as null, not as an empty list.
        listSurveyedLines = parcel.createTypedArrayList(ListSurveyedLine)
        // readValue pairs with writeValue, which stores a type tag before the value, so a null id
        // survives as null. The as? cast yields null if the stored value is not an Int.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        dealerId = parcel.readString()
        dealerName = parcel.readString()
        dealerAddress = parcel.readString()
        dealerCity = parcel.readString()
        dealerState = parcel.readString()
        dealerPincode = parcel.readString()
        createdDate = parcel.readString()
        outletImage = parcel.readString()
        displayImage = parcel.readString()
        createdOn = parcel.readString()
        type = parcel.readString()
        mobile = parcel.readString()
        counterType = parcel.readString()
        prdDealingIn = parcel.readString()
    }

    /**
     * This order is the wire format the parcel constructor expects: the list, then id, then the
     * strings from dealerId through prdDealingIn.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(listSurveyedLines)
        parcel.writeValue(id)
        parcel.writeString(dealerId)
        parcel.writeString(dealerName)
        parcel.writeString(dealerAddress)
        parcel.writeString(dealerCity)
        parcel.writeString(dealerState)
        parcel.writeString(dealerPincode)
        parcel.writeString(createdDate)
        parcel.writeString(outletImage)
        parcel.writeString(displayImage)
        parcel.writeString(createdOn)
        parcel.writeString(type)
        parcel.writeString(mobile)
        parcel.writeString(counterType)
        parcel.writeString(prdDealingIn)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances. createFromParcel delegates to the parcel
     * constructor, and newArray gives an all-null array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<ListDealerSurveyed> {
        override fun createFromParcel(parcel: Parcel): ListDealerSurveyed {
            return ListDealerSurveyed(parcel)
        }

        override fun newArray(size: Int): Array<ListDealerSurveyed?> {
            return arrayOfNulls(size)
        }
    }
}
