/*
 * Carries fromDate and toDate as unchecked strings on top of RequestAuthUserIdBase; both stay null
 * until set, and Gson's default setup leaves null fields out of the JSON.
 */
package com.quametec.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class DateRangeRequest: RequestAuthUserIdBase() {
    @SerializedName(value = "fromDate") @Expose
    var fromDate: String? = null
    @SerializedName(value = "toDate") @Expose
    var toDate: String? = null
}
