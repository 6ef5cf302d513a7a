/*
 * Gson fills cases from the "cases" array; it stays null when that key is absent.
 */
package com.weltadex.model

import com.model.service.base.ResponseBase

import com.google.gson.annotations.SerializedName

class CaseListResponse: ResponseBase() {
    @SerializedName(value = "cases")
    var cases: List<ASMModel>? = null
        private set
}
