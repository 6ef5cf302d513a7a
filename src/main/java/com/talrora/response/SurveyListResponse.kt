/*
 * Extends ResponseBase with a list of DealerSurvey records taken from the dealerSurvey JSON key.
 * It parcels that list through the CREATOR of DealerSurvey.
 */
package com.talrora.response

import android.os.Parcel
import android.os.Parcelable

import com.model.service.base.ResponseBase

import com.google.gson.annotations.SerializedName

class SurveyListResponse() : ResponseBase(), Parcelable {

    @SerializedName("dealerSurvey")
    var dealerSurveys: List<DealerSurvey>? = null
        private set

    constructor(parcel: Parcel) : this() {
        dealerSurveys = parcel.createTypedArrayList(DealerSurvey)
    }

    /**
     * Only the survey list is written, and the parcel constructor reads back exactly that list. A
     * null list is restored as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(dealerSurveys)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SurveyListResponse> {
        override fun createFromParcel(parcel: Parcel): SurveyListResponse {
            return SurveyListResponse(parcel)
        }

        override fun newArray(size: Int): Array<SurveyListResponse?> {
            return arrayOfNulls(size)
        }
    }

}
