/*
 * Holds one report row as five strings that Gson maps to capitalized JSON keys. Each starts empty,
 * so a key missing from the JSON leaves it empty rather than null.
 */
package com.reports.ispweeklyreport.add.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReportItem {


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


}
