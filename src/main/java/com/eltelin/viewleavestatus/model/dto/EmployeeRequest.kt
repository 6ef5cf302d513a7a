/*
 * Request body carrying an employee code, which Gson writes under the key employeeCode.
 */
package com.eltelin.viewleavestatus.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velvilin.core.UserRequest

class EmployeeRequest : UserRequest() {

    @Expose
    @SerializedName("employeeCode")
    var employeeCode: String? = null
}
