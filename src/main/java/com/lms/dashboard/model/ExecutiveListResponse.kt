/*
 * Holds a parsed server reply with a list of sales executives, a list of prospect records and a
 * status object; each stays null when its key is absent from the JSON.
 */
package com.lms.dashboard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.response.Res

class ExecutiveListResponse {

    @Expose
    @SerializedName("executive")
    var executives: ArrayList<SalesExecutiveNameWithCode>? = null
        private set

    @Expose
    @SerializedName("LMSProspectList")
    var prospects: List<ProspectRecord>? = null
        private set

    @Expose
    @SerializedName("res")
    var res: Res? = null
        private set

}
