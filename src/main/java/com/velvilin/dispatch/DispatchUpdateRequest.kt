package com.velvilin.dispatch

import com.velvilin.core.AuthenticatedRequest
import com.velvilin.entersecondary.model.SalesDispatch
import e.f.c.x.Expose
import e.f.c.x.SerializedName

/**
 * Holds no UserId, only credentials and a list of dispatch entries to update.
 */
class DispatchUpdateRequest : AuthenticatedRequest() {
    @Expose
    @SerializedName("UpdateDispatch")
    var updateDispatch: List<SalesDispatch>? = null
}
