/*
 * Authenticated request that sends a list of SalesDispatch entries under "UpdateDispatch"; it
 * extends AuthenticatedRequest directly, so no UserId is sent.
 */
package com.velvilin.dispatch

import com.velvilin.core.AuthenticatedRequest
import com.velvilin.entersecondary.model.SalesDispatch
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DispatchUpdateRequest : AuthenticatedRequest() {
    @Expose
    @SerializedName("UpdateDispatch")
    var updateDispatch: List<SalesDispatch>? = null
}
