/*
 * Holds one entry read from JSON by Gson and lets it pass between Android components as a
 * Parcelable. Each field is a nullable string, filled either by Gson through its @SerializedName
 * key or by the Parcel constructor. writeToParcel writes the fields back in the same order the
 * constructor reads them. Only getters are public, so other code cannot change the values after
 * creation.
 */
package com.lorronor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewODDetail() :  Parcelable {
    @SerializedName("Id")
    @Expose
    private var id: String? = null

    @SerializedName("Destination")
    @Expose
    private var destination: String? = null

    @SerializedName("Purpose")
    @Expose
    private var purpose: String? = null

    @SerializedName("outTime")
    @Expose
    private var outTime: String? = null

    @SerializedName("arrivalTime")
    @Expose
    private var arrivalTime: String? = null

    /**
     * Has no getter, so this value is only carried through parceling. The adapter's Remarks label
     * shows purpose instead.
     */
    @SerializedName("remarks")
    @Expose
    private var remarks: String? = null

    @SerializedName("createdOn")
    @Expose
    private var createdOn: String? = null

    @SerializedName("status")
    @Expose
    private var status: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, destination, purpose,
     * outTime, arrivalTime, remarks, createdOn, status. A new field must be added at the same
     * position in both methods, or every later value lands in the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        destination = parcel.readString()
        purpose = parcel.readString()
        outTime = parcel.readString()
        arrivalTime = parcel.readString()
        remarks = parcel.readString()
        createdOn = parcel.readString()
        status = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(destination)
        parcel.writeString(purpose)
        parcel.writeString(outTime)
        parcel.writeString(arrivalTime)
        parcel.writeString(remarks)
        parcel.writeString(createdOn)
        parcel.writeString(status)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ViewODDetail> {
        override fun createFromParcel(parcel: Parcel): ViewODDetail {
            return ViewODDetail(parcel)
        }

        override fun newArray(size: Int): Array<ViewODDetail?> {
            return arrayOfNulls(size)
        }
    }

    fun getId(): String? {
        return id
    }

    fun getDestination(): String? {
        return destination
    }

    fun getPurpose(): String? {
        return purpose
    }

    fun getOutTime(): String? {
        return outTime
    }

    fun getArrivalTime(): String? {
        return arrivalTime
    }

    fun getCreatedOn(): String? {
        return createdOn
    }

    fun getStatus(): String? {
        return status
    }


}
