/*
 * Response whose odList Gson fills from the "odList" key. Other code can read the list but cannot
 * assign it.
 */
package com.lorronor.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class OdListResponse : ResponseBase() {


    @SerializedName("odList")
    @Expose
    public var odList: List<ViewODDetail>? = null
        private set


}
