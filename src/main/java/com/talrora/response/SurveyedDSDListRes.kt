/*
 * Extends ResponseBase with the list of SurveyedDSDItem entries found under the DSDSurveyedList
 * JSON key, and parcels only that list.
 */
package com.talrora.response

import android.os.Parcel
import android.os.Parcelable

import com.model.service.base.ResponseBase

import com.google.gson.annotations.SerializedName

class SurveyedDSDListRes() : ResponseBase(), Parcelable {
    @SerializedName("DSDSurveyedList")
    var dsdSurveyedList: List<SurveyedDSDItem>? = null
        private set

    constructor(parcel: Parcel) : this() {
        // createTypedArrayList rebuilds each item through SurveyedDSDItem.CREATOR, in the order
        // writeTypedList stored them. A null list is stored as -1 and restored as null.
        dsdSurveyedList = parcel.createTypedArrayList(SurveyedDSDItem)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(dsdSurveyedList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion as the CREATOR field. newArray returns a null-filled array of
     * the given size.
     */
    companion object CREATOR : Parcelable.Creator<SurveyedDSDListRes> {
        override fun createFromParcel(parcel: Parcel): SurveyedDSDListRes {
            return SurveyedDSDListRes(parcel)
        }

        override fun newArray(size: Int): Array<SurveyedDSDListRes?> {
            return arrayOfNulls(size)
        }
    }

}
