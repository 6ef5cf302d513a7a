/*
 * Request body for validating scanned spare codes, sent as JSON, with the user's mobile, the
 * scanned code and user id, plus the base class's authentication.
 */
package com.utils.kezzlerData

import com.model.service.base.RequestAuthenticationBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidateSpareRequest: RequestAuthenticationBase() {

    @SerializedName("mobile")
    @Expose
    var mobile: String? = null

    @SerializedName("codes")
    @Expose
    var codes: String? = null

    @SerializedName("UserId")
    @Expose
    var userId: String? = null
}
