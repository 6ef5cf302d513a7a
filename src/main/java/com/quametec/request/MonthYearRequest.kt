/*
 * Same shape as MonthYearInputRequest: month and year strings over RequestAuthUserIdBase,
 * serialized under lowercase keys and left null until a caller sets them.
 */
package com.quametec.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class MonthYearRequest: RequestAuthUserIdBase() {
    @SerializedName(value = "month") @Expose
    var month: String? = null
    @SerializedName(value = "year") @Expose
    var year: String? = null
}
