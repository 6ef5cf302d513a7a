/*
 * Holds one month's target, purchase and sales figures as strings, and forms the month list inside
 * QuarterlyAchievement.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MonthlySales {
    @Expose
    @SerializedName("month")
    var month: String? = null
        private set

    /**
     * Each value stays null when the JSON lacks its key, so callers must check before parsing it
     * as a number.
     */
    @Expose
    @SerializedName("target")
    var target: String? = null
        private set

    @Expose
    @SerializedName("purchase")
    var purchase: String? = null
        private set

    @Expose
    @SerializedName("sales")
    var sales: String? = null
        private set
}
