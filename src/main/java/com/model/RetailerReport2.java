/*
 * Read-only counterpart of the per-category figures that adds a category code under the key
 * category_code; all values come from JSON through Gson.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetailerReport2 {


    @SerializedName("Category")
    @Expose
    private String category;

    @SerializedName("category_code")
    @Expose
    private String category_code;
    @SerializedName("CompSales")
    @Expose
    private String compSales;
    @SerializedName("Purchase")
    @Expose
    private String purchase;
    @SerializedName("Sales")
    @Expose
    private String sales;

    public String getCategory() {
        return category;
    }

    public String getCompSales() {
        return compSales;
    }

    public String getPurchase() {
        return purchase;
    }

    public String getSales() {
        return sales;
    }

    /**
     * Returns the purchase value alone, which is null if the JSON had no Purchase key.
     */
    @Override
    public String toString() {
        return purchase;
    }

    /**
     * It carries no annotation and has no setter, so within this class only reflection, such as
     * Gson matching by field name, can fill it; otherwise getDealerName returns null.
     */
    private String dealerName;

    public String getDealerName() {
        return dealerName;
    }
}
