/*
 * Holds a request type, an enabled flag, a creation time and a numeric type code; toString leaves
 * out typeCode.
 */
package com.utils.checkin

class GpsInternetModel2 {

    var requestType: String? = ""
    var isEnabled: Boolean? = false
    var createdTime: String? = ""
    var typeCode = 0

    override fun toString(): String {
        return "GpsInternetModel(requestType=$requestType, isEnabled=$isEnabled, createdTime=$createdTime)"
    }
}
