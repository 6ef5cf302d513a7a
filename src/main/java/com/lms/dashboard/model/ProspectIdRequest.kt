/*
 * Request body that adds the prospect id, sent under key prospectid, to the fields of
 * RequestAuthUserIdBase.
 */
package com.lms.dashboard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class ProspectIdRequest : RequestAuthUserIdBase() {
    @Expose
    @SerializedName("prospectid")
    var prospectId: String? = ""
}
