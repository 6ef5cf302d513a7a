/*
 * Base for Gson responses, giving subclasses the status object read from "res".
 */
package com.velvilin.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseResponse {
    @Expose
    @SerializedName("res")
    val res: ResponseStatus? = null
}
