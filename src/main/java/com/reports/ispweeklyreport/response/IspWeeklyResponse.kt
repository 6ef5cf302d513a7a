/*
 * Holds the weekly report reply: IspStockDay entries plus a Res result, each null when the JSON
 * lacks it.
 */
package com.reports.ispweeklyreport.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.response.Res

class IspWeeklyResponse {


    @Expose
    @SerializedName("IspWeeklyList")
    val ispWeeklyList: List<IspStockDay>? = null

    @Expose
    @SerializedName("res")
    val res: Res? = null


}
