/*
 * Report response that adds the list of ASM entries, read from the JSON key "asm", to
 * ResponseBase.
 */
package com.reports.rmreport.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class RMReviewReportModel : ResponseBase() {

    @Expose
    @SerializedName("asm")
    var asm: List<ASMReviewListModel>? = null
}
