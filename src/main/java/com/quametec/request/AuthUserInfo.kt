/*
 * Pairs an Authentication object with a user id, mapped by Gson to the JSON keys "Authentication"
 * and "UserId".
 */
package com.quametec.request

import com.google.gson.annotations.SerializedName
import com.model.Authentication

class AuthUserInfo {
    @SerializedName("Authentication")
    var authentication: Authentication? = null
    @SerializedName("UserId")
    var userId: String? = null
}
