package com.model;

import java.util.List;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ProductCrmModel {

    private String productName;
    private List<BrandList> brandList;
    private String brands;

    public String getProductName() {
        return productName;
    }

    public List<BrandList> getBrandList() {
        return brandList;
    }

    public String getBrands() {
        return brands;
    }
}
