/*
 * Maps one linked distributor from JSON through Gson; code and name are nullable, and a missing
 * key leaves null.
 */
package com.cyrenex.distributor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DistributorInfo {

    @Expose
    @SerializedName("distributorsCode")
    var distributorsCode: String? = null

    @Expose
    @SerializedName("distributorsName")
    var distributorsName: String? = null
}
