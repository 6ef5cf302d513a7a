/*
 * Holds customer identity, contact, convenient-date and product fields that Gson maps to the JSON
 * keys named in SerializedName, alongside whatever RequestAuthUserIdBase contributes.
 */
package com.drarilia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class CustomerDetails2 : RequestAuthUserIdBase() {

    @Expose
    @SerializedName("Cust_id")
    var customerId: String? = null

    @Expose
    @SerializedName("Cust_guid")
    var customerGuid: String? = null

    @Expose
    @SerializedName("Name")
    var name: String? = null

    @Expose
    @SerializedName("Mobile")
    var mobile: String? = null

    @Expose
    @SerializedName("ConvenientDate")
    var convenientDate: String? = null


    /**
     * Starts at 0 rather than null, unlike every other field here.
     */
    @Expose
    @SerializedName("ProductId")
    var productId: Int? = 0

}
