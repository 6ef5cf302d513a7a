/*
 * One dealer's monthly figures, all kept as the text the reply sends: purchase, sales and
 * compSales, plus the dealer id read from the Dealer_Id key.
 */
package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthlyReport {
	@SerializedName("Dealer_Id")
	@Expose
	private String dealer;

	@SerializedName("Purchase")
	@Expose
	private String purchase;

	@SerializedName("Sales")
	@Expose
	private String sales;

	@SerializedName("CompSales")
	@Expose
	private String compSales;

	public MonthlyReport(String dealer, String purchase, String sales, String compSales) {
		this.dealer = dealer;
		this.purchase = purchase;
		this.sales = sales;
		this.compSales = compSales;
	}

	public String getCompSales() {
		return compSales;
	}

	public String getDealer() {
		return dealer;
	}

	public String getPurchase() {
		return purchase;
	}

	public String getSales() {
		return sales;
	}

	/**
	 * Returns only the purchase text, so anything that renders this object through toString, such
	 * as String.valueOf, shows that one figure.
	 */
	@Override
	public String toString() {
		return purchase;
	}
}
