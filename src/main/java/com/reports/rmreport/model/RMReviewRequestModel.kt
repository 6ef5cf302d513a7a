/*
 * Request body that adds the selected year and month to RequestAuthUserIdBase, sent as strings
 * under the keys "year" and "month".
 */
package com.reports.rmreport.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class RMReviewRequestModel : RequestAuthUserIdBase() {

    @Expose
    @SerializedName("year")
    var selectedYear: String? = null

    @Expose
    @SerializedName("month")
    var selectedMonth: String? = null
}
