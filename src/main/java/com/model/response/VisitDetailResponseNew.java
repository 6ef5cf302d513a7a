/*
 * Visit detail reply: the Dealer key holds an array of dealers despite its singular name, beside a
 * nested ValidateCheckInResponse and a text isCheckIn marker.
 */
package com.model.response;

import com.model.Dealer;
import com.model.service.base.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitDetailResponseNew extends ResponseBase {
	/**
	 * Null when the Dealer key is absent; the key must hold a JSON array, since a single object
	 * does not parse into this List.
	 */
	@SerializedName("Dealer")
	@Expose
	private List<Dealer> dealer = null;

	@SerializedName("ValidateCheckInResponse")
	@Expose
	private ValidateCheckInResponse validateCheckInResponse;

	@SerializedName("isCheckIn")
	@Expose
	private String isCheckIn;

	public List<Dealer> getDealer() {
		return dealer;
	}

	public String getIsCheckIn() {
		return isCheckIn;
	}

	public ValidateCheckInResponse getValidateCheckInResponse() {
		return validateCheckInResponse;
	}
}
