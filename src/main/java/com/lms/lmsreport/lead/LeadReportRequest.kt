package com.lms.lmsreport.lead

import com.model.service.base.RequestAuthUserIdBase

class LeadReportRequest : RequestAuthUserIdBase() {

    fun setFromDate(dateFrom: String?) {

    }

    fun setToDate(dateTo: String?) {

    }
}
