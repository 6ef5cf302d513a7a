/*
 * Response holding the shared base fields plus errList, a nullable list of SerialError entries
 * decoded by Gson.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ErrorListResponse() : ResponseBase() {

    @Expose
    @SerializedName("errList")
    val errList: List<SerialError>? = null

}
