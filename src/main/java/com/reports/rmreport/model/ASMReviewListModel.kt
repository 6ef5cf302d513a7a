/*
 * Gson model for one ASM entry in the review report: its name, its employee code and the ISP sales
 * rows listed under it.
 */
package com.reports.rmreport.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ASMReviewListModel {

    @Expose
    @SerializedName("asmName")
    var asmName: String? = null

    @Expose
    @SerializedName("asmEmpcode")
    var asmEmpcode: String? = null

    @Expose
    @SerializedName("ispSales")
    var ispSales: List<ISPReviewModel>? = null
}
