/*
 * Response whose salesList key decodes into NewKentSalesInvoice items; it is null when the key is
 * missing.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KentSalesListResponse : ResponseBase() {
    @Expose
    @SerializedName("salesList")
    val salesList: List<NewKentSalesInvoice>? = null
}
