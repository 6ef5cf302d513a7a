/*
 * Holds one row of dealer and product target figures, which Gson fills from the JSON keys in the
 * annotations. TargetSummary carries a list of these rows under "quantityModelArrayList".
 */
package com.zaltenor.achievement

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealerTargetItem {

    @SerializedName("Dealerid")
    @Expose
    var dealerId: String? = null
    @SerializedName("DealerName")
    @Expose
    var dealerName: String? = null
    @SerializedName("productName")
    @Expose
    var productName: String? = null
    @SerializedName("productCode")
    @Expose
    var productCode: String? = null
    /**
     * The key is matched exactly as "traget", whatever the Kotlin property is called.
     */
    @SerializedName("traget")
    @Expose
    var target: String? = null
    @SerializedName("achieved")
    @Expose
    var achieved: String? = null
    @SerializedName("delivered")
    @Expose
    var delivered: String? = null
    @SerializedName("undelivered")
    @Expose
    var undelivered: String? = null
}
