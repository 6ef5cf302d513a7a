/*
 * Pairs a product code with a serial number, both fixed in the constructor. Only the serial has a
 * getter. ProductValidateRequest sends a list of these.
 */
package com.lanbetor.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSerial {
    @Expose
    @SerializedName("productCode")
    private String productCode;
    @Expose
    @SerializedName("productSerialNumber")
    private String productSerialNumber;

    public ProductSerial(String productCode, String serialNUmber) {
        this.productCode = productCode;
        this.productSerialNumber = serialNUmber;
    }

    public String getProductSerialNumber() {
        return productSerialNumber;
    }
}
