/*
 * Gson request body that adds a BPCode field to the inherited base fields.
 */
package com.talrora.request

import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class BpCodeRequest : RequestAuthUserIdBase() {
    @SerializedName("BPCode")
    var bpCode:String?=null
}
