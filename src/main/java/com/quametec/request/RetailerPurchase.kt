/*
 * Bundles a purchase record, made up of product lines, distributor, invoice details, dealer code
 * and authentication, for both Gson serialization and Android Parcel transfer. Gson uses the
 * @SerializedName keys, while writeToParcel and the Parcel constructor move the same fields by
 * position, so the two must write and read in exactly the same order. CREATOR is what the Android
 * framework looks up to rebuild instances from a parcel.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.Authentication

class RetailerPurchase: Parcelable {

    /**
     * Starts as an empty list rather than null, so writeTypedList always has a list to write; the
     * Parcel constructor replaces it wholesale.
     */
    @SerializedName("products") @Expose var products = ArrayList<NewSerialNumberModel>()
    @SerializedName("Authentication") @Expose
    var authentication: Authentication? = null
    @SerializedName("userId") @Expose
    var userId: String? = null
    @SerializedName("distributorCode") @Expose
    var distributorCode: String? = null
    @SerializedName("distributorName") @Expose
    var distributorName: String? = null
    @SerializedName("invoiceDate") @Expose
    var invoiceDate: String? = null
    @SerializedName("invoiceImage") @Expose
    var invoiceImage: String? = null
    @SerializedName("invoiceNumber") @Expose
    var invoiceNumber: String? = null
    @SerializedName("invoiceBasicAmt") @Expose
    var invoiceBasicAmount: String? = null
    @SerializedName("dealerCode") @Expose
    var dealerCode: String? = null

    /**
     * Gives Gson and the Parcel constructor an empty instance to fill; the Parcel constructor
     * delegates here before reading.
     */
    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes authentication first, then the eight strings, then products last; the Parcel
     * constructor reads in this same sequence, and reordering either side shifts every later
     * value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(authentication, flags)
        dest.writeString(userId)
        dest.writeString(distributorCode)
        dest.writeString(distributorName)
        dest.writeString(invoiceDate)
        dest.writeString(invoiceImage)
        dest.writeString(invoiceNumber)
        dest.writeString(invoiceBasicAmount)
        dest.writeString(dealerCode)
        dest.writeTypedList(products)
    }

    companion object {
        @JvmField
        val CREATOR = RetailerPurchaseCreator()
    }

    constructor(`in`: Parcel) : this() {
        // Authentication's class loader is passed so the nested Parcelable written by
        // writeParcelable can be instantiated again.
        authentication = `in`.readParcelable(Authentication::class.java.classLoader)
        userId = `in`.readString()
        distributorCode = `in`.readString()
        distributorName = `in`.readString()
        invoiceDate = `in`.readString()
        invoiceImage = `in`.readString()
        invoiceNumber = `in`.readString()
        invoiceBasicAmount = `in`.readString()
        dealerCode = `in`.readString()
        // The !! throws if the parcel held a null list; a parcel written by writeToParcel always
        // carries the non-null products list.
        products = `in`.createTypedArrayList(NewSerialNumberModel.CREATOR)!!
    }

    class RetailerPurchaseCreator : Parcelable.Creator<RetailerPurchase> {
        override fun createFromParcel(`in`: Parcel): RetailerPurchase {
            return RetailerPurchase(`in`)
        }

        override fun newArray(size: Int): Array<RetailerPurchase?> {
            return arrayOfNulls(size)
        }
    }
}
