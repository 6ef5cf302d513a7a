/*
 * Sends a list of InvoiceSummary records together with a dealer code; the list stays null until
 * assigned, while dealerCode defaults to an empty string.
 */
package com.quametec.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthenticationBase

class InvoiceListRequest: RequestAuthenticationBase() {
    @SerializedName(value = "invoiceList") @Expose
    var invoiceList: List<InvoiceSummary>? = null
    @SerializedName(value = "dealerCode") @Expose
    var dealerCode: String? = ""
}
