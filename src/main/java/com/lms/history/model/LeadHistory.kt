/*
 * One history entry as Gson maps it: three nullable strings, each shown by HistoryAdapter as a
 * labelled field of one row.
 */
package com.lms.history.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LeadHistory {
    @SerializedName("changedStatus")
    @Expose
    var changedStatus: String? = null

    @SerializedName("modifiedDate")
    @Expose
    var modifiedDate: String? = null

    @SerializedName("modifiedBy")
    @Expose
    var modifiedBy: String? = null
}
