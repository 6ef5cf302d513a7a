package com.model;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ReportStockModel {

    private String currentStock;
    private String mtdPurchase;
    private String mtdSales;
    private String orderCreated;
    private String productCode;
    private String productKey;
    private String mtdSale;
    private String orderTaken;

    public String getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(String currentStock) {
        this.currentStock = currentStock;
    }

    public String getMtdPurchase() {
        return mtdPurchase;
    }

    public void setMtdPurchase(String mtdPurchase) {
        this.mtdPurchase = mtdPurchase;
    }

    public String getMtdSales() {
        return mtdSales;
    }

    public String getOrderCreated() {
        return orderCreated;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getMtdSale() {
        return mtdSale;
    }

    public void setMtdSale(String mtdSale) {
        this.mtdSale = mtdSale;
    }

    public String getOrderTaken() {
        return orderTaken;
    }

    public void setOrderTaken(String orderTaken) {
        this.orderTaken = orderTaken;
    }
}
