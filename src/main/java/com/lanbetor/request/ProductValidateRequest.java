/*
 * Request that sends a list of ProductSerial code and serial pairs under "productValidateList", on
 * top of RequestAuthUserIdBase.
 */
package com.lanbetor.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.RequestAuthUserIdBase;

import java.util.ArrayList;

public class ProductValidateRequest extends RequestAuthUserIdBase {
    @Expose
    @SerializedName("productValidateList")
    private ArrayList<ProductSerial> productValidateList = new ArrayList<>();

    /**
     * Replaces the default empty list with the caller's list object itself, not a copy.
     */
    public void setProductValidateList(ArrayList<ProductSerial> productValidateList) {
        this.productValidateList = productValidateList;
    }
}
