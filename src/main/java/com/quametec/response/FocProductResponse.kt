/*
 * Carries a scheme reply: the base response fields plus a product list and one item's id, code and
 * name, all filled by Gson from JSON.
 */
package com.quametec.response

import com.model.service.base.ResponseBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * FOC Scheme Response class
 */
class FocProductResponse : ResponseBase() {
    @Expose
    @SerializedName("Products")
    var products: List<ProductItem>? = null
        private set

    /**
     * The three foc fields are private with no getter, so Gson can fill them but no outside code
     * can read them.
     */
    @Expose
    @SerializedName("focItemId")
    private var focItemId: Int? = null

    @Expose
    @SerializedName("focItemCode")
    private var focItemCode: String? = null

    @Expose
    @SerializedName("focItemName")
    private var focItemName: String? = null
}
