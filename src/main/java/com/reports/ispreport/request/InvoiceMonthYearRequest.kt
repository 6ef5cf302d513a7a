/*
 * Request body adding a month and a year as strings to the RequestAuthUserIdBase fields; both stay
 * null until set.
 */
package com.reports.ispreport.request

import com.model.service.base.RequestAuthUserIdBase

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InvoiceMonthYearRequest : RequestAuthUserIdBase() {
    @Expose
    @SerializedName(value = "month")
    var month: String? = null

    @Expose
    @SerializedName(value = "year")
    var year: String? = null
}
