/*
 * Adds month and year strings to RequestAuthUserIdBase; both default to null, and no range or
 * format is enforced before sending.
 */
package com.quametec.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class MonthYearInputRequest: RequestAuthUserIdBase() {
    @SerializedName(value = "month") @Expose
    var month: String? = null
    @SerializedName(value = "year") @Expose
    var year: String? = null
}
