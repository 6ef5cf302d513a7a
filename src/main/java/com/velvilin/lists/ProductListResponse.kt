package com.velvilin.lists

import com.model.ProductLNew
import com.velvilin.core.BaseResponse
import e.f.c.x.Expose
import e.f.c.x.SerializedName

/**
 * The product list is null, not empty, when "ProductList" is absent.
 */
class ProductListResponse : BaseResponse() {
    @Expose
    @SerializedName("ProductList")
    val productList: ArrayList<ProductLNew>? = null
}
