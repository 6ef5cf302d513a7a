/*
 * Authenticated request that also sends the user's id as "UserId".
 */
package com.velvilin.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class UserRequest : AuthenticatedRequest() {
    @Expose
    @SerializedName("UserId")
    var userId: String? = null
}
