/*
 * Response carrying the inherited "res" status and a "ProductList" array parsed into ProductLNew
 * items, null when absent.
 */
package com.velvilin.lists

import com.model.ProductLNew
import com.velvilin.core.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductListResponse : BaseResponse() {
    @Expose
    @SerializedName("ProductList")
    val productList: ArrayList<ProductLNew>? = null
}
