/*
 * Gson model for a reply status, holding a message and a status string, both null when absent.
 */
package app.attendance.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseStatus {

    @SerializedName("Msg")
    @Expose
    var message: String? = null

    @SerializedName("Status")
    @Expose
    var status: String? = null

}
