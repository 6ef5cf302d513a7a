/*
 * Holds a single brand type that Gson maps to and from the JSON key BrandType.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandList {

    @Expose
    @SerializedName("BrandType")
    private String brandType;

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

}
