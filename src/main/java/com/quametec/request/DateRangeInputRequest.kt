/*
 * Adds fromDate and toDate strings to whatever RequestAuthUserIdBase carries; Gson writes them
 * under the same JSON keys, and no date format or ordering is checked here.
 */
package com.quametec.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class DateRangeInputRequest: RequestAuthUserIdBase() {
    @SerializedName(value = "fromDate") @Expose
    var fromDate: String? = null
    @SerializedName(value = "toDate") @Expose
    var toDate: String? = null
}
