/*
 * Mutable item of three nullable text fields plus a count.
 */
package com.dradaza.prospect

class StoreItem {
    var label: String? = ""
    var detail: String? = ""
    var note: String? = ""
    var count = 0
}
