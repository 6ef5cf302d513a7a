/*
 * Extends BaseResponse with a record count, kept as the String read from recordcount.
 */
package com.eltelin.approveleave.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velvilin.core.BaseResponse

class LeaveCountResponse : BaseResponse() {

    @Expose
    @SerializedName("recordcount")
    var recordCount: String? = null

}
