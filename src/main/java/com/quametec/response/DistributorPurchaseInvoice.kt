/*
 * Gson model for one purchase invoice: distributor id and name, creation date, invoice number,
 * invoice date and a list of SerialProduct lines. Every field is nullable and stays null when its
 * key is absent.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DistributorPurchaseInvoice() {
    @Expose
    @SerializedName("distributorId")
    val distributorId: String? = null

    @Expose
    @SerializedName("distributorName")
    val distributorName: String? = null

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
