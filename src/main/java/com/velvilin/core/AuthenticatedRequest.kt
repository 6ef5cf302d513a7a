package com.velvilin.core

import e.f.c.x.Expose
import e.f.c.x.SerializedName

/**
 * Base for requests that carry credentials. The credentials stay null unless the caller assigns
 * them.
 */
open class AuthenticatedRequest {
    @Expose
    @SerializedName("Authentication")
    var authentication: Credentials? = null
}
