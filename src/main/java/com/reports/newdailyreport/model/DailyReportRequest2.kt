package com.reports.newdailyreport.model

import com.model.service.base.RequestAuthUserIdBase

/**
 * Any date passed to setDate is dropped, so the request carries only what the base class holds.
 */
class DailyReportRequest2 : RequestAuthUserIdBase() {

    fun setDate(date: String?) {
        // The given date is ignored.
    }
}
