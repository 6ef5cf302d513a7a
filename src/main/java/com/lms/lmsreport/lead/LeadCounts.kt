/*
 * Holds one user's lead counts as Gson-mapped strings and adds chosen counts into integers. Each
 * sum method checks every field it uses for null and then with AppUtils.isNumericString before
 * calling toInt. A missing count adds nothing to the result. sumAll adds six statuses and
 * sumAllocatedLostSuccess adds three. Neither method reads closed or the total property.
 */
package com.lms.lmsreport.lead

import com.utils.AppUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LeadCounts {

    @Expose
    @SerializedName("userID")
    var userId: String? = null

    @Expose
    @SerializedName("userName")
    var userName: String? = null

    @Expose
    @SerializedName("allocated")
    var allocated: String? = null

    @Expose
    @SerializedName("waiting")
    var waiting: String? = null

    @Expose
    @SerializedName("metCustomer")
    var metCustomer: String? = null

    /**
     * closed is private and has no accessor here. Neither sum method includes it.
     */
    @Expose
    @SerializedName("closed")
    private var closed: String? = null

    @Expose
    @SerializedName("rejected")
    var rejected: String? = null

    @Expose
    @SerializedName("lost")
    var lost: String? = null

    @Expose
    @SerializedName("success")
    var success: String? = null

    @SerializedName("total")
    var total: String? = null

     /**
      * Example: allocated "3", metCustomer "2", success "1", rejected "4", with waiting and lost
      * null, gives 3 + 2 + 1 + 4 = 10.
      */
     fun sumAll(): Int {
        // This local total shadows the total property, so the property is never changed.
        var total = 0
        if (allocated != null) {
            if (AppUtils.isNumericString(allocated!!)) {
                total += allocated!!.toInt()
            }
        }
        if (waiting != null) {
            if (AppUtils.isNumericString(waiting!!)) {
                total += waiting!!.toInt()
            }
        }
        if (metCustomer != null) {
            if (AppUtils.isNumericString(metCustomer!!)) {
                total += metCustomer!!.toInt()
            }
        }
        if (lost != null) {
            if (AppUtils.isNumericString(lost!!)) {
                total += lost!!.toInt()
            }
        }
        if (success != null) {
            if (AppUtils.isNumericString(success!!)) {
                total += success!!.toInt()
            }
        }
        if (rejected != null) {
            if (AppUtils.isNumericString(rejected!!)) {
                total += rejected!!.toInt()
            }
        }
        return total
    }

    /**
     * Leaves out waiting, metCustomer and rejected. Example: allocated "5", lost "2", success "1"
     * gives 8.
     */
    fun sumAllocatedLostSuccess(): Int {
        var total = 0
        if (allocated != null) {
            if (AppUtils.isNumericString(allocated!!)) {
                total += allocated!!.toInt()
            }
        }
        if (lost != null) {
            if (AppUtils.isNumericString(lost!!)) {
                total += lost!!.toInt()
            }
        }
        if (success != null) {
            if (AppUtils.isNumericString(success!!)) {
                total += success!!.toInt()
            }
        }
        return total
    }
}
