/*
 * Holds one incentive row from a reply, covering retailer, distributor, category, quantity and the
 * contribution and total amounts, and can travel through a Parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel stores values one
 * after another without field names. Gson fills all eleven fields, but only nine of them are
 * parceled.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewIncentiveListModel() : Parcelable {

    /**
     * Month and year are private, have no getter and are not written to the Parcel, so an object
     * rebuilt from a Parcel has both set to null.
     */
    @Expose
    @SerializedName("Mnth") private var month: String? = null
    @Expose
    @SerializedName("Yr") private var year: String? = null
    @Expose
    @SerializedName("RetailerCode") private var retailerCode: String? = null
    @Expose
    @SerializedName("RetailOutletName") private var retailOutletName: String? = null
    @Expose
    @SerializedName("DitributorCode") var distributorCode: String? = null
        private set
    @Expose
    @SerializedName("Name") var name: String? = null
        private set
    @Expose
    @SerializedName("Category") var category: String? = null
        private set
    @Expose
    @SerializedName("Qty") var qty: Double? = null
        private set
    @Expose
    @SerializedName("KentContribution") var companyContribution: Int? = null
        private set
    @Expose
    @SerializedName("DistContribution") var distContribution: Int? = null
        private set
    @Expose
    @SerializedName("TotalIncentive") var totalIncentive: Int? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(retailerCode)
        parcel.writeString(retailOutletName)
        parcel.writeString(distributorCode)
        parcel.writeString(name)
        parcel.writeString(category)
        // writeValue stores a type tag before each boxed number, so a null quantity or amount is
        // written as null and read back as null.
        parcel.writeValue(qty)
        parcel.writeValue(companyContribution)
        parcel.writeValue(distContribution)
        parcel.writeValue(totalIncentive)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ViewIncentiveListModel> {
        override fun createFromParcel(parcel: Parcel): ViewIncentiveListModel {
            return ViewIncentiveListModel(parcel)
        }

        override fun newArray(size: Int): Array<ViewIncentiveListModel?> {
            return arrayOfNulls(size)
        }
    }
    constructor(parcel: Parcel) : this() {
        retailerCode = parcel.readString()
        retailOutletName = parcel.readString()
        distributorCode = parcel.readString()
        name = parcel.readString()
        category = parcel.readString()
        // readValue returns whatever type its tag names, and the safe cast turns null or any other
        // type into null instead of throwing.
        qty = parcel.readValue(Double::class.java.classLoader) as? Double
        companyContribution = parcel.readValue(Int::class.java.classLoader) as? Int
        distContribution = parcel.readValue(Int::class.java.classLoader) as? Int
        totalIncentive = parcel.readValue(Int::class.java.classLoader) as? Int

    }

}
