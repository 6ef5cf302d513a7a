package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Visit report rows of a retailer for the month.
 */
public class ValidateCheckInResponse {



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

        @Expose
        @SerializedName("EditFlag")
        private String editFlag;

        public String getProductId() {
            return productId;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getKentPurchase() {
            return kentPurchase;
        }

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

        public String getEditFlag() {
            return editFlag;
        }
    }
}
