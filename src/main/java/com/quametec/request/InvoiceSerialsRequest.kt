/*
 * Describes one invoice by number, date and image string plus the SerialDetail entries listed
 * under it, layered on RequestAuthUserIdBase; Gson nests each SerialDetail as a JSON object inside
 * the "serials" array.
 */
package com.quametec.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class InvoiceSerialsRequest: RequestAuthUserIdBase() {
    @SerializedName(value = "invoiceNumber") @Expose
    var invoiceNumber: String? = null
    @SerializedName(value = "invoiceDate") @Expose
    var invoiceDate: String? = null
    @SerializedName(value = "invoiceImage") @Expose
    var invoiceImage: String? = null
    @SerializedName(value = "serials") @Expose
    var serials: List<SerialDetail>? = null
}
