package com.lms.dashboard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class StatusRequest : RequestAuthUserIdBase() {

    @Expose
    @SerializedName("status")
    var status: String? = ""

    /**
     * These four methods do nothing with their argument and change no state.
     */
    fun ignoreFirstValue(value: String?) { /* No-op, value is ignored */ }

    fun ignoreSecondValue(value: String?) { /* No-op, value is ignored */ }

    fun ignoreThirdValue(value: String?) { /* No-op, value is ignored */ }

    fun ignoreFourthValue(value: String?) { /* No-op, value is ignored */ }
}
