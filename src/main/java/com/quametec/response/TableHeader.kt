/*
 * Holds the text of one table header cell, read by Gson from the header key.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TableHeader {
    @Expose
    @SerializedName("header")
    var header: String? = null
        private set
}
