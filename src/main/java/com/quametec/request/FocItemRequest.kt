/*
 * Adds a focItemId and a dealerCode to RequestAuthenticationBase; both lack @Expose, so a Gson
 * instance set to serialize only exposed fields would drop them.
 */
package com.quametec.request

import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthenticationBase

class FocItemRequest : RequestAuthenticationBase() {

    @SerializedName(value = "focItemId")
    var focItemId: String? = null
    @SerializedName(value = "dealerCode")
    var dealerCode: String? = null
}
