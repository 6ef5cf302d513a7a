/*
 * Adds a dealer code and a year to RequestAuthenticationBase; the year goes out under the
 * capitalized JSON key "Year", unlike the lowercase "year" used by DealerMonthYearRequest.
 */
package com.quametec.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthenticationBase

class DealerYearRequest: RequestAuthenticationBase() {
    @SerializedName("dealerCode") @Expose var dealerCode: String? = null
    @SerializedName("Year") @Expose
    var year: String? = null
}
