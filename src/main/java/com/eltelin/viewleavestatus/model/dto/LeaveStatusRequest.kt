/*
 * Request body that filters leaves by a status string for one employee code, with both fields sent
 * through Gson.
 */
package com.eltelin.viewleavestatus.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velvilin.core.UserRequest

class LeaveStatusRequest : UserRequest() {

    @Expose
    @SerializedName("leaveStatus")
    var leaveStatus: String? = null

    @Expose
    @SerializedName("employeeCode")
    var employeeCode: String? = null

}
