/*
 * Mutable bundle of three optional byte arrays, four nullable text fields and a count.
 */
package com.dradaza.prospect

class StoreBundle {
    var thumbnail: ByteArray? = null
    var photo: ByteArray? = null
    var signature: ByteArray? = null
    var title: String? = ""
    var description: String? = ""
    var remark: String? = ""
    var subtitle: String? = ""
    var count = 0
}
