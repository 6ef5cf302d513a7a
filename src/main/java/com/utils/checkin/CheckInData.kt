/*
 * Holds a check-in's employee id, check-in id, and image path and URL.
 */
package com.utils.checkin

class CheckInData {
    var empID: String? = ""
    lateinit var checkInId: String
    var ImgPath: String? = ""
    var ImgUrl: String? = ""

    init {
        empID = ""
        ImgPath = ImgPath
        ImgUrl = ImgUrl
    }

    override fun toString(): String {
        // Throws if checkInId was never assigned, as it is lateinit.
        return "CheckInData(empID=$empID, checkInId=$checkInId, ImgPath=$ImgPath,ImgUrl=$ImgUrl)"
    }


}
