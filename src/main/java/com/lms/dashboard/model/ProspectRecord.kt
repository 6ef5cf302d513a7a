/*
 * Holds one prospect record as Gson parses it, for example as an element of the prospect list in
 * ExecutiveListResponse, and extends BaseResponse. Every field starts null and stays null when its
 * key is missing. Gson assigns the backing fields by reflection, so the private setters do not
 * block parsing, but they keep other code from changing the values afterward. All scalar values
 * arrive as strings, including dates, counts, amounts and flags, so any arithmetic or comparison
 * needs the caller to parse them first.
 */
package com.lms.dashboard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.request.ProspectCommonFields
import com.velvilin.core.BaseResponse

class ProspectRecord : BaseResponse() {

    /**
     * Each SerializedName must match the server's key exactly, including case, because Gson
     * matches names case-sensitively; keys here mix styles such as ProspectsId and category.
     */
    @Expose
    @SerializedName("ProspectsId")
    var prospectsId: String? = null
        private set

    @Expose
    @SerializedName("LMSleadId")
    var lmsLeadId: String? = null
        private set

    @Expose
    @SerializedName("leadId")
    var leadId: String? = null
        private set

    @Expose
    @SerializedName("ProspectsType")
    var prospectsType: String? = null
        private set

    @Expose
    @SerializedName("category")
    var category: String? = null
        private set

    /**
     * Dates like this one stay in whatever text format the server sends; this class does no date
     * parsing or validation.
     */
    @Expose
    @SerializedName("followupdate")
    var followupdate: String? = null
        private set

    @Expose
    @SerializedName("closerDate")
    var closerDate: String? = null
        private set

    /**
     * This is the one field without a private setter, so outside code can overwrite it after
     * parsing.
     */
    @Expose
    @SerializedName("Assiginto")
    var assignedTo: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null
        private set

    @Expose
    @SerializedName("CallId")
    var callId: String? = null
        private set

    @Expose
    @SerializedName("leadCRMStatus")
    var leadCrmStatus: String? = null
        private set

    @Expose
    @SerializedName("mobile")
    var mobile: String? = null
        private set

    @Expose
    @SerializedName("ContactPerson")
    var contactPerson: String? = null
        private set

    @Expose
    @SerializedName("Producttype")
    var productType: String? = null
        private set

    @Expose
    @SerializedName("ProductName")
    var productName: String? = null
        private set

    @Expose
    @SerializedName("companyName")
    var companyName: String? = null
        private set

    /**
     * This flag is kept as text; its accepted values come from the server and are not checked
     * here.
     */
    @Expose
    @SerializedName("IsEnabelGPS")
    var isEnabelGPS: String? = null
        private set

    @Expose
    @SerializedName("DemoLocation")
    var demoLocation: String? = null
        private set

    @Expose
    @SerializedName("Offlineentrydate")
    var offlineEntryDate: String? = null
        private set

    @Expose
    @SerializedName("AlternateName")
    var alternateName: String? = null
        private set

    @Expose
    @SerializedName("AlternateNumber")
    var alternateNumber: String? = null
        private set

    @Expose
    @SerializedName("type")
    var type: String? = null
        private set

    @Expose
    @SerializedName("productPurchased")
    var productPurchased: String? = null
        private set

    /**
     * The quantity arrives as a string, so code that totals quantities must convert it and handle
     * null or non-numeric text.
     */
    @Expose
    @SerializedName("productQty")
    var productQty: String? = null
        private set

    @Expose
    @SerializedName("gstin")
    var gstin: String? = null
        private set

    @Expose
    @SerializedName("invoiceNo")
    var invoiceNo: String? = null
        private set

    @Expose
    @SerializedName("invoiceDate")
    var invoiceDate: String? = null
        private set

    @Expose
    @SerializedName("invoiceAmount")
    var invoiceAmount: String? = null
        private set

    @Expose
    @SerializedName("prosLostReason")
    var prosLostReason: String? = null
        private set

    @Expose
    @SerializedName("ServiceProductName")
    var serviceProductName: String? = null
        private set

    @Expose
    @SerializedName("ServiceProductSerialNumber")
    var serviceProductSerialNumber: String? = null
        private set

    @Expose
    @SerializedName("ServiceReportedProblem")
    var serviceReportedProblem: String? = null
        private set

    @Expose
    @SerializedName("FakePartsFound")
    var fakePartsFound: String? = null
        private set

    /**
     * Image values are stored as the strings received; nothing in this class fetches or checks
     * them.
     */
    @Expose
    @SerializedName("Imageurl")
    var imageurl: String? = null
        private set

    @Expose
    @SerializedName("fakepartsdis")
    var fakepartsdis: String? = null
        private set

    @Expose
    @SerializedName("fakepartsimage")
    var fakepartsimage: String? = null
        private set

    @Expose
    @SerializedName("LeadSource")
    var leadSource: String? = null
        private set

    @Expose
    @SerializedName("hasSeen")
    var hasSeen: String? = null
        private set

    @Expose
    @SerializedName("UserId")
    var userId: String? = null
        private set

    @Expose
    @SerializedName("ProspectSource")
    var prospectSource: String? = null
        private set

    /**
     * A list of ProspectCommonFields objects, while commonFields below holds a single one; each
     * stays null if its key is absent.
     */
    @Expose
    @SerializedName("interestedProducts")
    var interestedProducts: List<ProspectCommonFields>? = null
        private set

    @Expose
    @SerializedName("commonFields")
    var commonFields: ProspectCommonFields? = null
        private set

    @Expose
    @SerializedName("imageShopInside")
    var imageShopInside: String? = null
        private set

    @Expose
    @SerializedName("imageShopOutside")
    var imageShopOutside: String? = null
        private set

    @Expose
    @SerializedName("stokingType")
    var stokingType: String? = null
        private set

    @Expose
    @SerializedName("storeType")
    var storeType: String? = null
        private set

    @Expose
    @SerializedName("brandsDealing")
    var brandsDealing: String? = null
        private set

    @Expose
    @SerializedName("createdon")
    var createdOn: String? = null
        private set

    @Expose
    @SerializedName("salesPersons")
    var salesPersons: String? = null
        private set

    @Expose
    @SerializedName("existingBusiness")
    var existingBusiness: String? = null
        private set

    @Expose
    @SerializedName("upfrontInvestment")
    var upfrontInvestment: String? = null
        private set

    @Expose
    @SerializedName("officeSize")
    var officeSize: String? = null
        private set

    @Expose
    @SerializedName("serviceTechnicians")
    var serviceTechnicians: String? = null
        private set

}
