/*
 * Maps a reply with capitalised keys into product visit rows, a stock list and an entry timestamp,
 * with @SerializedName tying each Java field to its JSON key. @Expose only matters for a Gson
 * built with excludeFieldsWithoutExposeAnnotation; such a Gson skips every field here that lacks
 * it. VisitReport rows are read from the reply and can then be edited in place through their three
 * figure setters.
 */
package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.ReportStockModel;
import java.util.ArrayList;

/**
 * Visit report rows of a retailer for the month.
 */
public class ValidateCheckInResponse {

    @Expose
    @SerializedName("VisitReports")
    private ArrayList<VisitReport> visitReports;

    @Expose
    @SerializedName("StockList")
    private ArrayList<ReportStockModel> stockList;

    @Expose
    @SerializedName("EnteredOn")
    private String enteredOn;

    public ArrayList<VisitReport> getVisitReports() {
        return visitReports;
    }

    public ArrayList<ReportStockModel> getStockList() {
        return stockList;
    }

    public String getEnteredOn() {
        return enteredOn;
    }

    /**
     * One product row; purchase and sales figures are strings, so blank or non-numeric text passes
     * through unchanged.
     */
    public static class VisitReport {

        @Expose
        @SerializedName("ProductId")
        private String productId;

        @Expose
        @SerializedName("ProductCode")
        private String productCode;

        @Expose
        @SerializedName("KentPurchase")
        private String kentPurchase;

        @Expose
        @SerializedName("KentSales")
        private String kentSales;

        @Expose
        @SerializedName("CompetitorSales")
        private String competitorSales;

        /**
         * editFlag is an int, so a missing key reads as 0, while the string fields read as null.
         */
        @Expose
        @SerializedName("EditFlag")
        private int editFlag;

        public String getProductId() {
            return productId;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getKentPurchase() {
            return kentPurchase;
        }

        /**
         * Only the three figure fields have setters, so id, code and edit flag stay as the reply
         * set them.
         */
        public void setKentPurchase(String kentPurchase) {
            this.kentPurchase = kentPurchase;
        }

        public String getKentSales() {
            return kentSales;
        }

        public void setKentSales(String kentSales) {
            this.kentSales = kentSales;
        }

        public String getCompetitorSales() {
            return competitorSales;
        }

        public void setCompetitorSales(String competitorSales) {
            this.competitorSales = competitorSales;
        }

        public int getEditFlag() {
            return editFlag;
        }
    }
}
