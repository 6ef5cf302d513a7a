/*
 * Carries the scheme achievement list of a reply and lets it pass between Android components as a
 * Parcelable, writing and reading only that list.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewFocResponseModel() : ResponseBase(), Parcelable {

    @Expose
    @SerializedName("SchemeAchievementDetails")
    var achievementDetails: List<ViewFocListModel>? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList stores the size and then each element, or -1 for a null list, and
        // createTypedArrayList in the parcel constructor turns -1 back into null.
        parcel.writeTypedList(achievementDetails)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ViewFocResponseModel> {
        override fun createFromParcel(parcel: Parcel): ViewFocResponseModel {
            return ViewFocResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ViewFocResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        achievementDetails = parcel.createTypedArrayList(ViewFocListModel.CREATOR)
    }


}
