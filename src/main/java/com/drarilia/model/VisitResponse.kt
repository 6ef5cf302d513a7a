/*
 * Wraps a single nested Res object read from the JSON key res.
 */
package com.drarilia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.response.Res

class VisitResponse {

    @Expose
    @SerializedName("res")
    val response: Res? = null

}
