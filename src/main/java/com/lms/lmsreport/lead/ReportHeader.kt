/*
 * Holds one lead report column title, which Gson reads from "header".
 */
package com.lms.lmsreport.lead

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReportHeader {

    @Expose
    @SerializedName("header")
    val header: String? = null
}
