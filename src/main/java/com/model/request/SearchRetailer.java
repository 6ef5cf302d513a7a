/*
 * Retailer search that adds a name filter, sent as "DealerName", to the inherited
 * SearchBaseRequest fields.
 */
package com.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchRetailer extends SearchBaseRequest {


    @Expose
    @SerializedName("DealerName")
    private String dealerName;


    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    private String latitude;
    private String longitude;
    private int pageNo;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
