package com.velvilin.dispatch

import com.velvilin.core.UserRequest
import e.f.c.x.Expose
import e.f.c.x.SerializedName

/**
 * The date is sent as a plain string, with no format applied here.
 */
class DateRequest : UserRequest() {
    @Expose
    @SerializedName("date")
    var date: String? = null
}
