/*
 * Sends report rows under the DataList JSON key in a request built on UserRequest. The list stays
 * null until it is set.
 */
package com.reports.ispweeklyreport.add.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.reports.ispweeklyreport.add.model.ReportItem
import com.velvilin.core.UserRequest

class DataListRequest : UserRequest() {
    @Expose
    @SerializedName("DataList")
    var dataList: List<ReportItem>? = null
}
