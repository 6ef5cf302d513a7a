/*
 * Response whose salesList key decodes into PurchaseInvoice items, so sales reuse the purchase
 * invoice shape.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SalesInvoiceListResponse() : ResponseBase() {

    @Expose
    @SerializedName("salesList")
    val salesList: List<PurchaseInvoice>? = null
}
