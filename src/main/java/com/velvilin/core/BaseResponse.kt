package com.velvilin.core

import e.f.c.x.Expose
import e.f.c.x.SerializedName

/**
 * Base for responses. The "res" status object is null when the server omits it.
 */
open class BaseResponse {
    @Expose
    @SerializedName("res")
    val res: ResponseStatus? = null
}
