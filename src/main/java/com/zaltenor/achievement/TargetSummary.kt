/*
 * Holds target totals, a status object and the DealerTargetItem rows, all filled by Gson. The
 * totals are Strings that callers must parse.
 */
package com.zaltenor.achievement

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velvilin.core.ResponseStatus

class TargetSummary {
    @SerializedName("Totaltarget")
    @Expose
    var totalTarget: String? = null
    @SerializedName("TotalAchived")
    @Expose
    var totalAchieved: String? = null
    @SerializedName("TotalDelivered")
    @Expose
    var totalDelivered: String? = null
    /**
     * Gson matches the key text exactly, so totalPending is read from "TotalPendinget".
     */
    @SerializedName("TotalPendinget")
    @Expose
    var totalPending: String? = null
    @SerializedName("res")
    @Expose
    var result: ResponseStatus? = null
    @SerializedName("quantityModelArrayList")
    @Expose
    var quantityModels: List<DealerTargetItem>? = null

}
