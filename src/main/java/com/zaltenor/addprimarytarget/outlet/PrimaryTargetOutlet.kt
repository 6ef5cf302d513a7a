/*
 * Describes one retail outlet in the primary-target reply, adding outlet, address, location and
 * contact fields to DealerBase. Gson also fills inherited fields, so each outlet object in the
 * JSON supplies Dealer_Id, City, IsEntered and ProducttargetList alongside the keys declared here.
 */
package com.zaltenor.addprimarytarget.outlet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zaltenor.addsecondarytarget.dealer.DealerBase

class PrimaryTargetOutlet : DealerBase() {

    @Expose
    @SerializedName("RetailOutletName")
    var retailOutletName: String? = null

    @Expose
    @SerializedName("State")
    var state: String? = null

    @Expose
    @SerializedName("Address1")
    var address1: String? = null

    @Expose
    @SerializedName("Address2")
    var address2: String? = null

    /**
     * Coordinates arrive as Strings under the lowercase keys "lat" and "lng", and callers must
     * convert them before any numeric use.
     */
    @Expose
    @SerializedName("lat")
    var latitude: String? = null

    @Expose
    @SerializedName("lng")
    var longitude: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("Mobile")
    var mobile: String? = null

    @Expose
    @SerializedName("Pincode")
    var pincode: String? = null

    @Expose
    @SerializedName("distance")
    var distance: String? = null

    @Expose
    @SerializedName("ContactPersonName")
    var contactPersonName: String? = null

    @Expose
    @SerializedName("ContactPersonMobile")
    var contactPersonMobile: String? = null

    @Expose
    @SerializedName("IsEnabelGPS")
    var isEnabledGps: String? = null

    @Expose
    @SerializedName("potential")
    var potential: String? = null
}
