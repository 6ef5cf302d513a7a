/*
 * Request body that sends a user id, a prospect id under "ProspectsId" and a hasSeen flag,
 * together with an Authentication block.
 */
package com.model.request

import com.model.Authentication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LmsSeenUpdateRequest  {

    @Expose
    @SerializedName("Authentication")
    var authentication: Authentication? = null

    @Expose
    @SerializedName("UserId")
    var userId: String? = null

    @Expose
    @SerializedName("ProspectsId")
    var ProspectsId: String? = null

    /**
     * Starts as false rather than null, so the flag is sent as false unless it is set.
     */
    @Expose
    @SerializedName("hasSeen")
    var hasSeen: Boolean? = false
}
