/*
 * Check-in request body that Gson maps as follows: empId goes under "UserId", fdImage under
 * "CheckInFaceImage" and checkinId under "Id", next to an Authentication block.
 */
package com.model.request

import com.model.Authentication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckInModel {

    @Expose
    @SerializedName("Authentication")
    var authentication: Authentication? = null

    @Expose
    @SerializedName("UserId")
    var empId: String? = null

    @Expose
    @SerializedName("CheckInFaceImage")
    var fdImage: String? = null


    @Expose
    @SerializedName("Id")
    var checkinId: String? = null
}
