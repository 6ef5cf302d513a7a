/*
 * Pairs a product name with its quarterly achievements, each of which in turn holds monthly sales
 * figures.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductAchievement {
    @Expose
    @SerializedName("productName")
    var productName: String? = null
        private set

    @Expose
    @SerializedName("achievementData")
    var achievementData: List<QuarterlyAchievement>? = null
        private set
}
