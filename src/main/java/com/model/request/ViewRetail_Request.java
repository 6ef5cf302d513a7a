/*
 * Builds the query for a page of retailers from authentication, user, sort order, page numbers and
 * two pairs of coordinates, all written only through setters.
 */
package com.model.request;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ViewRetail_Request {

    private com.model.Authentication authentication;
    /**
     * The three ints are always written, as 0 when never set, while a default Gson leaves out
     * unset strings and authentication.
     */
    private int sortBy;
    private String userId;
    private String latitude;
    private String longitude;
    private int pageIndex;
    private int pageNo;
    /**
     * slat and slong are separate keys from latitude and longitude, so each pair must be set on
     * its own.
     */
    private String slat;
    private String slong;

    public void setAuthentication(com.model.Authentication authentication) {
        this.authentication = authentication;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    public void setSlong(String slong) {
        this.slong = slong;
    }
}
