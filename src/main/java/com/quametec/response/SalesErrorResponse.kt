/*
 * Carries the sales error list of a reply, each entry a SerialStatus built by Gson from the
 * salesErrorList key.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SalesErrorResponse : ResponseBase() {
    @Expose
    @SerializedName("salesErrorList")
    var salesErrorList: List<SerialStatus>? = null
        private set
}
