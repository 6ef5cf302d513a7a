/*
 * Adds a "productcategory" key to UserRequest, and Gson writes the inherited UserRequest fields
 * alongside it.
 */
package com.zaltenor.productcategory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velvilin.core.UserRequest

class ProductCategoryItem : UserRequest() {

    @Expose
    @SerializedName("productcategory")
    var productCategory: String? = null
}
