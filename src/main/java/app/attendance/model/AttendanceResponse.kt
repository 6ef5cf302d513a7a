/*
 * Gson model of an attendance calendar reply: a status block, calendar and current date strings, a
 * previous-month flag, and one list of AttendanceRecord per day category, each bound to its JSON
 * key.
 */
package app.attendance.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AttendanceResponse {

    @SerializedName("res")
    @Expose
    var response: ResponseStatus? = null

    @SerializedName("calendardate")
    @Expose
    var calendarDate: String? = null

    @SerializedName("currentdate")
    @Expose
    var currentDate: String? = null

    /**
     * Kept as a string; it stays "0" when the JSON omits the key, because Gson creates the object
     * through the no-argument constructor, which runs this initializer.
     */
    @SerializedName("isForPreviousMonth")
    @Expose
    var forPreviousMonth = "0"

    /**
     * This and every category list below stays null, not empty, when its key is missing, so
     * callers must null-check before iterating.
     */
    @SerializedName("Present")
    @Expose
    var present: List<AttendanceRecord>? = null

    @SerializedName("Absent")
    @Expose
    var absent: List<AttendanceRecord>? = null

    @SerializedName("Leave")
    @Expose
    var leave: List<AttendanceRecord>? = null

    @SerializedName("Halfday")
    @Expose
    var halfDay: List<AttendanceRecord>? = null

    @SerializedName("CompOff")
    @Expose
    var compOff: List<AttendanceRecord>? = null

    @SerializedName("Weeklyoff")
    @Expose
    var weeklyOff: List<AttendanceRecord>? = null

    @SerializedName("Holiday")
    @Expose
    var holiday: List<AttendanceRecord>? = null

    @SerializedName("NotMarked")
    @Expose
    var notMarked: List<AttendanceRecord>? = null

    @SerializedName("Lockdown")
    @Expose
    var lockdown: List<AttendanceRecord>? = null

    @SerializedName("WorkFromHome")
    @Expose
    var workFromHome: List<AttendanceRecord>? = null

    @SerializedName("Covid")
    @Expose
    var covid: List<AttendanceRecord>? = null

}
