/*
 * Response whose "dealerList" is parsed as SecondarySalesInvoice objects, alongside the inherited
 * "res" status; the list is null when the key is absent.
 */
package com.velvilin.lists

import com.velvilin.core.BaseResponse
import com.velvilin.entersecondary.model.SecondarySalesInvoice
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealerListResponse : BaseResponse() {

    @Expose
    @SerializedName("dealerList")
    val dealerList: ArrayList<SecondarySalesInvoice>? = null
}
