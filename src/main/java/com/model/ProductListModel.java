/*
 * Gson-mapped response item that adds a product code, read from the JSON key ProductCode, to
 * whatever BaseResponse carries.
 */
package com.model;

import com.velvilin.core.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductListModel extends BaseResponse {


    @Expose
    @SerializedName("ProductCode")
    private String productCode;

    public String getProductCode() {
        return productCode;
    }
}
