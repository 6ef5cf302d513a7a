/*
 * Adds the IsToken flag as a boxed Boolean, which stays null when the reply omits it.
 */
package com.model.response;

import com.model.service.base.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenValidityResponse extends ResponseBase {
	@SerializedName("IsToken")
	@Expose
	private Boolean isTokenValid;
}
