/*
 * Paged prospect list query: type, status, a follow-up date range, sort order, search text, start
 * coordinates and a page number, added to the inherited authentication and user fields. All values
 * are filled through setters and none are read back here.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProspectListRequest extends RequestAuthUserIdBase {

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * followupFrom and followupTo are sent as plain strings, so their format is whatever the
     * caller passes.
     */
    @SerializedName("followupFrom")
    @Expose
    private String followupFrom;

    @SerializedName("followupTo")
    @Expose
    private String followupTo;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Here sortBy is a String, unlike the int sortBy in OfficeListRequest.
     */
    @SerializedName("sortBy")
    @Expose
    private String sortBy;

    /**
     * Sent under the key page. As an int it is always written and is 0 if never set, while unset
     * String fields stay null and Gson leaves them out by default.
     */
    @SerializedName("page")
    @Expose
    private int pageIndex;

    @SerializedName("Search")
    @Expose
    private String search;

    @SerializedName("slat")
    @Expose
    private String slat;

    @SerializedName("slong")
    @Expose
        private String slong;

    public void setFollowupFrom(String followupFrom) {
        this.followupFrom = followupFrom;
    }

    public void setFollowupTo(String followupTo) {
        this.followupTo = followupTo;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    public void setSlong(String slong) {
        this.slong = slong;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
