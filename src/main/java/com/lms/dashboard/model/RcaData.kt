/*
 * Holds two lists of remark entries, one from key Lost and one from key Waiting; either may be
 * null.
 */
package com.lms.dashboard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RcaData {

    @Expose
    @SerializedName("Lost")
    var lost: List<RemarksItem>? = null
        private set

    @Expose
    @SerializedName("Waiting")
    var waiting: List<RemarksItem>? = null
        private set

}
