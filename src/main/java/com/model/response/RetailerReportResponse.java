/*
 * Retailer report reply, where CategoryList is an object whose Category key holds the
 * RetailerReport2 rows.
 */
package com.model.response;

import com.model.RetailerReport2;
import com.model.service.base.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RetailerReportResponse extends ResponseBase {

	@SerializedName("CategoryList")
	@Expose
	public Report CategoryList;

	public Report getCategoryList() {
		return CategoryList;
	}

	/**
	 * Category starts empty, so a CategoryList without that key yields an empty list; a reply
	 * without CategoryList still leaves getCategoryList returning null.
	 */
	public static class Report {
		@SerializedName("Category")
		@Expose
		ArrayList<RetailerReport2> Category = new ArrayList<>();

		public ArrayList<RetailerReport2> getCategory() {
			return Category;
		}
	}
}
