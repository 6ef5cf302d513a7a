/*
 * Holds one leave application's details: numbers, type, session, status, dates, remarks, document
 * and hrmsShrink. Gson fills them by the keys in each SerializedName. The object can also travel
 * in a Parcel. All thirteen fields are nullable strings, so a key missing from the reply leaves
 * its field null, and a null survives a round trip through the Parcel.
 */
package com.eltelin.viewleavestatus.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LeaveStatusModel() : Parcelable {
    @Expose
    @SerializedName("applicationNo")
    var applicationNo: String? = null

    @Expose
    @SerializedName("leaveType")
    var leaveType: String? = null

    @Expose
    @SerializedName("session")
    var session: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("statusExplanation")
    var statusExplanation: String? = null

    @Expose
    @SerializedName("fromDate")
    var fromDate: String? = null

    @Expose
    @SerializedName("toDate")
    var toDate: String? = null

    @Expose
    @SerializedName("applyDate")
    var applyDate: String? = null

    /**
     * The JSON key is all lowercase "leaveid", but the property is leaveId, and Gson matches them
     * through SerializedName.
     */
    @Expose
    @SerializedName("leaveid")
    var leaveId: String? = null

    @Expose
    @SerializedName("remark")
    var remark: String? = null

    /**
     * As with leaveId, the lowercase key "addremark" maps to addRemark.
     */
    @Expose
    @SerializedName("addremark")
    var addRemark: String? = null

    @Expose
    @SerializedName("document")
    var document: String? = null

    @Expose
    @SerializedName("hrmsShrink")
    var hrmsShrink: String? = null

    /**
     * The reads must follow writeToParcel's order exactly. A new field has to go in the same
     * position in both methods, or every later field would be read into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        applicationNo = parcel.readString()
        leaveType = parcel.readString()
        session = parcel.readString()
        status = parcel.readString()
        statusExplanation = parcel.readString()
        fromDate = parcel.readString()
        toDate = parcel.readString()
        applyDate = parcel.readString()
        leaveId = parcel.readString()
        remark = parcel.readString()
        addRemark = parcel.readString()
        document = parcel.readString()
        hrmsShrink = parcel.readString()
    }

    /**
     * The write order here defines the layout that the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applicationNo)
        parcel.writeString(leaveType)
        parcel.writeString(session)
        parcel.writeString(status)
        parcel.writeString(statusExplanation)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeString(applyDate)
        parcel.writeString(leaveId)
        parcel.writeString(remark)
        parcel.writeString(addRemark)
        parcel.writeString(document)
        parcel.writeString(hrmsShrink)
    }

    /**
     * A return of 0 means the parcelled data has no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0
    /**
     * Parcelable needs this to rebuild LeaveStatusModel objects and arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<LeaveStatusModel> {
        override fun createFromParcel(parcel: Parcel): LeaveStatusModel = LeaveStatusModel(parcel)
        override fun newArray(size: Int): Array<LeaveStatusModel?> = arrayOfNulls(size)
    }
}
