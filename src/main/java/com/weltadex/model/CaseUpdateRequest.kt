/*
 * Collects the fields of a case update through setters and lets Gson write them under the
 * serialized keys, next to whatever the base class adds. The fields are private and have no
 * getters, so nothing here reads them back.
 */
package com.weltadex.model

import com.model.service.base.RequestAuthUserIdBase

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CaseUpdateRequest : RequestAuthUserIdBase() {
    @Expose
    @SerializedName(value = "caseID")
    private var caseId: String? = null

    @Expose
    @SerializedName(value = "caseType")
    private var caseType: String? = null

    @Expose
    @SerializedName(value = "remarks")
    private var remarks: String? = null

    @Expose
    @SerializedName(value = "url")
    private var url: String? = null

    @Expose
    @SerializedName(value = "contactDate")
    private var contactDate: String? = null

    /**
     * Starts at 0, not null, so it is still sent as 0 when no setter is called, while the unset
     * string fields stay null and Gson leaves them out by default.
     */
    @Expose
    @SerializedName(value = "metCustomer")
    private var metCustomer: Int? = 0

    fun setCaseId(caseId: String?) {
        this.caseId = caseId
    }

    fun setCaseType(caseType: String?) {
        this.caseType = caseType
    }

    fun setRemarks(remarks: String?) {
        this.remarks = remarks
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun setContactDate(contactDate: String?) {
        this.contactDate = contactDate
    }

    fun setMetCustomer(metCustomer: Int?) {
        this.metCustomer = metCustomer
    }
}
