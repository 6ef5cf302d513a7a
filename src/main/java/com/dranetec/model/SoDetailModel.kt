/*
 * Request body that adds a case's details to the inherited user-id base. Each field can only be
 * written, through its own setter.
 */
package com.dranetec.model

import com.model.service.base.RequestAuthUserIdBase

class SoDetailModel : RequestAuthUserIdBase() {
    private var caseID: String? = null
    private var caseType: String? = null
    /**
     * Starts at 0, unlike the other fields, so it holds a value even if setMetCustomer is never
     * called; passing null clears it.
     */
    private var metCustomer: Int? = 0
    private var remarks: String? = null
    private var url: String? = null
    private var contactDate: String? = null

    fun setCaseID(caseID: String?) {
        this.caseID = caseID
    }

    fun setCaseType(caseType: String?) {
        this.caseType = caseType
    }

    fun setMetCustomer(metCustomer: Int?) {
        this.metCustomer = metCustomer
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
}
