package com.model.request;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ViewVisitRequest {

    private String visitDate;
    private String activities;
    private String activityImage;
    private String checkInId;
    private String skipData;
    private String skipDate;
    private String skipEditable;
    private String userId;
    private String visitCode;
    private String activityDone;
    private String appVersion;
    private String authRequest;
    private String contactPersonMobile;
    private String contactPersonName;
    private String enquiries;
    private String ispKnowledge;
    private String latitude;
    private String longitude;
    private String month;
    private String popDetails;
    private String popDone;
    private String qualityOfDisplay;
    private String quantitySold;
    private String relationship;
    private String remarks;
    private String retailerCode;
    private String retailerReports;
    private String salesPersonKnowledge;
    private String status;
    private String stockList;
    private String targets;
    private String visitImage;
    private String visitMode;
    private String year;
    private String dayVisitNumber;
    private String imageUrl;

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVisitCode() {
        return visitCode;
    }

    public void setActivityDone(String activityDone) {
        this.activityDone = activityDone;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthRequest(String authRequest) {
        this.authRequest = authRequest;
    }

    public void setContactPersonMobile(String contactPersonMobile) {
        this.contactPersonMobile = contactPersonMobile;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setEnquiries(String enquiries) {
        this.enquiries = enquiries;
    }

    public void setIspKnowledge(String ispKnowledge) {
        this.ispKnowledge = ispKnowledge;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPopDetails(String popDetails) {
        this.popDetails = popDetails;
    }

    public void setPopDone(String popDone) {
        this.popDone = popDone;
    }

    public void setQualityOfDisplay(String qualityOfDisplay) {
        this.qualityOfDisplay = qualityOfDisplay;
    }

    public void setQuantitySold(String quantitySold) {
        this.quantitySold = quantitySold;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailerCode(String retailerCode) {
        this.retailerCode = retailerCode;
    }

    public void setRetailerReports(String retailerReports) {
        this.retailerReports = retailerReports;
    }

    public void setSalesPersonKnowledge(String salesPersonKnowledge) {
        this.salesPersonKnowledge = salesPersonKnowledge;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockList(String stockList) {
        this.stockList = stockList;
    }

    public void setTargets(String targets) {
        this.targets = targets;
    }

    public void setVisitImage(String visitImage) {
        this.visitImage = visitImage;
    }

    public void setVisitMode(String visitMode) {
        this.visitMode = visitMode;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDayVisitNumber() {
        return dayVisitNumber;
    }

    public void setDayVisitNumber(String dayVisitNumber) {
        this.dayVisitNumber = dayVisitNumber;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
