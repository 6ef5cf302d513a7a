/*
 * Holds the sales invoice list of a reply, each entry a SerialInvoice filled by Gson from the
 * salesList key.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SalesListResponse : ResponseBase(){


    @Expose
    @SerializedName("salesList")
    var salesList: List<SerialInvoice>? = null
        private set



}
