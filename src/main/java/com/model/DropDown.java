/*
 * Carries values both ways through Gson: fields with setters (auth, empCode, dealer code and id,
 * position, timestamp) are filled by callers and reach the service only in the JSON, while
 * checkinId, res and data have only getters and are filled by Gson from a reply.
 */
package com.model;

import com.model.response.Res;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class DropDown {

    private String checkinId;
    private String auth;
    private String empCode;
    private Res res;
    private DropDownService_data data;
    private String dealerCode;
    private String dealerId;
    /**
     * Position and timestamp are plain strings, written exactly as set with no format check here;
     * an unset one stays null.
     */
    private String latitude;
    private String longitude;
    private String timestamp;

    public String getCheckinId() {
        return checkinId;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public Res getRes() {
        return res;
    }

    public DropDownService_data getData() {
        return data;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
