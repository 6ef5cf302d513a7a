/*
 * Holds one quarter's target, achievement and achievement percentage as strings, exactly as Gson
 * reads them from the reply.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class QuarterAchievement {
    @Expose
    @SerializedName("quarter")
    var quarter: String? = null
        private set

    @Expose
    @SerializedName("target")
    var target: String? = null
        private set

    @Expose
    @SerializedName("achievement")
    var achievement: String? = null
        private set

    /**
     * Arrives as text in the reply; nothing in this class derives it from the target and
     * achievement values.
     */
    @Expose
    @SerializedName("achievementPercentage")
    var achievementPercentage: String? = null
        private set
}
