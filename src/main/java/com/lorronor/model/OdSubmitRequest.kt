/*
 * Request body for submitting an entry: destination, purpose, out and arrival times, a trip id and
 * two URL strings, sent with the inherited RequestAuthUserIdBase fields. Every field starts as an
 * empty string rather than null and can only be changed through its setter.
 */
package com.lorronor.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class OdSubmitRequest : RequestAuthUserIdBase() {


    @SerializedName("Destination")
    @Expose
    private var destination: String? = ""

    @SerializedName("Purpose")
    @Expose
    private var purpose: String? = ""

    /**
     * Key casing differs between fields, such as "outTime" and "Destination", so each key must
     * stay exactly as written to match the JSON.
     */
    @SerializedName("outTime")
    @Expose
    private var outTime: String? = ""

    @SerializedName("arrivalTime")
    @Expose
    private var arrivalTime: String? = ""

    @SerializedName("TripId")
    @Expose
    private var tripId: String? = ""

    @SerializedName("ShortURL")
    @Expose
    private var shortUrl: String? = ""

    @SerializedName("EmbededURL")
    @Expose
    private var embededUrl: String? = ""


    fun setArrivalTime(arrivalTime: String?) {
        this.arrivalTime = arrivalTime
    }

    fun setDestination(destination: String?) {
        this.destination = destination
    }

    fun setEmbededUrl(embededUrl: String?) {
        this.embededUrl = embededUrl
    }

    fun setShortUrl(shortUrl: String?) {
        this.shortUrl = shortUrl
    }

    fun setTripId(tripId: String?) {
        this.tripId = tripId
    }

    fun setOutTime(outTime: String?) {
        this.outTime = outTime
    }

    fun setPurpose(purpose: String?) {
        this.purpose = purpose
    }

    /**
     * Delegates to the base implementation, so none of these field values appear in the result.
     */
    override fun toString(): String {
        return super.toString()
    }


}
