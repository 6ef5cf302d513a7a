/*
 * Carries a product achievement table: header cells, one row per product and the dealer's code and
 * name, all filled by Gson.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductAchievementResponse : ResponseBase() {

    @Expose
    @SerializedName("tableHeaders")
    var tableHeaders: List<TableHeader>? = null
        private set

    @Expose
    @SerializedName("productWiseAchievements")
    var productWiseAchievements: List<ProductAchievement2>? = null
        private set

    /**
     * Dealer code and name default to an empty string, so a reply without these keys still yields
     * non-null values.
     */
    @Expose
    @SerializedName("dealerCode")
    var dealerCode: String? = ""
        private set

    @Expose
    @SerializedName("dealerName")
    var dealerName: String? = ""
        private set
}
