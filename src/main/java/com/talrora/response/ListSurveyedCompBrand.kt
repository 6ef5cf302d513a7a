/*
 * Holds one competitive brand entry linked to a survey line, parsed by Gson and nested inside the
 * parcel of ListSurveyedLine. The two nullable Ints are written with writeValue and the two
 * strings with writeString. The parcel constructor reads them back in the same order.
 */
package com.talrora.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ListSurveyedCompBrand() : Parcelable {
    /**
     * Only competitiveBrand can be read from outside. id, dealerSurveyLinesId and type are private
     * and take part only in JSON mapping and the parcel round trip.
     */
    @Expose
    @SerializedName("Id")
    private var id: Int? = null
    @Expose
    @SerializedName("Dealer_SurveyLinesId")
    private var dealerSurveyLinesId: Int? = null
    @Expose
    @SerializedName("CompetitiveBrand")
    var competitiveBrand: String? = null
        private set
    @Expose
    @SerializedName("Type")
    private var type: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        dealerSurveyLinesId = parcel.readValue(Int::class.java.classLoader) as? Int
        competitiveBrand = parcel.readString()
        type = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(dealerSurveyLinesId)
        parcel.writeString(competitiveBrand)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * ListSurveyedLine passes this companion to createTypedArrayList to rebuild its
     * competitiveBrands list.
     */
    companion object CREATOR : Parcelable.Creator<ListSurveyedCompBrand> {
        override fun createFromParcel(parcel: Parcel): ListSurveyedCompBrand {
            return ListSurveyedCompBrand(parcel)
        }

        override fun newArray(size: Int): Array<ListSurveyedCompBrand?> {
            return arrayOfNulls(size)
        }
    }
}
