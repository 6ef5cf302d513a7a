/*
 * Mutable payload of JSON text, two optional image byte arrays and a number.
 */
package com.dradaza.retailer

class SyncPayload {
    var jsonString: String? = ""
    var shopOutside: ByteArray? = null
    var shopInside: ByteArray? = null
    var slNo = 0
}
