/*
 * Asks for one employee's weekly report over a date range. All three values are sent as strings
 * and default to empty.
 */
package com.reports.ispweeklyreport.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velvilin.core.UserRequest

class IspWeeklyRequest : UserRequest() {
    @Expose
    @SerializedName("employeeCode")
    var employeeCode: String? = ""

    @Expose
    @SerializedName("fromDate")
    var fromDate: String? = ""

    @Expose
    @SerializedName("toDate")
    var toDate: String? = ""
}
