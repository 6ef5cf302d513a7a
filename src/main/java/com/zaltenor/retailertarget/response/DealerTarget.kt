/*
 * User request with dealer target and next-month plan strings, keyed "DlrTarget" and
 * "PlanningNxtMonth".
 */
package com.zaltenor.retailertarget.response

import com.velvilin.core.UserRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealerTarget : UserRequest() {
    @Expose
    @SerializedName("DlrTarget")
    var dlrTarget: String? = null

    @Expose
    @SerializedName("PlanningNxtMonth")
    var planningNextMonth: String? = null

    /**
     * Stores the value in the inherited authentication field.
     */
    fun setRequestType(requestType: com.model.Authentication?) { authentication = requestType }
}
