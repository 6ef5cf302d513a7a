/*
 * Monthly target summary read by Gson; JSON keys are spelled "monthtraget", "enterned" and
 * "unenterned", and all four values arrive as strings.
 */
package com.zaltenor.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TargetSummary {
    @Expose
    @SerializedName("monthtraget")
    val monthTarget: String? = null

    @Expose
    @SerializedName("totalpartner")
    val totalPartner: String? = null

    @Expose
    @SerializedName("enterned")
    val entered: String? = null

    @Expose
    @SerializedName("unenterned")
    val unentered: String? = null
}
