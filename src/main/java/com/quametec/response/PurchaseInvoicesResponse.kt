/*
 * Response whose purchaseList key decodes into DistributorPurchaseInvoice items, so each invoice
 * carries the distributor fields.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PurchaseInvoicesResponse : ResponseBase() {
    @Expose
    @SerializedName("purchaseList")
    val purchaseList: List<DistributorPurchaseInvoice>? = null
}
