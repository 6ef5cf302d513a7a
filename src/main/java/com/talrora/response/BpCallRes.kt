/*
 * Holds the reply's "BPCall" object, which Gson parses into SurveyStats.
 */
package com.talrora.response

import com.google.gson.annotations.SerializedName
import com.model.service.base.ResponseBase

class BpCallRes : ResponseBase() {

	@SerializedName("BPCall")
	var bpCall: SurveyStats? = null

}
