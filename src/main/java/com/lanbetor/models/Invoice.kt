/*
 * Gson-mapped invoice payload that extends UserRequest. Each nullable property, null by default,
 * is bound by @SerializedName to a fixed JSON key, and @Expose includes it when Gson is set to
 * require that annotation.
 */
package com.lanbetor.models

import com.model.CustomerProduct
import com.velvilin.core.UserRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Invoice: UserRequest() {

        @SerializedName("products")
        @Expose
        var products: ArrayList<CustomerProduct> ?= null;

        @SerializedName("invoice_no")
        @Expose
        var invoiceNo: String ?= null;

        @SerializedName("invoiceURL")
        @Expose
        var invoiceUrl: String ?= null;

        @SerializedName("invoiceDate")
        @Expose
        var invoiceDate: String ?= null;
    @SerializedName("distributor")
    @Expose
    var distributor: String ?= null;

    /**
     * Reads and writes the JSON key Dealer_Id exactly as spelled; renaming the property leaves the
     * wire name unchanged.
     */
    @SerializedName("Dealer_Id")
    @Expose
    var dealerId: String ?= null;
}
