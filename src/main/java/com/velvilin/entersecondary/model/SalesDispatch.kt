/*
 * One dispatch entry pairing a sales id with a dispatch value; both default to empty strings
 * rather than null.
 */
package com.velvilin.entersecondary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SalesDispatch {
    @Expose
    @SerializedName("salesid")
    var salesId: String? = ""

    @Expose
    @SerializedName("dispatch")
    var dispatch: String? = ""
}
