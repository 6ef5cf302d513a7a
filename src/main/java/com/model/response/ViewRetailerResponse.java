/*
 * Retailer view reply: DealerList is an object wrapping a Dealers array, beside one ExistingDealer
 * and a text isCheckIn marker.
 */
package com.model.response;

import com.model.Dealer;
import com.model.service.base.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewRetailerResponse extends ResponseBase {
	@SerializedName("DealerList")
	@Expose
	private DealerList dealerList;

	@SerializedName("ExistingDealer")
	@Expose
	private Dealer existingDealer;

	@SerializedName("isCheckIn")
	@Expose
	private String isCheckIn;

	public DealerList getDealerList() {
		return dealerList;
	}

	public Dealer getExistingDealer() {
		return existingDealer;
	}

	public String getIsCheckIn() {
		return isCheckIn;
	}

	/**
	 * Wrapper for the DealerList object; getDealers returns null when the object lacks Dealers,
	 * and getDealerList returns null when the reply lacks DealerList.
	 */
	public class DealerList {
		@SerializedName("Dealers")
		@Expose
		private List<Dealer> dealers;

		public List<Dealer> getDealers() {
			return dealers;
		}
	}
}
