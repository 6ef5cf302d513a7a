/*
 * Response that reads the same purchaseList key as PurchaseInvoicesResponse, but into
 * DistributorInvoice items.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PurchaseListResponse2() : ResponseBase() {

    @SerializedName("purchaseList")
    @Expose
    val purchaseList: List<DistributorInvoice>? = null

}
