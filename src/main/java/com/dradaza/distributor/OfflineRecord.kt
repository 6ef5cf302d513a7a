/*
 * Plain mutable record of a code and nullable contact fields, all empty by default.
 */
package com.dradaza.distributor

class OfflineRecord {
    var code = 0
    var name: String? = ""
    var email: String? = ""
    var phone: String? = ""
    var address: String? = ""
    var city: String? = ""
}
