/*
 * Gson model of the spare validation reply: the scanner screen checks status and message, and on
 * status "1" shows the spare's name, amount and image from result.
 */
package com.utils.kezzlerData.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidationResponse {

    @SerializedName("message")
    @Expose
    val message: String? = null

    @SerializedName("status")
    @Expose
    val status: String? = null

    @SerializedName("result")
    @Expose
    val result: SpareDetails? = null


    /**
     * Every field, amount included, stays a string; the success dialog shows amount after a rupee
     * symbol.
     */
    class SpareDetails {

        @SerializedName("amount")
        @Expose
        val amount: String? = null

        @SerializedName("spareCode")
        @Expose
        val spareCode: String? = null

        @SerializedName("spareName")
        @Expose
        val spareName: String? = null

        @SerializedName("ImageURL")
        @Expose
        val imageUrl: String? = null
    }
}
