/*
 * Holds one set of counts and an average that Gson fills from the JSON key named in each
 * annotation. A key missing from the JSON leaves its field null.
 */
package com.talrora.response

import com.google.gson.annotations.SerializedName

class SurveyStats {

	@SerializedName("BPCode")
	var bpCode: String? = null
	@SerializedName("BPName")
	var bpName: String? = null
	/**
	 * Every count and the average are Strings, so callers must parse them before doing arithmetic.
	 * Gson's String adapter also accepts JSON numbers, so 5 arrives as "5".
	 */
	@SerializedName("EngCount")
	var engCount: String? = null
	@SerializedName("IPCount")
	var ipCount: String? = null
	@SerializedName("InstCount")
	var instCount: String? = null
	@SerializedName("SrvCount")
	var srvCount: String? = null
	@SerializedName("AVGSparePurchase")
	var avgSparePurchase: String? = null
	@SerializedName("TotalCase")
	var totalCase: String? = null
	@SerializedName("CancelledCount")
	var cancelledCount: String? = null
	@SerializedName("CaseCountIn24")
	var caseCountIn24: String? = null
	@SerializedName("CaseCountIn48")
	var caseCountIn48: String? = null
	@SerializedName("CaseCountMorethan48")
	var caseCountMorethan48: String? = null

}
