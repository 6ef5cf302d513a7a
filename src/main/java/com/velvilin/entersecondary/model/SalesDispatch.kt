package com.velvilin.entersecondary.model

import e.f.c.x.Expose
import e.f.c.x.SerializedName

/**
 * Both fields default to an empty string, so a new entry has non-null salesid and dispatch values.
 */
class SalesDispatch {
    @Expose
    @SerializedName("salesid")
    var salesId: String? = ""

    @Expose
    @SerializedName("dispatch")
    var dispatch: String? = ""
}
