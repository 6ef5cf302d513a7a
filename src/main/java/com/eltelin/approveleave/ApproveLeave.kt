/*
 * Models one leave application for approval, filled from JSON by Gson and passed between Android
 * components as a Parcelable. A Parcel stores values by position, not by name, so the parcel
 * constructor must read fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor. The selected flag has no JSON annotations but still
 * travels through the parcel.
 */
package com.eltelin.approveleave

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApproveLeave() : Parcelable {
    @Expose
    @SerializedName("LeaveApplicationNumber")
    var leaveApplicationNumber: String? = null

    @Expose
    @SerializedName("KentApplicationId")
    var kentApplicationId: String? = null

    @Expose
    @SerializedName("employeeName")
    var employeeName: String? = null

    @Expose
    @SerializedName("employeeCode")
    var employeeCode: String? = null

    @Expose
    @SerializedName("designation")
    var designation: String? = null

    @Expose
    @SerializedName("department")
    var department: String? = null

    @Expose
    @SerializedName("leaveType")
    var leaveType: String? = null

    @Expose
    @SerializedName("noofdays")
    var noOfDays: String? = null


    @Expose
    @SerializedName("duration")
    var duration: String? = null


    @Expose
    @SerializedName("session")
    var session: String? = null


    @Expose
    @SerializedName("reason")
    var reason: String? = null

    /**
     * Defaults to an empty string while the other text fields default to null; the parcel round
     * trip keeps whatever value is set.
     */
    @Expose
    @SerializedName("additionalReason")
    var additionalReason: String? = ""

    @Expose
    @SerializedName("employeeunit")
    var employeeUnit: String? = null

    @Expose
    @SerializedName("worklocation")
    var workLocation: String? = null

    @Expose
    @SerializedName("document")
    var document: String? = null
    /**
     * Written with writeValue rather than a typed call, so a null value survives parceling.
     */
    var selected: Boolean? = false

    /**
     * Used by CREATOR; reads fields in the same order writeToParcel wrote them, including selected
     * before document, so adding or moving a field means changing both methods alike.
     */
    constructor(parcel: Parcel) : this() {
        leaveApplicationNumber = parcel.readString()
        kentApplicationId = parcel.readString()
        employeeName = parcel.readString()
        employeeCode = parcel.readString()
        designation = parcel.readString()
        department = parcel.readString()
        leaveType = parcel.readString()
        noOfDays = parcel.readString()
        duration = parcel.readString()
        session = parcel.readString()
        reason = parcel.readString()
        additionalReason = parcel.readString()
        employeeUnit = parcel.readString()
        workLocation = parcel.readString()
        // readValue returns Any?, so the safe cast yields null both for a stored null and for a
        // value of another type.
        selected = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        document = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leaveApplicationNumber)
        parcel.writeString(kentApplicationId)
        parcel.writeString(employeeName)
        parcel.writeString(employeeCode)
        parcel.writeString(designation)
        parcel.writeString(department)
        parcel.writeString(leaveType)
        parcel.writeString(noOfDays)
        parcel.writeString(duration)
        parcel.writeString(session)
        parcel.writeString(reason)
        parcel.writeString(additionalReason)
        parcel.writeString(employeeUnit)
        parcel.writeString(workLocation)
        // writeValue records the value's type with it, which lets readValue restore a null or a
        // Boolean here.
        parcel.writeValue(selected)
        parcel.writeString(document)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable contract looks up this companion object named CREATOR to rebuild instances
     * and arrays.
     */
    companion object CREATOR : Parcelable.Creator<ApproveLeave> {
        override fun createFromParcel(parcel: Parcel): ApproveLeave {
            return ApproveLeave(parcel)
        }

        override fun newArray(size: Int): Array<ApproveLeave?> {
            return arrayOfNulls(size)
        }
    }

}
