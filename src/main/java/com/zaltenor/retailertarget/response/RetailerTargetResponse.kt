/*
 * Response with the inherited "res" status and a "dealerList" parsed as DealerTarget entries, null
 * when absent.
 */
package com.zaltenor.retailertarget.response

import com.velvilin.core.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RetailerTargetResponse : BaseResponse() {

    @Expose
    @SerializedName("dealerList")
    val dealerList: List<DealerTarget>? = null
}
