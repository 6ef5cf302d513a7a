/*
 * Holds the surveyed-dealer list that Gson reads from "listDealerSurveyed". It makes the whole
 * response Parcelable by writing and reading that one list, in the same order.
 */
package com.talrora.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class SurveyedDealerListRes() : ResponseBase(), Parcelable {

    @Expose
    @SerializedName("listDealerSurveyed")
    var listDealerSurveyed: List<ListDealerSurveyed>? = null

    /**
     * Mirrors writeToParcel. A list written as null comes back null, and ListDealerSurveyed must
     * supply a matching CREATOR.
     */
    constructor(parcel: Parcel) : this() {
        listDealerSurveyed = parcel.createTypedArrayList(ListDealerSurveyed.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the list is written, so after unparceling any inherited ResponseBase fields hold
        // whatever ResponseBase's constructor sets.
        parcel.writeTypedList(listDealerSurveyed)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so it compiles to the static CREATOR field that Android looks up when
     * recreating the object.
     */
    companion object CREATOR : Parcelable.Creator<SurveyedDealerListRes> {
        override fun createFromParcel(parcel: Parcel): SurveyedDealerListRes {
            return SurveyedDealerListRes(parcel)
        }

        override fun newArray(size: Int): Array<SurveyedDealerListRes?> {
            return arrayOfNulls(size)
        }
    }
}
