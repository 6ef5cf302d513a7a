/*
 * Plain holder for four nullable strings, all starting null and set directly by callers.
 */
package com.quametec.response

class QuadStringHolder {
    var first: String? = null
    var second: String? = null
    var third: String? = null
    var fourth: String? = null
}
