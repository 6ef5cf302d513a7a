/*
 * Gson-mapped record of one leave type's units, balance and entitlement; every field stays null
 * unless the JSON supplies it, and the private setters leave deserialization as the only way to
 * fill them.
 */
package com.eltelin.leavesummary.interactor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LeaveSummaryModel {

    @SerializedName("leaveType")
    @Expose
    var leaveType: String? = null
        private set

    @SerializedName("leaveUnits")
    @Expose
    var leaveUnits: String? = null
        private set

    @SerializedName("balanceUnits")
    @Expose
    var balanceUnits: String? = null
        private set

    @SerializedName("entitledUnits")
    @Expose
    var entitledUnits: String? = null
        private set

}
