/*
 * Gson request body that adds an outletType string to the inherited base fields.
 */
package com.talrora.request

import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class OutletTypeRequest : RequestAuthUserIdBase() {
    @SerializedName("outletType")
    var outletType:String?=null
}
