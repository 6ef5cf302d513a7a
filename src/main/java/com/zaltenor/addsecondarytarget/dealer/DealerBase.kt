/*
 * Holds the dealer fields that PrimaryTargetOutlet and DealerDetail inherit. Gson rejects a class
 * hierarchy that declares one JSON name twice, so subclasses must not reuse these keys.
 */
package com.zaltenor.addsecondarytarget.dealer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zaltenor.model.ProductTotaltargetList

open class DealerBase {

    @Expose
    @SerializedName("ProducttargetList")
    var productTargetList: List<ProductTotaltargetList>? = null

    @Expose
    @SerializedName("Dealer_Id")
    var dealerId: String? = null

    @Expose
    @SerializedName("City")
    var city: String? = null

    /**
     * Forces the Java accessors to be getIsEntered and setIsEntered, in place of the default
     * isEntered and setEntered.
     */
    @Expose
    @SerializedName("IsEntered")
    @get:JvmName("getIsEntered") @set:JvmName("setIsEntered")
    var isEntered: String? = null
}
