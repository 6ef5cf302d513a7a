/*
 * Holds one survey product entry that Gson fills from the JSON keys Id, ProductName and
 * ProductType. The fields are private and read only through getters, and toString prints all
 * three.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SCASurveyProdList {

    @SerializedName("Id")
    @Expose
    private int Id;
    @SerializedName("ProductName")
    @Expose
    private String productName;

    @SerializedName("ProductType")
    @Expose
    private int ProductType;

    public int getId() {
        return Id;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return ProductType;
    }

    @Override
    public String toString() {
        return "SCASurveyProdList{" +
                "Id=" + Id +
                ", productName='" + productName + '\'' +
                ", ProductType=" + getProductType() +
                '}';
    }

}
