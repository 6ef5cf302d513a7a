/*
 * Parses a reply carrying a status, lost and waiting remark lists in RcaData, and product
 * categories that each nest their own product items.
 */
package com.lms.dashboard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.response.Res

class ProductCategoryResponse {

    @Expose
    @SerializedName("res")
    var responseStatus: Res? = null
        private set

    @Expose
    @SerializedName("RCAdata")
    var rcaData: RcaData? = null
        private set

    @Expose
    @SerializedName("productcategoryList")
    var productCategories: List<ProductCategory>? = null
        private set

}
