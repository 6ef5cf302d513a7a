/*
 * Request body for the lead history call: the prospect id under key prospectid, alongside the user
 * and authentication fields of the base class.
 */
package com.lms.history.model

import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class HistoryRequest : RequestAuthUserIdBase() {
    @SerializedName("prospectid")
    private var prospectId: String? = null

    fun setProspectId(prospectId: String?) {
        this.prospectId = prospectId
    }
}
