/*
 * Base for Gson request bodies that carry an Authentication object under the JSON key
 * "Authentication".
 */
package com.velvilin.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.Authentication

open class AuthenticatedRequest {
    @Expose
    @SerializedName("Authentication")
    var authentication: Authentication? = null
}
