/*
 * Carries a request type, an ISP GUID and a customer id as JSON fields, added to those inherited
 * from RequestAuthUserIdBase.
 */
package com.drarilia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class VisitRequest : RequestAuthUserIdBase() {

    @Expose
    @SerializedName("RequestType")
    var requestType: String? = null

    @Expose
    @SerializedName("ISPGuid")
    var ispGuid: String? = null

    @Expose
    @SerializedName("Cust_Id")
    var customerId: String? = null

}
