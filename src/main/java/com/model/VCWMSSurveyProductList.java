/*
 * Holds one survey product entry that Gson parses from the keys Id, ProductName and ProductType.
 * It has read-only getters and a toString that lists all three fields.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VCWMSSurveyProductList {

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
        // The product name is wrapped in single quotes, and a null name prints as null.
        return "VCWMSSurveyProductList{" +
                "Id=" + Id +
                ", productName='" + productName + '\'' +
                ", ProductType=" + ProductType +
                '}';
    }

}
