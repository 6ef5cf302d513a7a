/*
 * Wraps a single product name read from the ProductName JSON key.
 */
package com.lms.dashboard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductItem {

    @Expose
    @SerializedName("ProductName")
    var productName: String? = null
        private set

}
