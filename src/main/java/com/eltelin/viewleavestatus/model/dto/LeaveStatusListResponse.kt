/*
 * Response body whose leaveStatusModelList key Gson parses into leave status models; the list
 * stays null when the key is absent.
 */
package com.eltelin.viewleavestatus.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.eltelin.viewleavestatus.model.LeaveStatusModel
import com.velvilin.core.BaseResponse

class LeaveStatusListResponse : BaseResponse() {

    @Expose
    @SerializedName("leaveStatusModelList")
    var leaveStatusModelList: List<LeaveStatusModel>? = null
        /**
         * Gson sets the field by reflection, so only Kotlin callers are blocked.
         */
        private set

}
