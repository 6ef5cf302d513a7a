/*
 * Gson fills the fields from the keys named in the annotations. The setters let code overwrite the
 * four figures afterwards, while product key and code stay read-only.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product row of a retailer's month-to-date stock: purchase, sales, current stock and orders.
 */
public class ReportStockModel {

    @Expose
    @SerializedName("ProductKey")
    private String productKey;

    @Expose
    @SerializedName("ProductCode")
    private String productCode;

    /**
     * All figures are strings, so any sum or comparison must parse them and handle null or blank
     * values.
     */
    @Expose
    @SerializedName("CurrentStock")
    private String currentStock;

    @Expose
    @SerializedName("MtdPurchase")
    private String mtdPurchase;

    @Expose
    @SerializedName("MtdSales")
    private String mtdSales;

    @Expose
    @SerializedName("OrderCreated")
    private String orderCreated;

    public String getProductKey() {
        return productKey;
    }

    public String getProductCode() {
        return productCode;
    }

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

    public void setMtdSales(String mtdSales) {
        this.mtdSales = mtdSales;
    }

    public String getOrderCreated() {
        return orderCreated;
    }

    public void setOrderCreated(String orderCreated) {
        this.orderCreated = orderCreated;
    }
}
