/*
 * Holds one distributor invoice as Gson reads it from JSON: the distributor, creation and invoice
 * dates, invoice number and the serial list of purchased products.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DistributorInvoice {

    @Expose
    @SerializedName("distributorId")
    var distributorId: String? = null
        /**
         * Gson writes the field by reflection, so the private setter only stops other code from
         * changing the value after parsing.
         */
        private set

    @Expose
    @SerializedName("distributorName")
    private var distributorName: String? = null

    @Expose
    @SerializedName("createOn")
    var createOn: String? = null
        private set

    @Expose
    @SerializedName("invoiceNumber")
    var invoiceNumber: String? = null
        private set

    @Expose
    @SerializedName("invoiceDate")
    var invoiceDate: String? = null
        private set

    @Expose
    @SerializedName("serialList")
    var serialList: List<NewPurchaseProduct>? = null
        private set


}
