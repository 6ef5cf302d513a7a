/*
 * Holds one offline checkout entry as request text, JSON text, optional image bytes and a count.
 */
package com.dradaza.checkout

class CheckoutOfflineData {
    var requestString = ""
    var jsonString = ""
    var image: ByteArray? = null
    var count = 0

    override fun toString(): String {
        return "RetailerCheckoutOffline(requestString=$requestString, jsonString=$jsonString, image=$image)"
    }
}
