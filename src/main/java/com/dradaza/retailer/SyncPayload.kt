package com.dradaza.retailer

/**
 * Nullable text plus two optional byte arrays and a counter starting at zero.
 */
class SyncPayload {
    var text: String? = ""
    var header: ByteArray? = null
    var data: ByteArray? = null
    var count = 0
}
