/*
 * Adds dealer code, month, year and ispcode strings to RequestAuthenticationBase; each field
 * starts as an empty string rather than null, so Gson writes all four keys even when a caller
 * never sets them.
 */
package com.quametec.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthenticationBase

class DealerMonthYearRequest: RequestAuthenticationBase() {
    @SerializedName(value = "dealerCode") @Expose
    var dealerCode: String? = ""
    @SerializedName(value = "month") @Expose
    var month: String? = ""
    @SerializedName(value = "year") @Expose
    var year: String? = ""
    @SerializedName(value = "ispcode") @Expose
    var ispCode: String? = ""
}
