/*
 * Holds a shop-picture request body for Gson: every field, height and width included, is a
 * nullable String written under its @SerializedName key, alongside whatever RequestAuthUserIdBase
 * carries.
 */
package com.cyrenex.dealer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class ShopPictureRequest : RequestAuthUserIdBase() {

    @Expose
    @SerializedName("dealerCode")
    var dealerCode: String? = null

    @Expose
    @SerializedName("requestType")
    var requestType: String? = null

    @Expose
    @SerializedName("shopPicture")
    var shopPicture: String? = null

    @Expose
    @SerializedName("height")
    var height: String? = null

    @Expose
    @SerializedName("width")
    var width: String? = null

    @Expose
    @SerializedName("dealerConfirmation")
    var dealerConfirmation: String? = null

    @Expose
    @SerializedName("remarks")
    var remarks: String? = null
}
