/*
 * Extends UserRequest with the fields of one leave application: id, type, date range, start and
 * end sessions, reasons, a document and an employee code, each mapped by Gson to its
 * SerializedName key, whose casing varies from field to field.
 */
package com.eltelin.leave.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velvilin.core.UserRequest

class LeaveRequest : UserRequest() {
    @Expose
    @SerializedName("leaveid")
    var leaveId: String? = null

    @Expose
    @SerializedName("LeaveType")
    var leaveType: String? = null

    /**
     * Dates are plain strings; this class does no format or range checking.
     */
    @Expose
    @SerializedName("fromDate")
    var fromDate: String? = null

    @Expose
    @SerializedName("ToDate")
    var toDate: String? = null

    @Expose
    @SerializedName("SessionFrom")
    var sessionFrom: String? = null

    @Expose
    @SerializedName("SessionTo")
    var sessionTo: String? = null


    @Expose
    @SerializedName("reason")
    var reason: String? = null


    @Expose
    @SerializedName("additionalReason")
    var additionalReason: String? = null

    @Expose
    @SerializedName("document")
    var document: String? = null

    @Expose
    @SerializedName("employeeCode")
    var employeeCode: String? = null
}
