/*
 * Extends ResponseBase with a list of ApproveLeave entries from the JSON key
 * leaveSummaryModelList; the list stays null when the key is absent.
 */
package com.eltelin.approveleave.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.eltelin.approveleave.ApproveLeave
import com.model.service.base.ResponseBase
import java.util.ArrayList

class ApproveLeaveListResponse : ResponseBase() {
    @Expose
    @SerializedName("leaveSummaryModelList")
    var leaveSummaries: ArrayList<ApproveLeave>? = null
}
