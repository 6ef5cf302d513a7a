/*
 * Wraps one remarks string, which stays empty when the key is absent.
 */
package com.lms.dashboard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemarksItem {
    @Expose
    @SerializedName("remarks")
    var remarks: String? = ""
        private set
}
