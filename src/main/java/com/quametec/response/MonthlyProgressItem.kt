/*
 * Holds one month's progress row, with month id, month name, quantity and year all kept as
 * strings.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MonthlyProgressItem {
    @Expose
    @SerializedName("monthID")
    var monthId: String? = ""
        private set
    @Expose
    @SerializedName("month")
    var month: String? = ""
        private set

    @Expose
    @SerializedName("quantity")
    var quantity: String? = ""
        private set

    @Expose
    @SerializedName("year")
    var year: String? = ""
        private set
}
