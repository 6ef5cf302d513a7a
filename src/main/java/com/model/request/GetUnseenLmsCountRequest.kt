/*
 * Request body with a user id, a device id and an Authentication block, serialized under "UserId",
 * "deviceId" and "Authentication".
 */
package com.model.request

import com.model.Authentication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetUnseenLmsCountRequest  {

    @Expose
    @SerializedName("UserId")
    var userId: String? = null

    @Expose
    @SerializedName("deviceId")
    var deviceId: String? = null

    @Expose
    @SerializedName("Authentication")
    var authentication: Authentication? = null

}
