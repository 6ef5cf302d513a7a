/*
 * Gson request body for submitting a DSD survey. It combines counts, yes/no answers, code strings,
 * two image strings and a list of product category lines with the base request fields. Each
 * property is nullable, and with Gson's default settings any field left null is left out of the
 * JSON entirely.
 */
package com.talrora.request

import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class DsdSurveyRequest : RequestAuthUserIdBase() {
    @SerializedName("DSD_Code")
    var dsdCode: String? = null

    @SerializedName("NoOfSalesPerson")
    var noOfSalesPerson: Int? = null

    @SerializedName("GLExist")
    var glExist: Boolean? = null

    @SerializedName("GLRequired")
    var glRequired: Boolean? = null

    @SerializedName("IsheBPSF")
    var isheBpsf: Boolean? = null

    @SerializedName("SFCodeType")
    var sfCodeType: String? = null

    @SerializedName("ServiceBPCode")
    var serviceBpCode: String? = null

    @SerializedName("TechnicianCount")
    var technicianCount: Int? = null

    @SerializedName("FocusOnSaleService")
    var focusOnSaleService: String? = null

    @SerializedName("StoreImage")
    var storeImage: String? = null

    @SerializedName("DisplayImage")
    var displayImage: String? = null

    /**
     * Serialized under the lowercase key dsdsurveylines. Each element contributes one PrdCategory
     * entry.
     */
    @SerializedName("dsdsurveylines")
    var dsdSurveyLines: List<PrdCategoryLine>? = null
}
