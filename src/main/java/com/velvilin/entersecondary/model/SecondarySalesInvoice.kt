/*
 * Invoice model sent as a user request with dealer, dispatch, date and product fields, and also
 * read back as DealerListResponse entries; every field starts null.
 */
package com.velvilin.entersecondary.model

import com.model.CustomerProduct
import com.velvilin.core.UserRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SecondarySalesInvoice : UserRequest() {
    @Expose
    @SerializedName("invoice_no")
    var invoiceNo: String? = null

    @Expose
    @SerializedName("Dealer_Id")
    var dealerId: String? = null

    @Expose
    @SerializedName("dispatch")
    var dispatch: String? = null

    /**
     * Kotlin would name this setter setDispatch because the property starts with "is"; the
     * annotation renames it to setIsDispatch.
     */
    @Expose
    @SerializedName("Isdispatch")
    @set:JvmName("setIsDispatch")
    var isDispatch: String? = null

    @Expose
    @SerializedName("invoiceDate")
    var invoiceDate: String? = null

    @Expose
    @SerializedName("products")
    var products: ArrayList<CustomerProduct>? = null

    @Expose
    @SerializedName("distributor")
    var distributor: String? = null

    @Expose
    @SerializedName("SalesID")
    var salesId: String? = null
}
