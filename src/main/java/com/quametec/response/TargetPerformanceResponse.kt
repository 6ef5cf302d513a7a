/*
 * Response carrying table headers, per-product achievements and the dealer's code and name. The
 * two lists are null when absent. dealerCode and dealerName keep their empty-string default unless
 * the JSON supplies a value or an explicit null.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TargetPerformanceResponse : ResponseBase() {
    @Expose
    @SerializedName("tableHeaders")
    val tableHeaders: List<TableHeader>? = null

    @Expose
    @SerializedName("productWiseAchievements")
    val productWiseAchievements: List<ProductAchievement>? = null
    @Expose
    @SerializedName("dealerCode")
    val dealerCode: String? = ""

    @Expose
    @SerializedName("dealerName")
    val dealerName: String? = ""


}
