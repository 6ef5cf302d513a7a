package com.model.request

import com.model.Authentication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * GPS state request. userId is private, so only Gson can set it.
 */
class GpsStateUpdateRequest  {

    @SerializedName("Authentication")
    @Expose
    var authentication: Authentication? = null

    @SerializedName("UserId")
    @Expose
    private var userId: String? = null
}
