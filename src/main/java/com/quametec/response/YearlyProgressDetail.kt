/*
 * Holds one yearly progress block: the monthly rows, the quarterly target reports, and yearly
 * totals for target, purchase, balance purchase and qualification, all kept as strings.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class YearlyProgressDetail {
    @Expose
    @SerializedName("monthlyProgress")
    var monthlyProgress: List<MonthlyProgressItem>? = null
        private set

    @Expose
    @SerializedName("qtrReport")
    var qtrReport: ArrayList<TargetAchievement>? = null
        private set

    /**
     * The four totals start as empty strings, so a reply that omits one of these keys still gives
     * a non-null value.
     */
    @Expose
    @SerializedName("target")
    var target: String? = ""
        private set

    @Expose
    @SerializedName("purchase")
    var purchase: String? = ""
        private set

    @Expose
    @SerializedName("balancePurchase")
    var balancePurchase: String? = ""
        private set

    @Expose
    @SerializedName("qualified")
    var qualified: String? = ""
        private set
}
