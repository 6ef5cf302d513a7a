package com.model.response;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ValidateCheckInResponse {

    public static class VisitReport {
        private String kentPurchase;
        private String kentSales;
        private String competitorSales;
        private String productCode;
        private String productId;
        private String purchase;
        private String sales;
        private String compSales;
        private String editFlag;

        public String getKentPurchase() {
            return kentPurchase;
        }

        public String getKentSales() {
            return kentSales;
        }

        public String getCompetitorSales() {
            return competitorSales;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductId() {
            return productId;
        }

        public String getPurchase() {
            return purchase;
        }

        public String getSales() {
            return sales;
        }

        public String getCompSales() {
            return compSales;
        }

        public String getEditFlag() {
            return editFlag;
        }
    }
}
