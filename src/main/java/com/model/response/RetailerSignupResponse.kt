/*
 * Adds SignUpLink to ResponseBase; having no Expose annotation, Gson skips it when built to
 * require Expose.
 */
package com.model.response

import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class RetailerSignupResponse : ResponseBase() {
    @SerializedName("SignUpLink")
    val signUpLink: String? = null
}
