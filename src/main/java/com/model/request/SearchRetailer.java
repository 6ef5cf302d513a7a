package com.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Retailer search request; the name filter goes out under "DealerName".
 */
public class SearchRetailer extends SearchBaseRequest {


    @Expose
    @SerializedName("DealerName")
    private String dealerName;


    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }
}
