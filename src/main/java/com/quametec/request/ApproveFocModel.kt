/*
 * Holds six string fields of a request, which Gson writes to JSON under the @SerializedName keys,
 * alongside whatever RequestAuthenticationBase adds. The same fields also travel between Android
 * components in a Parcel. writeToParcel writes them in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.quametec.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthenticationBase

class ApproveFocModel() : RequestAuthenticationBase(), Parcelable {

    @SerializedName("DLR_Id")
    @Expose
    var dlrId: String? = null

    @SerializedName("String_Type")
    @Expose
    var stringType: String? = null

    @SerializedName("URL")
    @Expose
    var url: String? = null

    @SerializedName("TransactionId")
    @Expose
    var transactionId: String? = null

    @SerializedName("Month")
    @Expose
    var month: String? = null

    @SerializedName("Year")
    @Expose
    var year: String? = null

    /**
     * Each read must match the write order in writeToParcel exactly, or every later field gets the
     * wrong value. A null string written there comes back as null here.
     */
    constructor(parcel: Parcel) : this() {
        dlrId = parcel.readString()
        stringType = parcel.readString()
        url = parcel.readString()
        transactionId = parcel.readString()
        month = parcel.readString()
        year = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dlrId)
        parcel.writeString(stringType)
        parcel.writeString(url)
        parcel.writeString(transactionId)
        parcel.writeString(month)
        parcel.writeString(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApproveFocModel> {
        override fun createFromParcel(parcel: Parcel): ApproveFocModel {
            return ApproveFocModel(parcel)
        }

        override fun newArray(size: Int): Array<ApproveFocModel?> {
            return arrayOfNulls(size)
        }
    }

}
