/*
 * Extends UserRequest with a leave status string and a list of ApproveRequest entries, under the
 * JSON keys leavestatus and approvedList.
 */
package com.eltelin.approveleave.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velvilin.core.UserRequest
import java.util.ArrayList

class ApproveStatusResponse : UserRequest() {
    @Expose
    @SerializedName("leavestatus")
    var status: String? = null

    @Expose
    @SerializedName("approvedList")
    var approvedList: ArrayList<ApproveRequest>? = null
}
