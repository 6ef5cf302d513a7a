/*
 * Response body holding the rejected invoices under "invoiceList"; it stays null when the key is
 * absent.
 */
package com.reports.ispreport.modelresponse

import com.model.service.base.ResponseBase

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RejectedInvoiceResponse : ResponseBase() {

    @Expose
    @SerializedName(value = "invoiceList")
    var invoiceList: List<RejectedInvoiceDetail>? = null
}
