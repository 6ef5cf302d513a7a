/*
 * Holds the FOC view record for one distributor and dealer. It has three ItemListScheme lists
 * under the keys ItemListRO, ItemListUV and ItemListSCA, the dealer's address fields, purchase and
 * sales quantities for each list, and transaction, status, period, submission and amount values.
 * Gson maps the capitalised JSON keys onto camelCase properties through @SerializedName, and the
 * class copies all twenty-two fields to and from a Parcel in one fixed sequence. Numeric values
 * are boxed Int?, so a key that is missing stays null instead of becoming 0.
 */
package com.quametec.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewFocListModel() : Parcelable {

    /**
     * Gson matches keys case-sensitively, so "ItemListRO" must keep that exact spelling; the
     * Kotlin name itemListRo can change freely.
     */
    @SerializedName("ItemListRO") @Expose var itemListRo: List<ItemListScheme>? = null
    @SerializedName("ItemListUV") @Expose var itemListUv: List<ItemListScheme>? = null
    @SerializedName("ItemListSCA") @Expose var itemListSca: List<ItemListScheme>? = null
    @SerializedName("DistId") @Expose var distId: String? = null
    @SerializedName("DistName") @Expose var distName: String? = null
    @SerializedName("DlrId") @Expose var dlrId: String? = null
    @SerializedName("DlrName") @Expose var dlrName: String? = null
    @SerializedName("DlrAddress") @Expose var dlrAddress: String? = null
    @SerializedName("DlrCity") @Expose var dlrCity: String? = null
    @SerializedName("DlrState") @Expose var dlrState: String? = null
    /**
     * Keys starting with P_ go into purchase* properties and keys starting with S_ go into sales*
     * properties, one of each per item list.
     */
    @SerializedName("P_RO_Qty") @Expose var purchaseRoQty: Int? = null
    @SerializedName("P_UV_Qty") @Expose var purchaseUvQty: Int? = null
    @SerializedName("P_SCA_Qty") @Expose var purchaseScaQty: Int? = null
    @SerializedName("S_RO_Qty") @Expose var salesRoQty: Int? = null
    @SerializedName("S_UV_Qty") @Expose var salesUvQty: Int? = null
    @SerializedName("S_SCA_Qty") @Expose var salesScaQty: Int? = null
    @SerializedName("TransactionId") @Expose var transactionId: String? = null
    /**
     * Decoded as an Int code, not as text or a Boolean, the same as isSubmitted below.
     */
    @SerializedName("Status") @Expose var status: Int? = null
    @SerializedName("Month") @Expose var month: String? = null
    @SerializedName("Year") @Expose var year: String? = null
    @SerializedName("isSubmitted") @Expose var isSubmitted: Int? = null
    /**
     * Typed as a whole-number Int, so a JSON value with a fraction makes Gson parsing fail instead
     * of being rounded.
     */
    @SerializedName("Amount") @Expose var amount: Int? = null

    /**
     * Reads the three lists first, each with ItemListScheme's companion Creator, then the strings
     * and boxed values in the same sequence writeToParcel uses. The three lists share one element
     * type, so swapping them would not throw; it would only put the items in the wrong list.
     */
    constructor(parcel: Parcel) : this() {
        itemListRo = parcel.createTypedArrayList(ItemListScheme)
        itemListUv = parcel.createTypedArrayList(ItemListScheme)
        itemListSca = parcel.createTypedArrayList(ItemListScheme)
        distId = parcel.readString()
        distName = parcel.readString()
        dlrId = parcel.readString()
        dlrName = parcel.readString()
        dlrAddress = parcel.readString()
        dlrCity = parcel.readString()
        dlrState = parcel.readString()
        // readValue returns whatever writeValue stored, including null, and as? Int turns any
        // other type into null instead of throwing. For example, purchaseRoQty = null writes a
        // null tag and reads back null, while 5 reads back 5.
        purchaseRoQty = parcel.readValue(Int::class.java.classLoader) as? Int
        purchaseUvQty = parcel.readValue(Int::class.java.classLoader) as? Int
        purchaseScaQty = parcel.readValue(Int::class.java.classLoader) as? Int
        salesRoQty = parcel.readValue(Int::class.java.classLoader) as? Int
        salesUvQty = parcel.readValue(Int::class.java.classLoader) as? Int
        salesScaQty = parcel.readValue(Int::class.java.classLoader) as? Int
        transactionId = parcel.readString()
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        month = parcel.readString()
        year = parcel.readString()
        isSubmitted = parcel.readValue(Int::class.java.classLoader) as? Int
        amount = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * This order is the contract the Parcel constructor follows: three lists, seven strings, six
     * quantities, then transactionId, status, month, year, isSubmitted and amount.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(itemListRo)
        parcel.writeTypedList(itemListUv)
        parcel.writeTypedList(itemListSca)
        parcel.writeString(distId)
        parcel.writeString(distName)
        parcel.writeString(dlrId)
        parcel.writeString(dlrName)
        parcel.writeString(dlrAddress)
        parcel.writeString(dlrCity)
        parcel.writeString(dlrState)
        parcel.writeValue(purchaseRoQty)
        parcel.writeValue(purchaseUvQty)
        parcel.writeValue(purchaseScaQty)
        parcel.writeValue(salesRoQty)
        parcel.writeValue(salesUvQty)
        parcel.writeValue(salesScaQty)
        parcel.writeString(transactionId)
        parcel.writeValue(status)
        parcel.writeString(month)
        parcel.writeString(year)
        parcel.writeValue(isSubmitted)
        parcel.writeValue(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ViewFocListModel> {
        override fun createFromParcel(parcel: Parcel): ViewFocListModel {
            return ViewFocListModel(parcel)
        }

        override fun newArray(size: Int): Array<ViewFocListModel?> {
            return arrayOfNulls(size)
        }
    }


}
