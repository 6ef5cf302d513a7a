/*
 * Request body naming one leave and its employee, serialized by Gson through the exposed fields.
 */
package com.eltelin.viewleavestatus.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velvilin.core.UserRequest

class LeaveDetailRequest : UserRequest() {

    /**
     * The JSON key is the all-lowercase leaveid, not the property name.
     */
    @Expose
    @SerializedName("leaveid")
    var leaveId: String? = null

    @Expose
    @SerializedName("employeeCode")
    var employeeCode: String? = null
}
