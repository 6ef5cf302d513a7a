/*
 * Gson model pairing a serial number with its error message; it is the item type of
 * ErrorListResponse.errList.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SerialError() {
    @Expose
    @SerializedName("serialNumber")
    val serialNumber: String? = null

    @Expose
    @SerializedName("errorMessage")
    val errorMessage: String? = null
}
