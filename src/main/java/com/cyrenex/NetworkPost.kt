/*
 * Implementers turn obj into the body string for the given requestCode.
 */
package com.cyrenex

/**
 * A network step that also builds its own request body for a request code.
 */
interface NetworkPost : NetworkRequest {
    fun buildRequestJson(requestCode: Int, obj: Any): String
}
