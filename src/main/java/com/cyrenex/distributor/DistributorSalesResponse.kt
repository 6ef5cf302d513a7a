/*
 * Declares PopResponse, a Gson-mapped ResponseBase subclass whose fields are all nullable, with
 * the JSON key ispname read into ispName and linkedDistributors parsed as DistributorInfo items.
 */
package com.cyrenex.distributor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class PopResponse : ResponseBase() {

    @Expose
    @SerializedName("ispAvailable")
    var ispAvailable: Boolean? = null

    @Expose
    @SerializedName("ispname")
    var ispName: String? = null

    @Expose
    @SerializedName("sixMonthSales")
    var sixMonthSales: String? = null

    @Expose
    @SerializedName("sixMonthPurchase")
    var sixMonthPurchase: String? = null

    @Expose
    @SerializedName("linkedDistributors")
    var linkedDistributors: List<DistributorInfo>? = null
}
