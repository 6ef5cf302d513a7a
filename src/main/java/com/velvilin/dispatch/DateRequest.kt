/*
 * User request carrying a date as a plain string under "date", sent alongside UserId and
 * Authentication.
 */
package com.velvilin.dispatch

import com.velvilin.core.UserRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DateRequest : UserRequest() {
    @Expose
    @SerializedName("date")
    var date: String? = null
}
