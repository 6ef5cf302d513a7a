/*
 * Groups one visit's dealer, its prospect record parsed as ProspectRetailerRequest, and an
 * Attendence entry, read from the Dealer, Prospects and Attendence keys.
 */
package com.model.response;

import com.model.Dealer;
import com.model.request.ProspectRetailerRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewVisitDealerList {
	@SerializedName("Dealer")
	@Expose
	private Dealer dealer;

	@SerializedName("Prospects")
	@Expose
	private ProspectRetailerRequest prospectRetailerRequest;

	@SerializedName("Attendence")
	@Expose
	private Attendence attendence;


}
