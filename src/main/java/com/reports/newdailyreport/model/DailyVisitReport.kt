/*
 * Maps one person's daily visit report from JSON, on top of ResponseBase: profile and place
 * fields, the report date, and the VisitDetail list of DealerVisit entries. These fields use only
 * @SerializedName, with no @Expose, so a Gson instance that requires @Expose would skip them.
 */
package com.reports.newdailyreport.model

import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class DailyVisitReport : ResponseBase() {


    @SerializedName("Name")
    val name: String? = null

    @SerializedName("Designation")
    val designation: String? = null

    @SerializedName("Department")
    val department: String? = null

    @SerializedName("CityName")
    val cityName: String? = null

    @SerializedName("StateName")
    val stateName: String? = null

    @SerializedName("RM_Name")
    val rmName: String? = null

    @SerializedName("Date")
    val date: String? = null

    @SerializedName("VisitDetail")
    val visitDetail: List<DealerVisit>? = null


}
