package com.velvilin.dispatch

import com.velvilin.core.UserRequest
import e.f.c.x.Expose
import e.f.c.x.SerializedName

/**
 * A user request, with credentials, that also names a single dealer.
 */
class DealerRequest : UserRequest() {
    @Expose
    @SerializedName("dealerId")
    var dealerId: String? = null
}
