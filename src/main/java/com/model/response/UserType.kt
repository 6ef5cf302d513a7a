/*
 * Holds flags and settings for a user that Gson reads from JSON. The Int? flags stay null and the
 * Boolean flags stay false when their key is absent, because Gson keeps the initial values of this
 * no-argument class. Several Kotlin names differ from their JSON keys, so renaming a property
 * never changes which key it maps to.
 */
package com.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserType {
    @Expose
    @SerializedName("Office")
    val office: Int? = null

    @Expose
    @SerializedName("SF")
    val sf: Int? = null

    @Expose
    @SerializedName("Distributor")
    val distributor: Int? = null

    @Expose
    @SerializedName("DSD")
    val dsd: Int? = null

    @Expose
    @SerializedName("Retailer")
    val retailer: Int? = null

    @Expose
    @SerializedName("UserCON")
    val userCON: String? = null

    @Expose
    @SerializedName("viewVisit")
    val viewVisit: Int? = null

    @Expose
    @SerializedName("addVisit")
    val addVisit: Int? = null

    @Expose
    @SerializedName("isUpdate")
    val isUpdate: Int? = null

    @Expose
    @SerializedName("isReports")
    val isReports: Int? = null

    /**
     * Unlike the Int? flags above, these Booleans cannot tell a missing key from false.
     */
    @Expose
    @SerializedName("isReportCheck")
    val isReportCheck: Boolean = false

    @Expose
    @SerializedName("isDailyReportOld")
    val isDailyReportOld: Boolean = false

    @Expose
    @SerializedName("isDailyReportNew")
    val isDailyReportNew: Boolean = false

    @Expose
    @SerializedName("isMonthSalesReport")
    val isMonthSalesReport: Boolean = false


    @Expose
    @SerializedName("isAsmReport")
    val isAsmReport: Boolean = false

    @Expose
    @SerializedName("isRmReport")
    val isRmReport: Boolean = false

    @Expose
    @SerializedName("isRetailerSalesReport")
    val isRetailerSalesReport: Boolean = false

    /**
     * Bound to the JSON key isCustomerReportSRV, not isCustomerReport.
     */
    @Expose
    @SerializedName("isCustomerReportSRV")
    val isCustomerReport: Boolean = false

    @Expose
    @SerializedName("isOnline")
    val isOnline: Int? = null

    @Expose
    @SerializedName("isSync")
    val isSync: Int? = null

    @Expose
    @SerializedName("isLeaves")
    val isLeaves: Int? = null

    @Expose
    @SerializedName("isAddInvoice")
    val isAddInvoice: Int? = null

    /**
     * Read from the JSON key isPriceCheck, which does not match the Kotlin name.
     */
    @Expose
    @SerializedName("isPriceCheck")
    val isAmountPayable: Int? = null

    @Expose
    @SerializedName("isDistributorUser")
    val isDistributorUser: Int? = null

    @Expose
    @SerializedName("reportLink")
    val reportLink: String? = null

    @Expose
    @SerializedName("reportMessage")
    val reportMessage: String? = null

    @Expose
    @SerializedName("isCustomerVisit")
    val isCustomerVisit: Boolean = false

    /**
     * A Kotlin property starting with is gets a getter named isServiceCorporate(); JvmName makes
     * Java callers see getIsServiceCorporate() instead.
     */
    @Expose
    @SerializedName("isServiceCorporate")
    @get:JvmName("getIsServiceCorporate")
    val isServiceCorporate: Int? = null

    @Expose
    @SerializedName("isCreateOrder")
    val isCreateOrder: Int? = null

    @Expose
    @SerializedName("lateReasonRemarks")
    val lateReasonRemarks: Int? = null

    @Expose
    @SerializedName("isLms")
    val isLms: Int? = null

    @Expose
    @SerializedName("Prospect")
    val prospect: Int? = null

    /** The user's type: 1 is a user who adds customer leads only (see ProspectFragmentsActivity). */
    @Expose
    @SerializedName("TypeId")
    val typeId: Int = 0

    /** Version of the drop-down master data: a newer one makes CheckinFlow fetch it again. */
    @Expose
    @SerializedName("DropDownVersion")
    val dropDownVersion: Int? = null

    /** The user's contact id, sent with an order as the sales executive's. */
    @Expose
    @SerializedName("contactId")
    val contactId: String? = null
}
