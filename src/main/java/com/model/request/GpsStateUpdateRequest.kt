/*
 * Gson writes the Authentication block under "Authentication" and the id under "UserId". The order
 * of fields in the class does not change these keys.
 */
package com.model.request

import com.model.Authentication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * GPS state request for one user (UserId).
 */
class GpsStateUpdateRequest  {

    @SerializedName("Authentication")
    @Expose
    var authentication: Authentication? = null

    @SerializedName("UserId")
    @Expose
    var userId: String? = null
}
