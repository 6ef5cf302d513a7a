/*
 * Gson request body that pairs an AuthenticatedRequest under "Authentication" with a user id
 * string; both stay null unless set.
 */
package app.attendance.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velvilin.core.AuthenticatedRequest

class AuthRequest {

    @SerializedName("Authentication")
    @Expose
    var authentication: AuthenticatedRequest? = null

    @SerializedName("UserId")
    @Expose
    var userId: String? = null

}
