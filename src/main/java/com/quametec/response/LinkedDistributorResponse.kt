/*
 * Holds the linked distributor list of a reply, using the request type LinkedDistributorRequest as
 * the element type Gson builds for each entry.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.quametec.request.LinkedDistributorRequest
import com.google.gson.annotations.SerializedName

/**
 * Retailer Scheme Response
 */
class LinkedDistributorResponse : ResponseBase() {

    @SerializedName("linkedDistributorList")
    var linkedDistributorList: List<LinkedDistributorRequest>? = null
        private set

}
