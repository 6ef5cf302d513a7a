/*
 * Carries the fields Gson serializes for an invoice status update, extending
 * RequestAuthenticationBase. Every property starts as an empty string, not null, and employeeCode
 * goes out under the all-lowercase key employeecode.
 */
package com.selmebex.update

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthenticationBase

class InvoiceUpdateRequest : RequestAuthenticationBase() {
    @Expose
    @SerializedName("employeecode")
    var employeeCode: String? = ""

    @Expose
    @SerializedName("invoiceId")
    var invoiceId: String? = ""

    @Expose
    @SerializedName("invoiceNumber")
    var invoiceNumber: String? = ""

    @Expose
    @SerializedName("remarks")
    var remarks: String? = ""

    @Expose
    @SerializedName("updateStatus")
    var updateStatus: String? = ""
}
