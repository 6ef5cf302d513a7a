/*
 * Status block of a response, filled by Gson from the "Status" and "Msg" keys; getMessage returns
 * msg, which is null when "Msg" was absent.
 */
package com.velvilin.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseStatus {
    @Expose
    @SerializedName("Status")
    val status: String? = null

    @Expose
    @SerializedName("Msg")
    val msg: String? = null

    fun getMessage(): String? = msg
}
