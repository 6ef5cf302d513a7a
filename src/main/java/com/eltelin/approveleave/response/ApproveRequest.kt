/*
 * Pairs an application id with remarks, serialized under the lowercase JSON keys applicationid and
 * remarks.
 */
package com.eltelin.approveleave.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApproveRequest {
    @Expose
    @SerializedName("applicationid")
    var applicationId: String? = null

    @Expose
    @SerializedName("remarks")
    var remarks: String? = null
}
