/*
 * Carries a yearly progress reply: separate header lists for the yearly and monthly tables, the
 * yearly progress blocks, and the dealer's code and name.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class YearlyProgressResponse: ResponseBase() {

    @Expose
    @SerializedName("yearlyTableHeaders") var yearlyTableHeaders: List<TableHeader>? = null
        private set

    @Expose
    @SerializedName("monthlyTableHeaders") var monthlyTableHeaders: List<TableHeader>? = null
        private set

    @Expose
    @SerializedName("yearlyProgress") var yearlyProgress: List<YearlyProgressDetail>? = null
        private set


    /**
     * Dealer code and name start empty, so they stay non-null when the reply omits them.
     */
    @Expose
    @SerializedName("dealerCode") var dealerCode: String? = ""
        private set

    @Expose
    @SerializedName("dealerName") var dealerName: String? = ""
        private set

}
