/*
 * User request naming one dealer by "dealerId", serialized with the inherited UserId and
 * Authentication keys.
 */
package com.velvilin.dispatch

import com.velvilin.core.UserRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealerRequest : UserRequest() {
    @Expose
    @SerializedName("dealerId")
    var dealerId: String? = null
}
