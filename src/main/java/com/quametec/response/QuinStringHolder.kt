/*
 * Plain holder for five nullable strings, all starting null and set directly by callers.
 */
package com.quametec.response

class QuinStringHolder {
    var first: String? = null
    var second: String? = null
    var third: String? = null
    var fourth: String? = null
    var fifth: String? = null
}
