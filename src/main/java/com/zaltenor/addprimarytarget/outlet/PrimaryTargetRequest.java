/*
 * Request body carrying a dealer's product quantities: Gson writes the dealer id as "Dealerid",
 * the user id as "UserId" and the list as "quantityModelArrayList", alongside whatever
 * RequestAuthenticationBase adds. Setters fill the fields, and nothing here reads them back.
 */
package com.zaltenor.addprimarytarget.outlet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.RequestAuthenticationBase;
import com.zaltenor.model.ProductTotaltargetList;

import java.util.ArrayList;

public class PrimaryTargetRequest extends RequestAuthenticationBase {

    @SerializedName("Dealerid")
    @Expose
    private String dealerId;
    @SerializedName("UserId")
    @Expose
    String userId;
    @SerializedName("quantityModelArrayList")
    @Expose
    private ArrayList<ProductTotaltargetList> quantityModels;

    public PrimaryTargetRequest() {
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setQuantityModels(ArrayList<ProductTotaltargetList> quantityModels) {
        this.quantityModels = quantityModels;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
