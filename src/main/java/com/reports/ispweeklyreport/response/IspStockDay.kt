/*
 * Holds one day's stock entries from the weekly reply: the IspList rows, with the user id and date
 * kept as strings.
 */
package com.reports.ispweeklyreport.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IspStockDay {


    @Expose
    @SerializedName("IspList")
    val ispList: List<IspProduct>? = null

    @Expose
    @SerializedName("UserId")
    private val userId: String? = null

    @Expose
    @SerializedName("Date")
    val date: String? = null


}
