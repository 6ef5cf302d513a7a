/*
 * Wraps the "Dealers" JSON array of DealerDetail objects in its own object.
 */
package com.zaltenor.addsecondarytarget.dealer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealerList {
    @Expose
    @SerializedName("Dealers")
    var dealers: ArrayList<DealerDetail>? = null
}
