/*
 * Groups product items under one category name, as one element of the category list in
 * ProductCategoryResponse.
 */
package com.lms.dashboard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductCategory {

    @Expose
    @SerializedName("category")
    var category: String? = null
        private set

    @Expose
    @SerializedName("productList")
    var productList: List<ProductItem>? = null
        private set

}
