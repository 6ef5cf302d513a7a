/*
 * Holds thirteen display values set by code rather than by Gson: the first three start empty, the
 * next nine start at "0" and the last starts null.
 */
package com.quametec.response

class SummaryStats {
    var stat1: String? = ""
    var stat2: String? = ""
    var stat3: String? = ""
    var stat4: String? = "0"
    var stat5: String? = "0"
    var stat6: String? = "0"
    var stat7: String? = "0"
    var stat8: String? = "0"
    var stat9: String? = "0"
    var stat10: String? = "0"
    var stat11: String? = "0"
    var stat12: String? = "0"
    var stat13: String? = null
}
