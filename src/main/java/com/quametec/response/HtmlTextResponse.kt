/*
 * Wraps a reply whose payload is one HTML string, read by Gson from the HTMLText key on top of the
 * base response fields.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HtmlTextResponse : ResponseBase() {

    @Expose
    @SerializedName("HTMLText")
    var htmlText: String? = null
        private set
}
