/*
 * Holds the purchase invoice list of a reply, filled by Gson from the purchaseList key and left
 * null when that key is absent.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PurchaseListResponse : ResponseBase(){


    @Expose
    @SerializedName("purchaseList")
    var purchaseList: List<NewKentPurchaseInvoice>? = null
        private set



}
