/*
 * Builds the body of a dealer search: the caller sets authentication, visit type, the code or name
 * that was typed, and the current position. The class has only setters, so it is filled by the
 * caller and read by the JSON serialiser.
 */
package com.nortazo.model;

import com.model.Authentication;

/**
 * Searches dealers of a visit type by code or name near a location.
 */
public class DealerSearchRequest {

    private Authentication authentication;
    private String visitType;
    private String dealerCode;
    /**
     * Latitude and longitude are strings, so the caller formats the coordinates; a coordinate left
     * unset stays null.
     */
    private String latitude;
    private String longitude;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
