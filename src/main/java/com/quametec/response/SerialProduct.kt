/*
 * Gson model for one invoice line: product name, product code, serial and selling price. All are
 * nullable strings, so the price has to be parsed before any arithmetic.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SerialProduct {

    @Expose
    @SerializedName("productName")
    val productName: String? = null

    @Expose
    @SerializedName("productCode")
    val productCode: String? = null

    @Expose
    @SerializedName("serial")
    val serial: String? = null

    @Expose
    @SerializedName("sellingPrice")
    val sellingPrice: String? = null
}
