/*
 * Paged distributor list query with coordinates, a sort option, a type and a filter, on top of the
 * inherited authentication fields.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewDistributorListRequest extends RequestAuthUserIdBase {


    @Expose
    @SerializedName("lng")
    private String lng;

    @Expose
    @SerializedName("page")
    private int pageIndex;


    /**
     * Sent as an int under "sortBy"; like "page", it stays 0 when its setter is never called.
     */
    @Expose
    @SerializedName("sortBy")
    private int sortBy;

    @Expose
    @SerializedName("lat")
    private String lat;

    /**
     * Type and Filter have no Gson annotations and start as empty strings rather than null.
     */
    String Type = "";

    String Filter = "";

    public void setFilter(String filter) {
        Filter = filter;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }


    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public void setType(String type) {
        Type = type;
    }
}
