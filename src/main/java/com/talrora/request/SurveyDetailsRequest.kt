/*
 * Gson request body for survey details sent against one BPCode. Counts use mixed JSON types: most
 * are strings, AMP_Cancelled and the two shorter closure buckets are integers, and PotentialValue
 * is a float. So the server receives quoted or unquoted numbers depending on the field. Yes/no
 * answers are nullable Booleans. Under Gson's defaults, any property left null is omitted rather
 * than sent as null.
 */
package com.talrora.request

import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class SurveyDetailsRequest : RequestAuthUserIdBase() {
    @SerializedName("BPCode")
    var bpCode: String? = null

    @SerializedName("NoOfCustomer")
    var noOfCustomer: String? = null

    @SerializedName("NoOfTechnician")
    var noOfTechnician: String? = null

    @SerializedName("NoOfTechPresent")
    var noOfTechPresent: String? = null

    @SerializedName("NoOfCall_Inst")
    var noOfCallInst: String? = null

    @SerializedName("NoOfCall_Service")
    var noOfCallService: String? = null

    @SerializedName("CallDetailsCorrect")
    var callDetailsCorrect: Boolean? = null

    /**
     * Sent as a string, while the cancelled count and the closure buckets under 24 hours and from
     * 24 to 48 hours are sent as numbers.
     */
    @SerializedName("AMP_TotalCases")
    var ampTotalCases: String? = null

    @SerializedName("AMP_Cancelled")
    var ampCancelled: Int? = null

    @SerializedName("AMP_Closedlessthan24hr")
    var ampClosedLessThan24hr: Int? = null

    @SerializedName("AMP_Closed24to48hr")
    var ampClosed24to48hr: Int? = null

    /**
     * Unlike the two neighbouring closure buckets, this one is typed String, so it is serialized
     * with quotes.
     */
    @SerializedName("AMP_ClosedMorethan48hr")
    var ampClosedMoreThan48hr: String? = null

    @SerializedName("BuyingPotential")
    var buyingPotential: Boolean? = null

    @SerializedName("CompetitorPrdSales")
    var competitorPrdSales: Boolean? = null

    @SerializedName("CompetitorService")
    var competitorService: Boolean? = null

    @SerializedName("HealthPlusSell")
    var healthPlusSell: Boolean? = null

    @SerializedName("CanSellHealthPlus")
    var canSellHealthPlus: Boolean? = null

    @SerializedName("PitcherSales")
    var pitcherSales: Boolean? = null

    @SerializedName("CanSellPitcher")
    var canSellPitcher: Boolean? = null

    @SerializedName("AvgPendencyCases")
    var avgPendencyCases: String? = null

    /**
     * Float is the only fractional-number field in this request. It serializes as a JSON number
     * such as 2500.0.
     */
    @SerializedName("PotentialValue")
    var potentialValue: Float? = null
}
