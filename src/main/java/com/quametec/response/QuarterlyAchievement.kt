/*
 * Groups the monthly sales rows of one quarter under its quarter label.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class QuarterlyAchievement {

    @Expose
    @SerializedName("quarter")
    var quarter: String? = null
        private set

    /**
     * Gson fills this list from the JSON key monthDta.
     */
    @Expose
    @SerializedName("monthDta")
    var monthData: List<MonthlySales>? = null
        private set
}
