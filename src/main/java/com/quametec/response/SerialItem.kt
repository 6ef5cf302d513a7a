/*
 * Holds one serial number, read by Gson from the serialsNumber key.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SerialItem {
    @Expose
    @SerializedName("serialsNumber")
    var serialNumber: String? = null
        private set
}
