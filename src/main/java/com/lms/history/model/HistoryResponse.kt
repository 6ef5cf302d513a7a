/*
 * Lead history reply; rows come under key LMSLeadHistory, null when absent.
 */
package com.lms.history.model

import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class HistoryResponse : ResponseBase() {
    @SerializedName("LMSLeadHistory")
    var leadHistory: List<LeadHistory>? = null
}
