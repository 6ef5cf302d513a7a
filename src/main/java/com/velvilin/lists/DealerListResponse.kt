package com.velvilin.lists

import com.velvilin.core.BaseResponse
import com.velvilin.entersecondary.model.SecondarySalesInvoice
import e.f.c.x.Expose
import e.f.c.x.SerializedName

/**
 * Each entry reuses SecondarySalesInvoice, so it also carries UserId and Authentication keys.
 */
class DealerListResponse : BaseResponse() {

    @Expose
    @SerializedName("dealerList")
    val dealerList: ArrayList<SecondarySalesInvoice>? = null
}
