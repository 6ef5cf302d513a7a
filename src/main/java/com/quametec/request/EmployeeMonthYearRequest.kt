/*
 * Sends employeecode, month, year and ispcode strings on top of RequestAuthenticationBase,
 * mirroring the dealer month-year request. Each field defaults to an empty string, so every key is
 * serialized even when unset.
 */
package com.quametec.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthenticationBase

class EmployeeMonthYearRequest: RequestAuthenticationBase() {
    @SerializedName(value = "employeecode") @Expose
    var employeeCode: String? = ""
    @SerializedName(value = "month") @Expose
    var month: String? = ""
    @SerializedName(value = "year") @Expose
    var year: String? = ""
    @SerializedName(value = "ispcode") @Expose
    var ispCode: String? = ""
}
