/*
 * Gson model pairing a serial with an error string; both are nullable.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SerialStatus {

    @Expose
    @SerializedName("serial")
    val serial: String? = null

    @Expose
    @SerializedName("error")
    val error: String? = null
}
