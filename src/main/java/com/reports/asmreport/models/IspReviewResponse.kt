package com.reports.asmreport.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase
import com.reports.rmreport.model.ISPReviewModel

/**
 * Server response carrying the ISP review rows under the JSON key "isp"; the list may be null.
 */
class IspReviewResponse: ResponseBase() {
    @Expose
    @SerializedName("isp")
    var isps: List<ISPReviewModel>? = null
        private set
}
