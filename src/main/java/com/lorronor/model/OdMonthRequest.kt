/*
 * Request body that carries a month string under the "month" key, along with the fields inherited
 * from RequestAuthUserIdBase.
 */
package com.lorronor.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class OdMonthRequest : RequestAuthUserIdBase() {

    @SerializedName("month")
    @Expose
    private var month: String? = null

    fun setMonth(month: String?) {
        this.month = month
    }
}
