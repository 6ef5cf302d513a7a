/*
 * Gson-mapped lead report reply that adds column headers, one LeadCounts per user and an
 * unassigned count to the ResponseBase fields.
 */
package com.lms.lmsreport.lead

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LeadReportResponse : ResponseBase() {

    @Expose
    @SerializedName("leadStatus")
    val leadStatus: List<ReportHeader>? = null

    @Expose
    @SerializedName("leadCount")
    val leadCount: List<LeadCounts>? = null

    @Expose
    @SerializedName("unassignedCount")
    val unassignedCount: String? = null

    /**
     * Builds a new list on each read, with one entry per leadCount item in order. A null userName
     * becomes "", so positions match leadCount. A null leadCount gives an empty list.
     */
    val userNames: ArrayList<String> get() {
        val arrayList = ArrayList<String>()
        leadCount?.forEach {
            arrayList.add(it.userName ?: "")
        }
        return arrayList
    }
}
