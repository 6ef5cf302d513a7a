/*
 * Response body holding a list of leave summary models and a period string, both filled by Gson
 * and read-only to Kotlin callers.
 */
package com.eltelin.viewleavestatus.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.eltelin.leavesummary.interactor.LeaveSummaryModel
import com.model.response.Res

class LeaveSummaryResponse : Res() {

    @Expose
    @SerializedName("leaveSummaryModelList")
    var leaveSummaryModelList: List<LeaveSummaryModel>? = null
        private set

    @Expose
    @SerializedName("period")
    var period: String? = null
        private set
}
