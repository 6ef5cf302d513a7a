/*
 * Gson model of four nullable strings whose JSON keys are all lowercase, so the serviceName
 * property maps to "servicename".
 */
package com.velvilin.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Credentials {
    @Expose
    @SerializedName("username")
    var username: String? = null

    @Expose
    @SerializedName("password")
    var password: String? = null

    @Expose
    @SerializedName("servicename")
    var serviceName: String? = null

    @Expose
    @SerializedName("token")
    var token: String? = null
}
