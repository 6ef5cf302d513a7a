/*
 * Maps the primary-target reply on top of BaseResponse. It holds a target summary, the outlets
 * under the JSON key "List", and product totals under "ProductTotaltargetList".
 */
package com.zaltenor.addprimarytarget.outlet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zaltenor.model.ProductTotaltargetList
import com.zaltenor.model.TargetSummary
import com.velvilin.core.BaseResponse

class PrimaryTargetResponse : BaseResponse() {
    @Expose
    @SerializedName("targetDetail")
    var targetDetail: TargetSummary? = null

    @Expose
    @SerializedName("List")
    var outletList: List<PrimaryTargetOutlet>? = null

    @Expose
    @SerializedName("ProductTotaltargetList")
    var productTargetList: List<ProductTotaltargetList>? = null
}
