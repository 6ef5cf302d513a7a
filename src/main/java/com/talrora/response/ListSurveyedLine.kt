/*
 * Holds one product line of a dealer survey, with its sales figures and a nested list of
 * competitive brands. Gson fills the fields from JSON. As a Parcelable it is written inside the
 * list of ListDealerSurveyed and rebuilt through its CREATOR. writeToParcel and the parcel
 * constructor walk the same eleven fields in the same order, and the nullable numbers and the
 * Boolean go through writeValue so that null is kept.
 */
package com.talrora.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ListSurveyedLine() : Parcelable {
    @Expose
    @SerializedName("listSurveyedCompetitiveBrand")
    var competitiveBrands: List<ListSurveyedCompBrand>? = null
        private set
    @Expose
    @SerializedName("Id")
    private var id: String? = null
    @Expose
    @SerializedName("Dealer_SurveyId")
    private var dealerSurveyId: Int? = null
    @Expose
    @SerializedName("PrdCategory")
    var prdCategory: Int? = null
        private set
    @Expose
    @SerializedName("PrdName")
    var prdName: String? = null
        private set
    @Expose
    @SerializedName("KentPrdSales")
    var ownBrandPrdSales: String? = null
        private set
    @Expose
    @SerializedName("StockOrOnDemand")
    var stockOrOnDemand: String? = null
        private set
    @Expose
    @SerializedName("AvgKentSales")
    var avgOwnBrandSales: String? = null
        private set
    @Expose
    @SerializedName("AvgAllSalesPerMnt")
    var avgAllSalesPerMonth: Int? = null
        private set
    @Expose
    @SerializedName("KentAsBestBrand")
    var ownBrandAsBestBrand: Boolean? = null
        private set
    @Expose
    @SerializedName("Type")
    private var type: String? = null

    constructor(parcel: Parcel) : this() {
        competitiveBrands = parcel.createTypedArrayList(ListSurveyedCompBrand)
        id = parcel.readString()
        dealerSurveyId = parcel.readValue(Int::class.java.classLoader) as? Int
        prdCategory = parcel.readValue(Int::class.java.classLoader) as? Int
        prdName = parcel.readString()
        ownBrandPrdSales = parcel.readString()
        stockOrOnDemand = parcel.readString()
        avgOwnBrandSales = parcel.readString()
        avgAllSalesPerMonth = parcel.readValue(Int::class.java.classLoader) as? Int
        // The Boolean also goes through readValue, so a null ownBrandAsBestBrand stays null after
        // a round trip instead of becoming false.
        ownBrandAsBestBrand = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        type = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The brand list goes first. If it is null, writeTypedList stores -1 and
        // createTypedArrayList in the constructor returns null.
        parcel.writeTypedList(competitiveBrands)
        parcel.writeString(id)
        parcel.writeValue(dealerSurveyId)
        parcel.writeValue(prdCategory)
        parcel.writeString(prdName)
        parcel.writeString(ownBrandPrdSales)
        parcel.writeString(stockOrOnDemand)
        parcel.writeString(avgOwnBrandSales)
        parcel.writeValue(avgAllSalesPerMonth)
        parcel.writeValue(ownBrandAsBestBrand)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListSurveyedLine> {
        override fun createFromParcel(parcel: Parcel): ListSurveyedLine {
            return ListSurveyedLine(parcel)
        }

        override fun newArray(size: Int): Array<ListSurveyedLine?> {
            return arrayOfNulls(size)
        }
    }
}
