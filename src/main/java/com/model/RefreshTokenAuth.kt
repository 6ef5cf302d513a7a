package com.model

import com.velvilin.core.AuthenticatedRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of a token refresh request. Both fields go out under the snake_case keys shown.
 */
class RefreshTokenAuth : AuthenticatedRequest() {

    @Expose
    @SerializedName("refresh_token")
    var refreshToken: String? = null

    @Expose
    @SerializedName("grant_type")
    var grantType: String? = null
}
