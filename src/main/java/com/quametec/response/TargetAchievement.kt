/*
 * Gson model for the capitalised keys Qty, Target, Purchase and Achieved, all held as strings. A
 * missing key keeps the empty-string default, while an explicit JSON null stores null.
 */
package com.quametec.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TargetAchievement {
    @Expose
    @SerializedName("Qty")
    val qty: String? = ""

    @Expose
    @SerializedName("Target")
    val target: String? = ""

    @Expose
    @SerializedName("Purchase")
    val purchase: String? = ""

    @Expose
    @SerializedName("Achieved")
    val achieved: String? = ""
}
