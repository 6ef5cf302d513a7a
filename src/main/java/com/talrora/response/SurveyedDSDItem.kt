/*
 * Holds one surveyed DSD entry: contact and address strings, two counts, three yes/no flags, image
 * strings and a list of PrdCategory lines. Gson fills all of them from the JSON keys in the
 * annotations. As a Parcelable it is nested in the list of SurveyedDSDListRes. writeToParcel and
 * the parcel constructor must keep the same order of twenty fields, ending with the PrdCategory
 * list, because each read takes the next value.
 */
package com.talrora.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SurveyedDSDItem() : Parcelable {
    @SerializedName("Name")
    var name: String? = null
        private set
    @SerializedName("State")
    var state: String? = null
        private set
    @SerializedName("City")
    var city: String? = null
        private set
    @SerializedName("DsdAddress")
    var dsdAddress: String? = null
        private set
    @SerializedName("PinCode")
    var pinCode: String? = null
        private set
    @SerializedName("CreatedOn")
    var createdOn: String? = null
        private set
    @SerializedName("Mobile")
    var mobile: String? = null
        private set
    @SerializedName("Type")
    var type: String? = null
        private set
    @SerializedName("DSD_Code")
    var dsdCode: String? = null
        private set
    /**
     * The two counts are non-null Ints that start at 0. A missing JSON key leaves 0, and they go
     * through plain writeInt/readInt.
     */
    @SerializedName("NoOfSalesPerson")
    var noOfSalesPerson: Int=0
        private set
    /**
     * The three flags are nullable Booleans on the JSON side, but the parcel stores each one as an
     * int.
     */
    @SerializedName("GLExist")
    var glExist: Boolean? = null
        private set
    @SerializedName("GLRequired")
    var glRequired: Boolean? = null
        private set
    @SerializedName("IsheBPSF")
    var isheBpsf: Boolean? = null
        private set
    @SerializedName("SFCodeType")
    var sfCodeType: String? = null
        private set
    @SerializedName("ServiceBPCode")
    var serviceBpCode: String? = null
        private set
    @SerializedName("TechnicianCount")
    var technicianCount: Int=0
        private set
    @SerializedName("FocusOnSaleService")
    var focusOnSaleService: String? = null
        private set
    @SerializedName("StoreImage")
    var storeImage: String? = null
        private set
    @SerializedName("DisplayImage")
    var displayImage: String? = null
        private set
    /**
     * Each entry of the dsdsurveyedlines array is parsed as a PrdCategory, so only its PrdCategory
     * number is kept.
     */
    @SerializedName("dsdsurveyedlines")
    var dsdSurveyedLines: List<PrdCategory>? = null
        private set

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        state = parcel.readString()
        city = parcel.readString()
        dsdAddress = parcel.readString()
        pinCode = parcel.readString()
        createdOn = parcel.readString()
        mobile = parcel.readString()
        type = parcel.readString()
        dsdCode = parcel.readString()
        noOfSalesPerson = parcel.readInt()
        // Any int other than 1 reads back as false, so after this read the property is never null.
        // For example, null is written as 0 and returns false, and true is written as 1 and
        // returns true.
        glExist = parcel.readInt()==1
        glRequired = parcel.readInt()==1
        isheBpsf = parcel.readInt()==1
        sfCodeType = parcel.readString()
        serviceBpCode = parcel.readString()
        technicianCount = parcel.readInt()
        focusOnSaleService = parcel.readString()
        storeImage = parcel.readString()
        displayImage = parcel.readString()
        // Read last because writeToParcel writes the list last. A null list is stored as -1 and
        // comes back as null.
        dsdSurveyedLines = parcel.createTypedArrayList(PrdCategory)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(state)
        parcel.writeString(city)
        parcel.writeString(dsdAddress)
        parcel.writeString(pinCode)
        parcel.writeString(createdOn)
        parcel.writeString(mobile)
        parcel.writeString(type)
        parcel.writeString(dsdCode)
        parcel.writeInt(noOfSalesPerson)
        // A missing flag is written as false
        parcel.writeInt((if(glExist == true) 1 else 0).toInt())
        parcel.writeInt((if(glRequired == true) 1 else 0).toInt())
        parcel.writeInt((if(isheBpsf == true) 1 else 0).toInt())
        parcel.writeString(sfCodeType)
        parcel.writeString(serviceBpCode)
        parcel.writeInt(technicianCount)
        parcel.writeString(focusOnSaleService)
        parcel.writeString(storeImage)
        parcel.writeString(displayImage)
        parcel.writeTypedList(dsdSurveyedLines)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * SurveyedDSDListRes passes this companion to createTypedArrayList to rebuild its item list.
     */
    companion object CREATOR : Parcelable.Creator<SurveyedDSDItem> {
        override fun createFromParcel(parcel: Parcel): SurveyedDSDItem {
            return SurveyedDSDItem(parcel)
        }

        override fun newArray(size: Int): Array<SurveyedDSDItem?> {
            return arrayOfNulls(size)
        }
    }
}
