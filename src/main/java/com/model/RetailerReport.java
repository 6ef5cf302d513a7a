/*
 * Per-category figures (category, comp sales, purchase, sales) held as strings under capitalised
 * JSON keys; they are filled through setters or Gson and are visible outside the class only
 * through toString.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetailerReport {

    @SerializedName("Category")
    @Expose
    private String Category;
    @SerializedName("CompSales")
    @Expose
    private String CompSales;
    @SerializedName("Purchase")
    @Expose
    private String Purchase;
    @SerializedName("Sales")
    @Expose
    private String Sales;

    /**
     * The transient modifier keeps this field out of Gson serialization and deserialization, and
     * no code in this class sets it.
     */
    private transient String CategoryName;


    public void setCategory(String category) {
        Category = category;
    }

    public void setCompSales(String compSales) {
        CompSales = compSales;
    }

    public void setPurchase(String purchase) {
        Purchase = purchase;
    }

    public void setSales(String sales) {
        Sales = sales;
    }


    /**
     * Returns only the purchase value, so any text rendering shows the purchase figure, or null
     * when it was never set.
     */
    @Override
    public String toString() {
        return Purchase;
    }
}
