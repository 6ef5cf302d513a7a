/*
 * Request body with fromDate and toDate strings under the same JSON keys, added to the fields
 * RequestAuthUserIdBase supplies.
 */
package com.lms.lmsreport.lead

import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class LeadReportRequest : RequestAuthUserIdBase() {

    @SerializedName("fromDate")
    var fromDate: String? = null

    @SerializedName("toDate")
    var toDate: String? = null
}
