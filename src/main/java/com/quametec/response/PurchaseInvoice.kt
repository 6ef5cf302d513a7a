/*
 * Gson model for an invoice with creation date, number, invoice date and NewPurchaseProduct lines.
 * It has the same shape as SerialInvoice except for the line type.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PurchaseInvoice() {
    @Expose
    @SerializedName("createOn")
    val createOn: String? = null

    @Expose
    @SerializedName("invoiceNumber")
    val invoiceNumber: String? = null

    @Expose
    @SerializedName("invoiceDate")
    val invoiceDate: String? = null

    @Expose
    @SerializedName("serialList")
    val serialList: List<NewPurchaseProduct>? = null
}
