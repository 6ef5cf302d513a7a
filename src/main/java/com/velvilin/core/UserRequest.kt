package com.velvilin.core

import e.f.c.x.Expose
import e.f.c.x.SerializedName

/**
 * Adds UserId on top of Authentication. Subclasses inherit both fields.
 */
open class UserRequest : AuthenticatedRequest() {
    @Expose
    @SerializedName("UserId")
    var userId: String? = null
}
