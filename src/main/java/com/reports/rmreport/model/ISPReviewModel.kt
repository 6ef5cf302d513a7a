/*
 * Gson model for one ISP row in the review report. Every value, counts and target included, is
 * kept as a string and shown unchanged by IspReviewAdapter.
 */
package com.reports.rmreport.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ISPReviewModel {


    @Expose
    @SerializedName("prodCategory")
    var prodCategory: String? = null

    @Expose
    @SerializedName("empCode")
    var empCode: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("approved")
    var approved: String? = null

    @Expose
    @SerializedName("target")
    var target: String? = null

    /**
     * IspReviewAdapter treats only the exact string "1" as low performing.
     */
    @Expose
    @SerializedName("isLowPerforming")
    var isLowPerforming: String? = null

    @Expose
    @SerializedName("pending")
    var pending: String? = null

    @Expose
    @SerializedName("total")
    var total: String? = null

    @Expose
    @SerializedName("rejected")
    var rejected: String? = null

    /**
     * Unlike the fields above, these two carry no Gson annotations. IspReviewAdapter shows asmName
     * in its ASM name row.
     */
    var asmEmpcode: String? = null

    var asmName: String? = null
}
