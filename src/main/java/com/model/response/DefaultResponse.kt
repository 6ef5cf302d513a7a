/*
 * Wraps one nullable res object, null when the JSON lacks it.
 */
package com.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DefaultResponse {
    @Expose
    @SerializedName("res")
    val res: Res? = null
}
