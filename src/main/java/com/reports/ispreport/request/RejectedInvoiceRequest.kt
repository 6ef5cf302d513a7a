/*
 * Request body sending rejected invoices under "invoiceList" on top of the RequestAuthUserIdBase
 * fields. The list starts empty and mutable, so entries can be added directly.
 */
package com.reports.ispreport.request

import com.model.service.base.RequestAuthUserIdBase
import com.reports.ispreport.modelresponse.RejectedInvoiceDetail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RejectedInvoiceRequest : RequestAuthUserIdBase() {
    @Expose
    @SerializedName(value = "invoiceList")
    var invoiceList: ArrayList<RejectedInvoiceDetail>? = ArrayList()
}
