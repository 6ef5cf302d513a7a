package com.model.request;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class DSD_DistributorCheckoutRequest {

    private String visitDate;
    private String userId;
    private String visitCode;
    private String activities;
    private String activityDone;
    private String authentication;
    private String checkInId;
    private String skipData;
    private String skipDate;
    private String skipEditable;
    private String trainingDone;
    private String bpCode;
    private String contactPersonMobile;
    private String contactPersonName;
    private String currentMonthSales;
    private String dateTime;
    private String dayVisitNumber;
    private String executivesTrained;
    private String image;
    private String lat;
    private String lng;
    private String noOfSalesExecutives;
    private String relationship;
    private String remarks;
    private String topicsCovered;
    private String visitImageUrl;

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVisitCode() {
        return visitCode;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public void setActivityDone(String activityDone) {
        this.activityDone = activityDone;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public void setCheckInId(String checkInId) {
        this.checkInId = checkInId;
    }

    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }

    public void setSkipDate(String skipDate) {
        this.skipDate = skipDate;
    }

    public void setSkipEditable(String skipEditable) {
        this.skipEditable = skipEditable;
    }

    public void setTrainingDone(String trainingDone) {
        this.trainingDone = trainingDone;
    }

    public void setBpCode(String bpCode) {
        this.bpCode = bpCode;
    }

    public void setContactPersonMobile(String contactPersonMobile) {
        this.contactPersonMobile = contactPersonMobile;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setCurrentMonthSales(String currentMonthSales) {
        this.currentMonthSales = currentMonthSales;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDayVisitNumber(String dayVisitNumber) {
        this.dayVisitNumber = dayVisitNumber;
    }

    public void setExecutivesTrained(String executivesTrained) {
        this.executivesTrained = executivesTrained;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setNoOfSalesExecutives(String noOfSalesExecutives) {
        this.noOfSalesExecutives = noOfSalesExecutives;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTopicsCovered(String topicsCovered) {
        this.topicsCovered = topicsCovered;
    }

    public void setVisitImageUrl(String visitImageUrl) {
        this.visitImageUrl = visitImageUrl;
    }
}
