/*
 * Plain mutable pair of nullable strings, both starting null.
 */
package com.quametec.response

class StringPair {
    var first: String? = null
    var second: String? = null
}
