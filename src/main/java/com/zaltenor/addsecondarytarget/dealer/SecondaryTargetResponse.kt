/*
 * Maps the secondary-target reply on top of BaseResponse. It holds a summary, product totals, and
 * dealers nested as {"DealerList":{"Dealers":[...]}}.
 */
package com.zaltenor.addsecondarytarget.dealer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zaltenor.model.ProductTotaltargetList
import com.zaltenor.model.TargetSummary
import com.velvilin.core.BaseResponse

class SecondaryTargetResponse : BaseResponse() {

    @Expose
    @SerializedName("targetDetail")
    var targetDetail: TargetSummary? = null

    @Expose
    @SerializedName("ProductTotaltargetList")
    var productTargetList: ArrayList<ProductTotaltargetList>? = null

    @Expose
    @SerializedName("DealerList")
    var dealerList: DealerList? = null

    /**
     * Returns the res value inherited from BaseResponse, typed as that class declares it.
     */
    fun getResponseStatus() = res
}
