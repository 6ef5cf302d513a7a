/*
 * Holds one prospect row parsed by Gson, as the element type of the four status lists in
 * ProspectListResponse2. Each field is a string that starts empty and keeps that value when its
 * JSON key is absent, while an explicit JSON null sets it to null. The setters are private, yet
 * Gson still fills the backing fields by reflection.
 */
package com.lms.dashboard.model

import com.google.gson.annotations.SerializedName

class ProspectItem {

    @SerializedName("ProspectsId")
    var prospectsId: String? = ""
        private set

    @SerializedName("LMSleadId")
    var lmsLeadId: String? = ""
        private set

    @SerializedName("ProspectsType")
    var prospectsType: String? = ""
        private set

    @SerializedName("category")
    var category: String? = ""
        private set

    @SerializedName("followupdate")
    var followUpDate: String? = ""
        private set

    @SerializedName("closerDate")
    var closerDate: String? = ""
        private set

    @SerializedName("appointmentdate")
    var appointmentDate: String? = ""
        private set

    @SerializedName("demostatus")
    var demoStatus: String? = ""
        private set

    @SerializedName("leaddate")
    var leadDate: String? = ""
        private set

    @SerializedName("substatus")
    var subStatus: String? = ""
        private set

    @SerializedName("source")
    var source: String? = ""
        private set

    @SerializedName("leadstatus")
    var leadStatus: String? = ""
        private set

    /**
     * Has no SerializedName, so Gson reads it from the JSON key notes, which is the property name.
     */
    var notes: String? = ""
        private set

    /**
     * Unlike the other fields, this one has a public setter, so callers can reassign the assignee
     * after parsing.
     */
    @SerializedName("Assiginto")
    var assignedTo: String? = ""

    @SerializedName("mobile")
    var mobile: String? = ""
        private set

    @SerializedName("ContactPerson")
    var contactPerson: String? = ""
        private set

    @SerializedName("ProductName")
    var productName: String? = ""
        private set

    @SerializedName("lmsproducttype")
    var lmsProductType: String? = ""
        private set

    @SerializedName("AlternateName")
    var alternateName: String? = ""
        private set

    @SerializedName("AlternateNumber")
    var alternateNumber: String? = ""
        private set

    /**
     * Read from the key index if it is present; otherwise it stays 0.
     */
    var index: Int = 0
        private set

}
