/*
 * Splits parsed prospects into four lists (new, waiting, follow-up and closed), each read from its
 * own JSON key, on top of the fields of ResponseBase. A list left out of the reply stays null
 * rather than empty.
 */
package com.lms.dashboard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class ProspectListResponse2 : ResponseBase() {

    @Expose
    @SerializedName("LMSProspectListNEW")
    var newProspects: List<ProspectItem>? = null
        private set

    @Expose
    @SerializedName("LMSProspectListWAITING")
    var waitingProspects: List<ProspectItem>? = null
        private set

    @Expose
    @SerializedName("LMSProspectListFOLLOWUP")
    var followUpProspects: List<ProspectItem>? = null
        private set

    @Expose
    @SerializedName("LMSProspectListCLOSED")
    var closedProspects: List<ProspectItem>? = null
        private set

}
