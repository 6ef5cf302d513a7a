/*
 * Holds one case record, filled by Gson from the JSON keys named in each @SerializedName and
 * passed between Android components as a Parcelable. The Parcel constructor reads the eight
 * strings in exactly the order writeToParcel writes them, so adding or reordering a field means
 * changing both places together. The setters are private, so values come only from JSON or from a
 * parcel.
 */
package com.dranetec.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SoModel() : Parcelable {

    @SerializedName("caseID")
    @Expose
    var caseID: String? = null
        private set

    @SerializedName("customer")
    @Expose
    var customer: String? = null
        private set

    @SerializedName("phone")
    @Expose
    var phone: String? = null
        private set

    @SerializedName("serialnumber")
    @Expose
    var serialnumber: String? = null
        private set

    @SerializedName("SF")
    @Expose
    var SF: String? = null
        private set

    @SerializedName("address")
    @Expose
    var address: String? = null
        private set

    @SerializedName("dealer")
    @Expose
    var dealer: String? = null
        private set

    @SerializedName("activityType")
    @Expose
    var activityType: String? = null
        private set

        /**
         * A null field survives the round trip, because writeString and readString both accept
         * null.
         */
        constructor(parcel: Parcel) : this() {
            caseID = parcel.readString()
            customer = parcel.readString()
            phone = parcel.readString()
            serialnumber = parcel.readString()
            SF = parcel.readString()
            address = parcel.readString()
            dealer = parcel.readString()
            activityType = parcel.readString()
        }

        /**
         * Named CREATOR so the Android framework can find it when it rebuilds SoModel objects from
         * a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<SoModel> {
            override fun createFromParcel(parcel: Parcel): SoModel {
                return SoModel(parcel)
            }

            override fun newArray(size: Int): Array<SoModel?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(caseID)
            parcel.writeString(customer)
            parcel.writeString(phone)
            parcel.writeString(serialnumber)
            parcel.writeString(SF)
            parcel.writeString(address)
            parcel.writeString(dealer)
            parcel.writeString(activityType)
        }

        override fun describeContents(): Int {
            // Returns 0 because the parcel holds only strings and no file descriptors.
            return 0
        }
}
