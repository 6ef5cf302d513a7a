/*
 * Holds one visit row read from the reply and then edited on the device. Setters fill the times,
 * place, coordinates, visit type, dealer label and the typed answer, while id, name, dealer code
 * and name, and check-in and check-out times stay as received. tripVisit marks tracked stops apart
 * from server visits. This matches how the report splits into VisitEntry rows for trip visits and
 * NonVisitEntry rows for server visits.
 */
package com.nortazo.model;

/**
 * One entry of the end-of-day list: a server visit or a tracked stop (trip visit); answer holds the remark typed for it.
 */
public class VisitDataList {

    private String visitId;
    private String visitType;
    private String visitName;
    private String dealerCode;
    private String dealerName;
    /**
     * A label with its own setter; it is not built from dealerCode and dealerName here.
     */
    private String dealerCodeName;
    /**
     * Check-in and check-out times have only getters, while startTime and endTime can be set.
     */
    private String checkInTime;
    private String checkOutTime;
    private String startTime;
    private String endTime;
    private String address;
    /**
     * Coordinates are doubles, so an absent value reads as 0.0, which is a valid point, rather
     * than null.
     */
    private double latitude;
    private double longitude;
    /**
     * Defaults to false when the reply omits it or the row is built in code without setting it.
     */
    private boolean tripVisit;
    private String answer;

    public String getVisitId() {
        return visitId;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getVisitName() {
        return visitName;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getDealerCodeName() {
        return dealerCodeName;
    }

    public void setDealerCodeName(String dealerCodeName) {
        this.dealerCodeName = dealerCodeName;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isTripVisit() {
        return tripVisit;
    }

    public void setTripVisit(boolean tripVisit) {
        this.tripVisit = tripVisit;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
