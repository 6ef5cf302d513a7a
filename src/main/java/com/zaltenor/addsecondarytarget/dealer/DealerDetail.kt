/*
 * Describes one dealer in the secondary-target reply on top of the DealerBase keys: identity,
 * category, location, images, status flags, owner, manager, address and sales figures. DealerList
 * gathers these objects under "Dealers". Gson fills each field from the exact, case-sensitive key
 * in its annotation and leaves null where a key is absent. Every field is a String except the two
 * monthly sale counts, so callers must interpret flag and number text themselves.
 */
package com.zaltenor.addsecondarytarget.dealer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealerDetail : DealerBase() {

    @Expose
    @SerializedName("Dealer_Name")
    var dealerName: String? = null

    @Expose
    @SerializedName("Dealer_Category")
    var dealerCategory: String? = null

    @Expose
    @SerializedName("Dealer_Email")
    var dealerEmail: String? = null

    @Expose
    @SerializedName("User_Id")
    var userId: String? = null

    /**
     * The keys here are "Lat" and "Long", unlike "lat" and "lng" in PrimaryTargetOutlet. Gson
     * matching is case-sensitive, so a payload written for one class does not fill the other's
     * coordinates.
     */
    @Expose
    @SerializedName("Lat")
    var latitude: String? = null

    @Expose
    @SerializedName("Long")
    var longitude: String? = null

    @Expose
    @SerializedName("distance")
    var distance: String? = null

    @Expose
    @SerializedName("Area")
    var area: String? = null

    /**
     * The three image fields hold URL text only, and nothing here loads them.
     */
    @Expose
    @SerializedName("ImageURLShop")
    var imageUrlShop: String? = null

    @Expose
    @SerializedName("ImageURLInvoice")
    var imageUrlInvoice: String? = null

    @Expose
    @SerializedName("ImageURLCard")
    var imageUrlCard: String? = null

    /**
     * This field, IsISP, VerifyStatus and IsEnabelGPS are plain Strings, so callers compare text
     * values rather than booleans.
     */
    @Expose
    @SerializedName("AlcStatus")
    var alcStatus: String? = null

    @Expose
    @SerializedName("AlcCounter")
    var alcCounter: String? = null

    @Expose
    @SerializedName("FocusStatus")
    var focusStatus: String? = null

    @Expose
    @SerializedName("DealerLink")
    var dealerLink: String? = null

    @Expose
    @SerializedName("Remarks")
    var remarks: String? = null

    @Expose
    @SerializedName("IsISP")
    var isIsp: String? = null

    @Expose
    @SerializedName("VerifyStatus")
    var verifyStatus: String? = null

    @Expose
    @SerializedName("CreatedOn")
    var createdOn: String? = null

    @Expose
    @SerializedName("isCheckInWhere")
    var isCheckInWhere: String? = null

    @Expose
    @SerializedName("ISPCode")
    var ispCode: String? = null

    @Expose
    @SerializedName("Saleheader")
    var saleHeader: String? = null

    @Expose
    @SerializedName("IsEnabelGPS")
    var isEnabledGps: String? = null

    @Expose
    @SerializedName("Dealer_State")
    var dealerState: String? = null

    @Expose
    @SerializedName("RetailOutletName")
    var retailOutletName: String? = null

    @Expose
    @SerializedName("Dealer_Type")
    var dealerType: String? = null

    @Expose
    @SerializedName("Market_Id")
    var marketId: String? = null

    @Expose
    @SerializedName("Owner_name")
    var ownerName: String? = null

    @Expose
    @SerializedName("Owner_Number")
    var ownerNumber: String? = null

    @Expose
    @SerializedName("Owner_Email")
    var ownerEmail: String? = null

    @Expose
    @SerializedName("ManagerName")
    var managerName: String? = null

    @Expose
    @SerializedName("ManagerNumber")
    var managerNumber: String? = null

    @Expose
    @SerializedName("Manager_Email")
    var managerEmail: String? = null

    @Expose
    @SerializedName("Dealer_AddressLine1")
    var dealerAddressLine1: String? = null

    @Expose
    @SerializedName("Dealer_AddressLine2")
    var dealerAddressLine2: String? = null

    @Expose
    @SerializedName("Dealer_Landline")
    var dealerLandline: String? = null

    @Expose
    @SerializedName("Dealer_Pincode")
    var dealerPincode: String? = null

    @Expose
    @SerializedName("RetailOutletType")
    var retailOutletType: String? = null

    @Expose
    @SerializedName("Potential")
    var potential: String? = null

    @Expose
    @SerializedName("BrandName")
    var brandName: String? = null

    /**
     * Unlike the other fields, this one and totalRoSaleMonth are Int?. Gson accepts 12 or "12",
     * but a value such as "abc" or 12.5 fails the whole parse, while a missing or null key leaves
     * null.
     */
    @Expose
    @SerializedName("Kent_RoSaleMonth")
    var ownBrandRoSaleMonth: Int? = null

    @Expose
    @SerializedName("Total_RoSaleMonth")
    var totalRoSaleMonth: Int? = null

    @Expose
    @SerializedName("BP_Prd_Category")
    var bpPrdCategory: String? = null

    @Expose
    @SerializedName("Kent_PrdType")
    var ownBrandPrdType: String? = null

    @Expose
    @SerializedName("Distributor_Link")
    var distributorLink: String? = null
}
