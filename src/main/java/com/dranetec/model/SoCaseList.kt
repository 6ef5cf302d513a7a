/*
 * Response wrapper whose JSON "cases" array Gson reads into list.
 */
package com.dranetec.model

import com.model.service.base.ResponseBase

import com.google.gson.annotations.SerializedName

class SoCaseList : ResponseBase() {
    @SerializedName("cases")
    var list: List<SoModel>? = null
        private set
}
