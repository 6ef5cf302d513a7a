/*
 * Wraps the incentive slab list of a reply and parcels it, so the ViewIncentiveListModel rows can
 * be handed between Android components.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewIncentiveResponseModel() : ResponseBase(), Parcelable {

    @Expose
    @SerializedName("QuameTecSlabViewDetails")
    var quameTecSlabDetails: List<ViewIncentiveListModel>? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each row is written by its own writeToParcel and rebuilt through
        // ViewIncentiveListModel.CREATOR in the constructor below, and a null list is stored as -1
        // and read back as null.
        parcel.writeTypedList(quameTecSlabDetails)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ViewIncentiveResponseModel> {
        override fun createFromParcel(parcel: Parcel): ViewIncentiveResponseModel {
            return ViewIncentiveResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ViewIncentiveResponseModel?> {
            return arrayOfNulls(size)
        }
    }
    constructor(parcel: Parcel) : this() {
        quameTecSlabDetails = parcel.createTypedArrayList(ViewIncentiveListModel.CREATOR)
    }
}
