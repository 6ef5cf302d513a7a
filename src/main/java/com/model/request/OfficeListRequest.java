/*
 * Office list query adding search text, a start latitude and longitude as strings, and a numeric
 * sort choice to the inherited authentication and user fields.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfficeListRequest extends RequestAuthUserIdBase {
    /**
     * Search has no Expose or SerializedName annotation, so whether Gson writes it depends on how
     * the Gson instance is configured; when it is written, the key is the field name Search.
     */
    String Search = "";

    @SerializedName("slat")
    @Expose
    private String slat;

    @SerializedName("slong")
    @Expose
    private String slong;

    /**
     * An int, so it is sent as 0 when never set.
     */
    @SerializedName("sortBy")
    @Expose
    private int sortBy;

    public void setSearch(String search) {
        Search = search;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    public void setSlong(String slong) {
        this.slong = slong;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }
}
