/*
 * Holds a reply that can carry a list of dealers under DealerList, a single dealer under Dealer,
 * or both, alongside the fields ResponseBase holds.
 */
package com.model.response;

import com.model.Dealer;
import com.model.service.base.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MobileCheckingResponse extends ResponseBase {

	@SerializedName("DealerList")
	@Expose
	private ArrayList<Dealer> dealerList;

	@SerializedName("Dealer")
	@Expose
	private Dealer dealer;

	public Dealer getDealer() {
		return dealer;
	}

	public ArrayList<Dealer> getDealerList() {
		return dealerList;
	}
}
