/*
 * Gson-mapped attendance entry holding check-in and check-out values with their ids, a source, a
 * date and remarks; all fields are strings, and only date, remarks and source can be set after
 * parsing.
 */
package com.fenlelia.model;

import com.google.gson.annotations.SerializedName;

public class AttendanceDetailItem {

	@SerializedName("Source")
	private String source;

	@SerializedName("checkin")
	private String checkin;

	@SerializedName("checkinid")
	private String checkinId;

	@SerializedName("checkoutid")
	private String checkoutId;

	@SerializedName("checkout")
	private String checkout;

	/**
	 * Marked transient, so Gson skips it when reading or writing JSON despite the annotation; it
	 * only holds what setDate puts there.
	 */
	@SerializedName("date")
	private transient String date;

	@SerializedName("remarks")
	private String remarks;

	public String getCheckin() {
		return checkin;
	}

	public String getCheckinId() {
		return checkinId;
	}

	public String getCheckout() {
		return checkout;
	}

	public String getCheckoutId() {
		return checkoutId;
	}

	public String getDate() {
		return date;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Lists only the ids and times, not source, date or remarks.
	 */
	@Override
 	public String toString(){
		return 
			"AttendanceDetailItem{" + 
			"checkinid = '" + checkinId + '\'' + 
			",checkin = '" + checkin + '\'' + 
			",checkoutid = '" + checkoutId + '\'' + 
			",checkout = '" + checkout + '\'' + 
			"}";
		}
}
