package com.reports.ispweeklyreport.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Fields default to empty strings, but Gson can still set them to null when the JSON holds an
 * explicit null.
 */
open class IspProduct {
    @Expose
    @SerializedName("ProductCategory")
    var productCategory: String? = ""

    @Expose
    @SerializedName("DisplayValue")
    var displayValue: String? = ""

    @Expose
    @SerializedName("DisplayUrl")
    var displayUrl: String? = ""

    @Expose
    @SerializedName("StockValue")
    var stockValue: String? = ""

    @Expose
    @SerializedName("StockQty")
    var stockQty: String? = ""
    /** The report rows name the category their product code, the stock value stock available, its quantity the stock count. */
    open var productCode: String? get() = productCategory; set(value) { productCategory = value }
    var stockAvailable: String? get() = stockValue; set(value) { stockValue = value }
    var stockCount: String? get() = stockQty; set(value) { stockQty = value }
    var saleCount: String? = null
    var id: String? = null
}
