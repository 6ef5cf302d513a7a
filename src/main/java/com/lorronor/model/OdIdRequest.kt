/*
 * Request body that carries one record id under the "Id" key, along with the fields inherited from
 * RequestAuthUserIdBase.
 */
package com.lorronor.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class OdIdRequest : RequestAuthUserIdBase() {

    @SerializedName("Id")
    @Expose
    private var id: Double? = 0.0

    fun setId(id: Double?) {
        this.id = id
    }
}
