/*
 * Maps one dealer visit from a daily report's VisitDetail list. Every value is a plain string,
 * including the serial number and the check-in and check-out times, so any parsing is up to
 * callers.
 */
package com.reports.newdailyreport.model

import com.google.gson.annotations.SerializedName

class DealerVisit {
    @SerializedName("slNo")
    private val slNo: String? = null

    @SerializedName("DealerId")
    val dealerId: String? = null

    @SerializedName("DealerName")
    val dealerName: String? = null

    @SerializedName("CheckIn")
    val checkIn: String? = null

    @SerializedName("CheckOut")
    val checkOut: String? = null

    @SerializedName("userRemarks")
    private val userRemarks: String? = null

    @SerializedName("Brief")
    val brief: String? = null

    @SerializedName("lngsort")
    val lngsort: String? = null

    @SerializedName("DealerCity")
    val dealerCity: String? = null

    @SerializedName("Type")
    val type: String? = null

    @SerializedName("DealerState")
    val dealerState: String? = null

    /**
     * Gson matches keys case-sensitively. remarks and userRemarks are separate keys, and the JSON
     * must use these exact spellings.
     */
    @SerializedName("remarks")
    val remarks: String? = null
}
