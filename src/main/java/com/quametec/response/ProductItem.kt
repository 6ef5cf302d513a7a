/*
 * Describes one product in a scheme reply: its name, a private code with no getter and the serial
 * numbers listed under it.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductItem {
    @Expose
    @SerializedName("serials")
    var serials: List<SerialItem>? = null
        private set

    @Expose
    @SerializedName("code")
    private var code: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

}
