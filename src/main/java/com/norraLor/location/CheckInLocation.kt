/*
 * Mutable name, time text and coordinates, defaulting to empty strings and 0.0.
 */
package com.norraLor.location

class CheckInLocation {

    var name: String = ""
    var time: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0

}
