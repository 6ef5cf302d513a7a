/*
 * Gson model for an invoice with creation date, number, invoice date and SerialProduct lines. It
 * matches DistributorPurchaseInvoice without the distributor fields.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SerialInvoice() {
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
    val serialList: List<SerialProduct>? = null
}
