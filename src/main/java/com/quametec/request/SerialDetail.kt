/*
 * One serial with its selling price and installationCall value as strings; selected is @Transient,
 * so Gson skips it when serializing or parsing.
 */
package com.quametec.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SerialDetail {
    @SerializedName(value = "serial") @Expose
    var serial: String? = null
    @SerializedName(value = "sellingPrice") @Expose
    var sellingPrice: String? = null
    @SerializedName(value = "installationCall") @Expose
    var installationCall: String? = null
    @Transient
    var selected: Boolean? = false
}
