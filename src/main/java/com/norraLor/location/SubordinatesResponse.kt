/*
 * Parses a JSON response into ResponseBase's fields plus a nullable list of Subordinate entries.
 * Each entry pairs an employee code and name with a dealer, an address, a check-in time string and
 * coordinates.
 */
package com.norraLor.location

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class SubordinatesResponse : ResponseBase() {

    /**
     * Null, not empty, when the JSON has no subordinates key.
     */
    @Expose
    @SerializedName("subordinates")
    val subordinates: List<Subordinate>? = null

    class Subordinate {

        @Expose
        @SerializedName("empCode")
        val employeeCode: String? = null

        @Expose
        @SerializedName("empName")
        val employeeName: String? = null

        @Expose
        @SerializedName("dealerId")
        val dealerId: String? = null

        @Expose
        @SerializedName("dealerName")
        val dealerName: String? = null

        @Expose
        @SerializedName("address")
        val address: String? = null

        /**
         * Kept as the raw JSON string; nothing here parses it into a time.
         */
        @Expose
        @SerializedName("checkInTime")
        val checkInTime: String? = null

        @Expose
        @SerializedName("draneTecDeviceId")
        val draneTecDeviceId: String? = null

        /**
         * Stays 0.0 when the key is absent, the same as a real zero coordinate.
         */
        @Expose
        @SerializedName("latitude")
        val latitude: Double = 0.0

        @Expose
        @SerializedName("longitude")
        val longitude: Double = 0.0

        @Expose
        @SerializedName("isEnableDraneTec")
        val isEnableDraneTec: Boolean = false

        /**
         * Nullable unlike enableDraneTec, so an explicit JSON null gives null here, while an
         * absent key keeps false.
         */
        @Expose
        @SerializedName("isCheckedIn")
        val checkedIn: Boolean? = false

    }
}
