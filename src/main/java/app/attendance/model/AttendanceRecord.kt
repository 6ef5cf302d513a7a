/*
 * Gson model for one attendance entry: a date string and optional remarks, both nullable.
 */
package app.attendance.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AttendanceRecord {

    @SerializedName("date")
    @Expose
    var date: String? = null

    @SerializedName("remarks")
    @Expose
    var remarks: String? = null

}
