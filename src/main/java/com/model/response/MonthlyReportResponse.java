/*
 * Wraps the monthly report reply, where DealerList is an object rather than an array, holding two
 * lists of MonthlyReport rows: Dealers and DealersReportBlank.
 */
package com.model.response;

import com.model.service.base.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MonthlyReportResponse extends ResponseBase {

	@SerializedName("DealerList")
	@Expose
	public Report DealerList;

	public Report getDealerList() {
		return DealerList;
	}

	/**
	 * Both lists start empty, so a DealerList object that lacks either key still yields an empty
	 * list rather than null.
	 */
	public static class Report {
		@SerializedName("Dealers")
		@Expose
		ArrayList<MonthlyReport> Dealers = new ArrayList<>();

		@SerializedName("DealersReportBlank")
		@Expose
		ArrayList<MonthlyReport> DealersReportBlank = new ArrayList<>();

		public ArrayList<MonthlyReport> getDealers() {
			return Dealers;
		}

		public ArrayList<MonthlyReport> getDealersReportBlank() {
			return DealersReportBlank;
		}
	}
}
