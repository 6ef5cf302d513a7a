/*
 * Gson model pairing a product name with its list of QuarterAchievement entries. Both are null
 * when absent.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductAchievement2 {
    @Expose
    @SerializedName("productName")
    val productName: String? = null

    @Expose
    @SerializedName("achievementData")
    val achievementData: List<QuarterAchievement>? = null
}
