/*
 * Holds one invoice as id, number, status and image URL strings, all defaulting to empty;
 * InvoiceListRequest sends a list of these, and recordId travels under the JSON key "id".
 */
package com.quametec.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InvoiceSummary {
    @SerializedName(value = "id") @Expose
    var recordId: String? = ""
    @SerializedName(value = "invoiceNumber") @Expose
    var invoiceNumber: String? = ""
    @SerializedName(value = "status") @Expose
    var status: String? = ""
    @SerializedName(value = "InvoiceImageUrl") @Expose
    var invoiceImageUrl: String? = ""
}
