/*
 * Holds two nullable strings with no JSON annotations or behavior.
 */
package com.eltelin.leave.request

class LeaveStringPair {
    var firstValue: String? = null
    var secondValue: String? = null
}
