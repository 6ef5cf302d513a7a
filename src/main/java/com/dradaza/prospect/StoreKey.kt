/*
 * Mutable pair of a nullable text value and an index.
 */
package com.dradaza.prospect

class StoreKey {
    var value: String? = ""
    var index = 0
}
