/*
 * Envelope whose res object carries a status and a message, read from the capitalized keys Status
 * and Msg and left null when absent.
 */
package com.eltelin.viewleavestatus.model.envelope

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseWrapper {

    @Expose
    @SerializedName("res")
    var res: Result? = null
        private set

    inner class Result {

        @Expose
        @SerializedName("Status")
        var status: String? = null
            private set

        @Expose
        @SerializedName("Msg")
        var msg: String? = null
            private set
    }
}
